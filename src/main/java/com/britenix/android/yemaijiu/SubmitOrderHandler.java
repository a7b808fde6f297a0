/*
 * Handler for SubmitOrderActivity that maps each message code from the order workers to a static
 * helper on the activity, and does nothing once the activity is flagged destroyed.
 */
package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;

final class SubmitOrderHandler extends Handler {
	final SubmitOrderActivity activity;

	SubmitOrderHandler(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!activity.destroyed) {
			// The progress dialog stays up while submitState is 2, the state CartLoadRunnable sets
			// after a cart with products loads. Any other state dismisses it before the message is
			// handled.
			if (activity.progressDialog != null && activity.submitState != 2) {
				activity.progressDialog.dismiss();
			}

			switch (msg.what) {
			case 0:
				SubmitOrderActivity.showErrorOrReload(activity);
				break;
			case 111:
				SubmitOrderActivity.showRetryDialog(activity, "网络超时,是否重新加载?");
				break;
			case 121:
				SubmitOrderActivity.showRetryDialog(activity, activity.submitOrderInfo.message);
				break;
			case 131:
				SubmitOrderActivity.bindCheckoutInfo(activity);
				break;
			case 141:
				SubmitOrderActivity.showResubmitDialog(activity, "网络超时,是否重新加载?");
				break;
			case 151:
				SubmitOrderActivity.showNoticeDialog(activity, activity.submitResult.message);
				break;
			case 161:
				SubmitOrderActivity.onOrderSubmitted(activity);
				break;
			case 166:
				SubmitOrderActivity.confirmOrder(activity);
				break;
			}
		}
	}
}
