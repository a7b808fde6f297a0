package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.view.View;

/**
 * 短信分享选项点击监听器
 */
final class DetailDialogCancelListener implements View.OnClickListener {

	final ProductDetailActivity activity;
	private final AlertDialog dialog;

	DetailDialogCancelListener(ProductDetailActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The dialog is dismissed before shareBySms runs, so it closes whatever that call does.
		dialog.dismiss();
		ProductDetailActivity.shareBySms(activity);
	}
}
