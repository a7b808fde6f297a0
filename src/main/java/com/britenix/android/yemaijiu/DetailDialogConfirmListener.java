package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.view.View;

/**
 * 邮件分享选项点击监听器
 */
final class DetailDialogConfirmListener implements View.OnClickListener {

	final ProductDetailActivity activity;
	private final AlertDialog dialog;

	DetailDialogConfirmListener(ProductDetailActivity activity, AlertDialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}


	@Override
	public final void onClick(View v) {
		// The dialog is dismissed before shareByEmail runs, so it closes whatever that call does.
		dialog.dismiss();
		ProductDetailActivity.shareByEmail(activity);
	}
}
