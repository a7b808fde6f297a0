/*
 * Button of MainHandler's failed-load dialog that re-runs client validation on YeMaiJiuActivity
 * when pressed.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class RetryLoadListener implements DialogInterface.OnClickListener {
	final MainHandler handler;

	RetryLoadListener(MainHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.validateClient();
	}
}
