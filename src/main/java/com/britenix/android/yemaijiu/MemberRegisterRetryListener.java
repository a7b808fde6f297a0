/*
 * The retry button for the generic error dialog in MemberRegisterHandler. It shows progress before
 * restarting the request, the same as MemberRegisterDialogListener.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class MemberRegisterRetryListener implements DialogInterface.OnClickListener {
	
	private MemberRegisterHandler handler;
	
	MemberRegisterRetryListener(MemberRegisterHandler handler) {
		this.handler = handler;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.activity.showRegisterProgress();
		handler.activity.startRegisterRequest();
	}
}
