/*
 * Dialog button listener that finishes the YeMaiJiuActivity passed to its constructor when its
 * button is clicked.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class ExitAppListener implements DialogInterface.OnClickListener {
	final YeMaiJiuActivity activity;

	ExitAppListener(YeMaiJiuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
