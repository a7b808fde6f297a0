/*
 * Dialog button listener holding a UserLoginActivity; its onClick body is empty, so a click runs
 * no code here.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class LoginDialogListener implements DialogInterface.OnClickListener {
	final UserLoginActivity activity;

	LoginDialogListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
