/*
 * Dialog button listener that resets submitState to 0 before reloading the order data, so the
 * reload starts from the initial state.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class SubmitOrderRetryListener implements DialogInterface.OnClickListener {
	final SubmitOrderActivity activity;

	SubmitOrderRetryListener(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.submitState = 0;
		activity.loadOrderData();
	}
}
