package com.britenix.android.yemaijiu.adapter;

import android.graphics.drawable.Drawable;

import com.britenix.android.yemaijiu.others.ImageCallback;

/**
 * Sets the loaded icon on the adapter's current holder, not on a fixed row.
 */
final class IconCallback implements ImageCallback {
	final IconTextAdapter adapter;
	
	IconCallback(IconTextAdapter adapter) {
		this.adapter = adapter;
	}
	
	public final void onImageLoaded(Drawable iconDrawable, String imageUrl, String imageUrlName) {
		adapter.holder.iconView.setBackgroundDrawable(iconDrawable);
	}
}
