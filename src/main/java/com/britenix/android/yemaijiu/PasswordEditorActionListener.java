/*
 * Editor action listener on the password field that starts a login on any editor action and
 * returns false, so the default action handling still runs.
 */
package com.britenix.android.yemaijiu;

import android.view.KeyEvent;
import android.widget.TextView;

final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
	final UserLoginActivity activity;

	PasswordEditorActionListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		activity.attemptLogin();
		return false;
	}
}
