/*
 * Dialog button listener with an empty body, so pressing the button only closes the notice dialog.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * 关闭提示对话框点击监听器
 */
final class DetailDismissListener implements DialogInterface.OnClickListener {

	final ProductDetailActivity activity;

	DetailDismissListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
