/*
 * Sets a finished image on the ImageView in ProductAdapter's list whose tag equals the third
 * argument, which is the URL-plus-id tag the adapter passes to the loader. If no view matches,
 * nothing is shown.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.others.ImageCallback;

final class ProductImageCallback2 implements ImageCallback {
	final ProductAdapter adapter;

	ProductImageCallback2(ProductAdapter productAdapter) {
		adapter = productAdapter;
	}

	@Override
	public final void onImageLoaded(Drawable imageDrawable, String imageUrl, String tag) {
		ImageView imageView = ( ImageView ) adapter.listView.findViewWithTag(tag);
		if (imageView != null) {
			imageView.setImageDrawable(imageDrawable);
		}
	}
}
