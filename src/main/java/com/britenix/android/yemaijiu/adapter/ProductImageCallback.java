/*
 * Looks up the image view tagged with the given tag inside the owning ProductListAdapter's
 * ListView and sets the drawable on it; a null lookup, as after the row was rebound to another
 * URL, drops the drawable.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.others.ImageCallback;

/**
 * 商品列表异步图片加载完成后通知回调方法实现
 *
 */
final class ProductImageCallback implements ImageCallback {
	final ProductListAdapter owner;

	ProductImageCallback(ProductListAdapter owner) {
		this.owner = owner;
	}

	public final void onImageLoaded(Drawable imageDrawable, String tag, String imageUrl) {
		ImageView iv = (ImageView) owner.listView.findViewWithTag(tag);
		if (iv != null)
			iv.setImageDrawable(imageDrawable);
	}
}
