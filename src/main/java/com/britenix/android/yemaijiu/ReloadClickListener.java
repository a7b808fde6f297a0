/*
 * Dialog button handler for the seckill list screen that shows the loading dialog and then starts
 * loadActivityData again.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class ReloadClickListener implements DialogInterface.OnClickListener {

	final SecKillActivity2 activity;

	ReloadClickListener(SecKillActivity2 secKillActivity2) {
		activity = secKillActivity2;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.showLoadingDialog();
		activity.loadActivityData();
	}
}
