/*
 * Fetches the help list with no request parameters and reports to HelpActivity's handler as 111,
 * 121 or 131.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.HelpResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class HelpLoadTask implements Runnable {
	final HelpActivity activity;

	HelpLoadTask(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		HelpResponse response = new HelpResponse();
		NetworkUtils.postRequest(
				activity,
				HelpActivity.useTestServer ? "http://api.shop.example/news/helps.do"
						: activity
						.getString(R.string.server_url_help), null, response);
		if (NetworkUtils.resultCode == 1) {
			String furtherAddress = response.result;
			// message is saved before the check so the 121 tip dialog can show it. result is
			// trimmed, so spaces around 0 still mean success.
			activity.text = response.message;
			if (furtherAddress.trim().equals("0")) {
				activity.items = response.helpList;
				activity.handler
						.sendMessage(activity.handler
								.obtainMessage(111));
			} else {
				activity.handler.sendMessage(activity.handler
						.obtainMessage(121));
			}
		} else {
			activity.handler
					.sendMessage(activity.handler.obtainMessage(131));
		}
	}
}
