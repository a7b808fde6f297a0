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
			if (activity.progressDialog != null && activity.submitState != 2) {
				activity.progressDialog.dismiss();
			}

			switch (msg.what) {
			case 0:
				activity.updateUI();
				break;
			case 111:
				activity.showRetryDialog("网络超时,是否重新加载?");
				break;
			case 121:
				activity.showRetryDialog(activity.submitOrderInfo.message);
				break;
			case 131:
				activity.handleSubmitResult();
				break;
			case 141:
				activity.showRefreshDialog("网络超时,是否重新加载?");
				break;
			case 151:
				activity.showErrorDialog(activity.updateResult.message);
				break;
			case 161:
				activity.forcedToIndex();
				break;
			case 166:
				activity.reloadCart();
				break;
			}
		}
	}
}
