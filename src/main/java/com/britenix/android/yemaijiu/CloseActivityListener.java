/*
 * Dialog button listener that finishes the YeMaiJiuActivity it was created with, closing that
 * screen when the button is pressed.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class CloseActivityListener implements DialogInterface.OnClickListener {
	final YeMaiJiuActivity activity;

	CloseActivityListener(YeMaiJiuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
