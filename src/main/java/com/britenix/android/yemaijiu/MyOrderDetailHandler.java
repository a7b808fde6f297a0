/*
 * Handles order-detail codes after dismissing the progress dialog. Codes 121 and 131 offer a retry
 * with the server message or a timeout text, and 111 shows the detail or completes a cancellation
 * depending on loadMode. Code 125 starts a UnionPay payment and 126 returns to the index screen.
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class MyOrderDetailHandler  extends Handler {
	
	private MyOrderDetailActivity activity;
	
	MyOrderDetailHandler(MyOrderDetailActivity activity) {
        this.activity=activity;
    }
		
	@Override
	public final void handleMessage(Message msg) {
		if(activity.isDestroyed) {
			return;
		}
		if(activity.progressDialog != null){
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 121:
			MyOrderDetailActivity.showRetryDialog(activity, activity.pendingTag,activity.loadMode);
			break;
		case 131:
			MyOrderDetailActivity.showRetryDialog(activity, "请求超时,是否重试?",activity.loadMode);
			break;
		case 111:
			if (activity.loadMode==1) {
				MyOrderDetailActivity.showOrderDetail(activity);
			} else if (activity.loadMode==2) {
				MyOrderDetailActivity.onOrderCancelled(activity);	
			}
			
			break;

		case 125:
			activity.progressDialog.dismiss();

			// The order id is saved in storedValue before the pay XML is handed to startUnionPay.
			activity.storedValue = activity.orderResult.orderId;
			MyOrderDetailActivity.startUnionPay(activity, activity.orderResult.payXml);
			break;

		case 126:
			Intent intent = new Intent(activity,
					IndexActivity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
	}

}
