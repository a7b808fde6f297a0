/*
 * Any message, whatever its code, makes the gallery adapter rebuild its views; the adapter passes
 * this handler to BitmapLoader.display.
 */
package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;

/**
 * 图片加载完成后刷新界面的Handler
 */
final class GalleryRefreshHandler extends Handler{

	final BigimgGalleryAdapter adapter;

	GalleryRefreshHandler(BigimgGalleryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		adapter.notifyDataSetChanged();
	}
}
