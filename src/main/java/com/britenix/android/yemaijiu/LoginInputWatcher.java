/*
 * TextWatcher that recolours both the username and the password input on every text change,
 * whichever field changed: black when the trimmed text is non-empty, grey 0xff999999 when it is
 * empty.
 */
package com.britenix.android.yemaijiu;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

final class LoginInputWatcher implements TextWatcher {
	final UserLoginActivity activity;

	LoginInputWatcher(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Both fields are checked on each change, so typing in one also refreshes the other. A
		// field holding only spaces trims to "" and stays grey.
		if (activity.usernameInput.getText() != null && !"".equals(activity.usernameInput.getText().toString().trim())) {
			activity.usernameInput.setTextColor(Color.BLACK);
		}
		if ("".equals(activity.usernameInput.getText().toString().trim()) || activity.usernameInput.getText() == null) {
			activity.usernameInput.setTextColor(0xff999999);
		}
		if (activity.passwordInput.getText() != null && !"".equals(activity.passwordInput.getText().toString().trim())) {
			activity.passwordInput.setTextColor(Color.BLACK);
		}
		if ("".equals(activity.passwordInput.getText().toString().trim()) || activity.passwordInput.getText() == null) {
			activity.passwordInput.setTextColor(0xff999999);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
