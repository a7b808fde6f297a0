/*
 * Finds the image view tagged with the loaded image's tag in the owning SecKillAdapter's listView
 * and applies the drawable as that view's background rather than its image drawable; with no
 * match, the drawable is dropped.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.others.ImageCallback;

final class SecKillImageCallback implements ImageCallback {
	
	final SecKillAdapter owner;

	SecKillImageCallback(SecKillAdapter owner) {
		this.owner = owner;
	}

	public final void onImageLoaded(Drawable imageDrawable, String tag, String imageUrl) {
		ImageView img = (ImageView) owner.listView.findViewWithTag(tag);
		if (img != null) {
			img.setBackgroundDrawable(imageDrawable);
		}
	}
}
