/*
 * GoodsAdapter uses this when storage is mounted but no local file exists. A finished image goes
 * into the ImageView in its list tagged with the second argument, or is dropped if no view
 * matches.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.others.ImageCallback;

final class GoodsImageCallback implements ImageCallback {
	final GoodsAdapter adapter;

	GoodsImageCallback(GoodsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onImageLoaded(Drawable drawable, String tag,
			String imageUrl) {
		ImageView imageView = ( ImageView ) adapter.listView.findViewWithTag(tag);
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}
}
