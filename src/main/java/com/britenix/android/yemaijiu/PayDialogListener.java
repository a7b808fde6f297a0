/*
 * Dialog button listener holding a SubmitOrderOKOnlineActivity; onClick is empty, so a press runs
 * no code here.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class PayDialogListener implements DialogInterface.OnClickListener {
	final SubmitOrderOKOnlineActivity activity;

	PayDialogListener(SubmitOrderOKOnlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
