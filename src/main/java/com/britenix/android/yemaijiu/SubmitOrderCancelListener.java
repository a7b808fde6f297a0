/*
 * Dialog button listener that reloads the order data through loadOrderData, leaving submitState
 * unchanged.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class SubmitOrderCancelListener implements DialogInterface.OnClickListener {
	final SubmitOrderActivity activity;

	SubmitOrderCancelListener(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.loadOrderData();
	}
}
