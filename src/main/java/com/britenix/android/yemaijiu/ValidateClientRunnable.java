/*
 * Background task that posts an empty request to the validate-client URL and stores the reply as
 * the activity's versionInfo; the URL is chosen once in the constructor. A result of "0" sends 100
 * to MainHandler, which opens IndexActivity. Anything else, including a null result, sends 101,
 * which offers retry or continue.
 */
package com.britenix.android.yemaijiu;

import java.util.HashMap;

import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class ValidateClientRunnable implements Runnable {
	final YeMaiJiuActivity activity;
	String url = null;

	ValidateClientRunnable(YeMaiJiuActivity activity) {
		this.activity = activity;
		url = YeMaiJiuBaseActivity.testMode ? "http://api.shop.example/validatclient.do":
			activity.getString(R.string.url_validate_client);
	}

	@Override
	public void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		activity.versionInfo = new com.britenix.android.yemaijiu.data.UpdateResponse();
		NetworkUtils.postRequest(activity, url, params, activity.versionInfo);
		if (activity.versionInfo.result != null && "0".equals(activity.versionInfo.result)) {
			activity.mainHandler.sendEmptyMessage(100);
		} else {
			activity.mainHandler.sendEmptyMessage(101);
		}
	}
}
