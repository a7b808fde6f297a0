/*
 * Dialog button listener that starts another login by calling UserLoginActivity.attemptLogin when
 * its button is clicked.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class LoginRetryListener2 implements DialogInterface.OnClickListener {
	final UserLoginActivity activity;

	LoginRetryListener2(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.attemptLogin();
	}
}
