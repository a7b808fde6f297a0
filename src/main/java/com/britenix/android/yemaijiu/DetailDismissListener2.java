/*
 * Dialog button handler for the detail-failure alert; its click does nothing, so the button only
 * closes the dialog.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class DetailDismissListener2 implements DialogInterface.OnClickListener {

	final DetailHandler handler;

	DetailDismissListener2(DetailHandler detailHandler) {
		handler = detailHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
