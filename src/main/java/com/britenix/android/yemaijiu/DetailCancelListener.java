/*
 * Cancel listener for a detail-page dialog; it does nothing, so cancelling only closes the dialog.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * 取消监听器
 */
final class DetailCancelListener implements DialogInterface.OnCancelListener {

	final ProductDetailActivity activity;

	DetailCancelListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
