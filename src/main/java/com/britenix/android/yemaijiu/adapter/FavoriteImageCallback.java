/*
 * Puts a loaded thumbnail into the list row whose image view is tagged with that URL; if no view
 * has that tag, for example because the row was rebound, the drawable is dropped.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.others.ImageCallback;

final class FavoriteImageCallback implements ImageCallback {
	final FavoriteAdapter adapter;

	FavoriteImageCallback(FavoriteAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable, String imageUrl,
			String taskId) {
		ImageView imageView = (ImageView) adapter.listView.findViewWithTag(imageUrl);
		if (imageView != null) {
			imageView.setImageDrawable(imageDrawable);
		}
	}
}
