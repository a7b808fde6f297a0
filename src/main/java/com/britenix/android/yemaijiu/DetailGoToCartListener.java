/*
 * Opens the cart, then sets result code 1111 and finishes the detail page, so the screen that
 * started it receives 1111 and the cart takes the detail page's place.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 跳转到购物车点击监听器
 */
final class DetailGoToCartListener implements
		DialogInterface.OnClickListener {

	final ProductDetailActivity activity;

	DetailGoToCartListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent myIntent = new Intent();
		myIntent.setClass(activity, ShopCarActivity.class);
		activity.startActivityForResult(myIntent, 0);
		activity.setResult(1111);
		activity.finish();
	}
}
