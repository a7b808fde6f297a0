/*
 * Dialog button listener that sends message 166 to SubmitOrderActivity's handler, which then calls
 * SubmitOrderActivity.confirmOrder.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class SubmitOrderRefreshListener implements DialogInterface.OnClickListener {
	final SubmitOrderActivity activity;

	SubmitOrderRefreshListener(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.handler
				.sendEmptyMessage(166);
	}
}
