/*
 * Opens UserLoginActivity from a dialog button with an empty bundle; request code 2222 lets the
 * large-image activity recognise the login result when it returns.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * 登录链接点击监听器
 */
final class BigimgLoginListener implements DialogInterface.OnClickListener {

	final ProductBigimgDisplayActivity activity;

	BigimgLoginListener(ProductBigimgDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		final Intent intent = new Intent();
		final Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		intent.setClass(activity, UserLoginActivity.class);
		activity.startActivityForResult(intent, 2222);
	}
}
