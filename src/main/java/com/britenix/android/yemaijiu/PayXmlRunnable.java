/*
 * Background task that fetches the payment document for activity.orderId into a new PayResult kept
 * on the activity. It sends 123 when the request succeeded with result "0", 124 for any other
 * server result, and 125 when NetworkUtils.resultCode is not 1.
 */
package com.britenix.android.yemaijiu;

import java.util.HashMap;
import java.util.Map;

import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class PayXmlRunnable implements Runnable {
	final SubmitOrderOKOnlineActivity activity;

	PayXmlRunnable(SubmitOrderOKOnlineActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// orderData is replaced before the request, so the handler's 123 case reads this call's
		// payXml.
		activity.orderData = new com.britenix.android.yemaijiu.data.PayResult();
		String url = null;

		if (SubmitOrderOKOnlineActivity.testMode) {
			url = "http://api.shop.example/pay/bypay/getPayXml.do";
		} else {
			url = activity.getString(com.britenix.android.yemaijiu.R.string.pay_for_data_url);
		}
		// 准备数据
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId", activity.orderId);
		// 请求数据并做处理
		NetworkUtils.postRequest(activity, url, params, activity.orderData);

		if (NetworkUtils.resultCode == 1) {
			if("0".equals(activity.orderData.result)){
				activity.handler
				.sendEmptyMessage(123);
			}else{
				activity.handler
				.sendEmptyMessage(124);
			}
		} else {
			activity.handler
					.sendEmptyMessage(125);
		}
	}
}
