/*
 * Recolors all three registration fields on every text change of the watched field. A field with
 * non-blank text turns black (0xff000000) and a blank one turns gray (0xff999999). Every field is
 * rechecked, not only the one that changed.
 */
package com.britenix.android.yemaijiu;

import android.text.Editable;
import android.text.TextWatcher;

final class MemberRegisterTextWatcher  implements TextWatcher {
	
	private MemberRegisterActivity activity;
	
	MemberRegisterTextWatcher(MemberRegisterActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

		// Text made only of whitespace counts as blank because of trim, so "  " turns the field
		// gray.
		if (activity.accountInput.getText() == null
				|| "".equals(activity.accountInput.getText().toString().trim())) {
		} else {
			activity.accountInput.setTextColor(0xff000000);
		}

		if ("".equals(activity.accountInput.getText().toString().trim())
				|| activity.accountInput.getText() == null) {
			activity.accountInput.setTextColor(0xff999999);
		}

		if (activity.passwordInput.getText() == null
				|| "".equals(activity.passwordInput.getText().toString().trim())) {
		} else {
			activity.passwordInput.setTextColor(0xff000000);
		}

		if ("".equals(activity.passwordInput.getText().toString().trim())
				|| activity.passwordInput.getText() == null) {
			activity.passwordInput.setTextColor(0xff999999);
		}

		if (activity.confirmInput.getText() == null
				|| "".equals(activity.confirmInput.getText().toString().trim())) {
		} else {
			activity.confirmInput.setTextColor(0xff000000);
		}

		if ("".equals(activity.confirmInput.getText().toString().trim())
				|| activity.confirmInput.getText() == null) {
			activity.confirmInput.setTextColor(0xff999999);
		}

	}

}
