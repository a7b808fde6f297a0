/*
 * Handler for the online payment screen. 123, 124 and 125 come from PayXmlRunnable and first close
 * the progress dialog; 123 then passes orderData.payXml to startUnionPay, and 125 offers a retry.
 * 126 comes from PayFinishedRunnable and opens IndexActivity, finishing this screen.
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class SubmitOrderOkOnlineHandler extends Handler {
	final SubmitOrderOKOnlineActivity activity;

	SubmitOrderOkOnlineHandler(SubmitOrderOKOnlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 123:
			activity.progressDialog.dismiss();
			SubmitOrderOKOnlineActivity.startUnionPay(activity, activity.orderData.payXml);
			break;
		case 124:
			activity.progressDialog.dismiss();
			break;
		case 125:
			activity.progressDialog.dismiss();
			SubmitOrderOKOnlineActivity.showRetryDialog(activity, "请求超时,是否重试?");
			break;
		case 126:
			Intent intent = new Intent(activity, IndexActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
	}
}
