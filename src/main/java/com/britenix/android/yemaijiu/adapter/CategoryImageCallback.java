/*
 * Sets a finished image as the background of the ImageView in CategoryAdapter's list whose tag
 * equals the third argument, matching the adapter's use of backgrounds. The update is skipped when
 * no view carries that tag.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.others.ImageCallback;

final class CategoryImageCallback implements ImageCallback {
	final CategoryAdapter adapter;

	CategoryImageCallback(CategoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onImageLoaded(Drawable drawable, String imageUrl,
			String tag) {
		ImageView imageView = (ImageView) adapter.listView.findViewWithTag(tag);
		if (imageView != null) {
			imageView.setBackgroundDrawable(drawable);
		}
	}
}
