/*
 * Editor action listener on the username field that makes the password input focusable and moves
 * focus to it. It returns false so the default handling still runs.
 */
package com.britenix.android.yemaijiu;

import android.view.KeyEvent;
import android.widget.TextView;

final class UsernameEditorActionListener implements TextView.OnEditorActionListener {
	final UserLoginActivity activity;

	UsernameEditorActionListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		activity.passwordInput.setFocusable(true);
		activity.passwordInput.requestFocus();
		return false;
	}
}
