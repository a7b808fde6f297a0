/*
 * Click handler for a close view in a custom AlertDialog; it dismisses the dialog passed in at
 * construction and does nothing else.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.view.View;

/**
 * 对话框关闭按钮点击监听器
 */
final class DetailDialogDismissListener implements View.OnClickListener {

	final ProductDetailActivity activity;
	private final AlertDialog dialog;

	DetailDialogDismissListener(ProductDetailActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
