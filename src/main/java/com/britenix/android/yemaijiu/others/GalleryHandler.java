/*
 * Refreshes the gallery on every message from a finished download, so getView runs again and finds
 * the bitmap in the map.
 */
package com.britenix.android.yemaijiu.others;

import android.os.Handler;
import android.os.Message;

final class GalleryHandler extends Handler {
	
	 GalleryHandler(ImageGalleryAdapter imageGalleryAdapter) {
		this.adapter = imageGalleryAdapter;

	}

	final ImageGalleryAdapter adapter;

	public final void handleMessage(Message msg) {
		adapter.notifyDataSetChanged();
	}

}
