/*
 * Posts requestParams to the order-detail endpoint on a worker thread, choosing the test or live
 * resource by useAlternateServer. It stores the response message in pendingTag for the retry
 * dialog, then sends 111 when resultCode is "0", 121 otherwise, or 131 when the request fails.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.OrderDetailResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class MyOrderDetailLoadTask implements Runnable {
	
	private MyOrderDetailActivity activity;

	MyOrderDetailLoadTask(MyOrderDetailActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public final void run() {
		
		// A new response object for each run keeps fields from an earlier request out of this one.
		activity.orderDetailResponse = new OrderDetailResponse();
		
		String url;
		if(MyOrderDetailActivity.useAlternateServer) {
			url = activity.getString(R.string.orderDetail_test);
		} else {
			url = activity.getString(R.string.orderDetail);
		}
		
		NetworkUtils.postRequest(activity, url, activity.requestParams, activity.orderDetailResponse);
		if (NetworkUtils.resultCode == 1) {
			activity.pendingTag = activity.orderDetailResponse.message;
			if ("0".equals(activity.orderDetailResponse.resultCode)) {
				activity.handler.sendEmptyMessage( 111);
			} else {
				activity.handler.sendEmptyMessage( 121);
			}
		} else {
			activity.handler.sendEmptyMessage( 131);
		}
	}

}
