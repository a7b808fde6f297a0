/*
 * Background task that posts the order id and activity.payStatus to the pay-finished URL. The
 * handler hears back only when payStatus is "1" and the server answers "0": message 126 then makes
 * SubmitOrderOkOnlineHandler open IndexActivity and close the payment screen. Any other outcome
 * sends nothing.
 */
package com.britenix.android.yemaijiu;

import java.util.HashMap;
import java.util.Map;

import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class PayFinishedRunnable implements Runnable {
	final SubmitOrderOKOnlineActivity activity;

	PayFinishedRunnable(SubmitOrderOKOnlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = null;
		com.britenix.android.yemaijiu.data.CallbackResult result = new com.britenix.android.yemaijiu.data.CallbackResult();
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", activity.orderId);
		params.put("result", activity.payStatus);
		
		if (SubmitOrderOKOnlineActivity.testMode) {
			url = "http://api.shop.example/pay/bypay/payFinished.do";
		} else {
			url = activity.getString(com.britenix.android.yemaijiu.R.string.pay_for_success);
		}
		
		NetworkUtils.postRequest(activity, url, params, result);
		if ("1".equals(activity.payStatus) && "0".equals(result.result)) {
			activity.handler.sendEmptyMessage(126);
		}
	}
}
