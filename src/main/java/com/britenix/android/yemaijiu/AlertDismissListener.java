/*
 * Dialog button handler for the seckill list screen whose click does nothing, so pressing the
 * button only closes the dialog.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class AlertDismissListener implements DialogInterface.OnClickListener {

	final SecKillActivity2 activity;

	AlertDismissListener(SecKillActivity2 secKillActivity2) {
		activity = secKillActivity2;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
