/*
 * OK button of the record screen's alert. It reads NetworkUtils.resultCode when clicked: 1 means
 * the last request completed but was refused, so the screen closes; any other value retries
 * loadData.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class GiftcardRecordDialogListener implements
		DialogInterface.OnClickListener {
	final GiftcardRecordHandler handler;

	GiftcardRecordDialogListener(GiftcardRecordHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (NetworkUtils.resultCode == 1) {
			handler.activity.finish();
		} else {
			handler.activity.loadData();
		}
	}
}
