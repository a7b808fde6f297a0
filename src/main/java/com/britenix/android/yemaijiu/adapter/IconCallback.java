package com.britenix.android.yemaijiu.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.britenix.android.yemaijiu.others.ImageCallback;

/**
 * Sets the loaded icon on the row holder that was current when this callback was created.
 */
final class IconCallback implements ImageCallback {
	final IconTextAdapter adapter;
	private final View iconView;
	
	IconCallback(IconTextAdapter adapter) {
		this.adapter = adapter;
		this.iconView = adapter.holder.iconView;
	}
	
	public final void onImageLoaded(Drawable iconDrawable, String imageUrl, String imageUrlName) {
		// A row rebound to another app meanwhile carries that app's url and keeps its icon.
		if (imageUrl.equals(iconView.getTag())) {
			iconView.setBackgroundDrawable(iconDrawable);
		}
	}
}
