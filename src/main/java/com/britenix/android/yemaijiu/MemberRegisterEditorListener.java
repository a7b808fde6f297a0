/*
 * Submits the registration form whenever an editor action key is pressed. Returning false lets the
 * editor also run its default handling for that action.
 */
package com.britenix.android.yemaijiu;

import android.view.KeyEvent;
import android.widget.TextView;

final class MemberRegisterEditorListener  implements TextView.OnEditorActionListener {
	
	private MemberRegisterActivity activity;
	
	MemberRegisterEditorListener(MemberRegisterActivity activity) {
        this.activity = activity;
    }

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		activity.submitRegister();
		return false;
	}

}
