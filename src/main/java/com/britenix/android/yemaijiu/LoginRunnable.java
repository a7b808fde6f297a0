/*
 * Background login task. It adds the entered username and password to the activity's pendingParams
 * and posts them into a fresh UserInfoResponse, to a fixed URL in test mode and a string-resource
 * URL otherwise. It copies the reply's result into cachedUsername and its message into
 * cachedPassword. A trimmed result of "0" sends 8881 to LoginHandler; any other value sends 999.
 */
package com.britenix.android.yemaijiu;

import android.util.Log;

import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class LoginRunnable implements Runnable {
	final UserLoginActivity activity;

	LoginRunnable(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = null;

		if (UserLoginActivity.testMode) {
			url = "http://api.shop.example/memberinfo/login.do";
		} else {
			url = activity.getString(com.britenix.android.yemaijiu.R.string.yk_url_login);
		}

		activity.pendingParams.put("userName", activity.username);
		activity.pendingParams.put("password", activity.password);
		activity.userInfo = new com.britenix.android.yemaijiu.data.UserInfoResponse();

		NetworkUtils.postRequest(activity, url, activity.pendingParams, activity.userInfo);

		activity.cachedUsername = activity.userInfo.result;
		activity.cachedPassword = activity.userInfo.message;
		
		Log.e("result+title", activity.cachedUsername +","+activity.cachedPassword);

		if (activity.cachedUsername.trim().equals("0")) {
			activity.handler.sendMessage(activity.handler.obtainMessage(8881));
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(999));
		}
	}
}
