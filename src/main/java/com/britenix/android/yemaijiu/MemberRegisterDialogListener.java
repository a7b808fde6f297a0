/*
 * The retry button for the server-message dialog from MemberRegisterHandler. It shows the progress
 * dialog first and then restarts the request, so the handler has a dialog to cancel when the
 * result arrives.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class MemberRegisterDialogListener implements DialogInterface.OnClickListener {
	
	private MemberRegisterHandler handler;
	
	MemberRegisterDialogListener(MemberRegisterHandler handler) {
        this.handler = handler;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		handler.activity.showRegisterProgress();
		handler.activity.startRegisterRequest();
	}
	
}
