/*
 * Dialog button handler that opens the login screen for a result with request code 2222, so the
 * detail activity hears back in onActivityResult.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class LoginRedirectListener2 implements DialogInterface.OnClickListener {

	final SecKillProductDetailActivity activity;

	LoginRedirectListener2(
			SecKillProductDetailActivity secKillProductDetailActivity) {
		activity = secKillProductDetailActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.putExtras(new Bundle());
		intent.setClass(activity, UserLoginActivity.class);
		activity.startActivityForResult(intent, 2222);
	}
}
