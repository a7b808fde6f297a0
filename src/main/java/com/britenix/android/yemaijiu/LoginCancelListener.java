/*
 * Dialog button listener that ends UserLoginActivity with result code 1111, so a caller that
 * started it for a result receives that code.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnClickListener {
	final UserLoginActivity activity;

	LoginCancelListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setResult(1111);
		activity.finish();
	}
}
