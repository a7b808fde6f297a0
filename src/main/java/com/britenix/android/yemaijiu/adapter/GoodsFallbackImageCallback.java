/*
 * GoodsAdapter uses this when external storage is not mounted. A finished image goes into the
 * ImageView in the adapter's list tagged with the second argument, or is dropped if no view
 * matches.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.others.ImageCallback;

final class GoodsFallbackImageCallback implements ImageCallback {
	final GoodsAdapter adapter;

	GoodsFallbackImageCallback(GoodsAdapter goodsAdapter) {
		adapter = goodsAdapter;
	}

	@Override
	public final void onImageLoaded(Drawable imageDrawable, String tag, String imageUrl) {
		ImageView imageView = ( ImageView ) adapter.listView.findViewWithTag(tag);
		if (imageView != null) {
			imageView.setImageDrawable(imageDrawable);
		}
	}
}
