/*
 * Loads one help article and reports the outcome to the handler as 111, 121 or 131. The helpCode
 * extra set by HelpItemClickListener is posted as itemId, together with type 1.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.OrderDetailPageResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

final class HelpContentLoadTask implements Runnable {
	final HelpContentActivity activity;

	HelpContentLoadTask(HelpContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The response is assigned to activity.adapter before the request, so the handler reads
		// content and message from the object that postRequest fills.
		activity.adapter = new OrderDetailPageResponse();
		Map<String, String> parameters = new HashMap<String, String>();
		String address = HelpContentActivity.useTestServer ? "http://api.shop.example/news/details.do"
				: activity
				.getString(R.string.helpNoticeUrl);
		parameters
				.put("itemId", activity.getIntent().getStringExtra("helpCode"));

		parameters.put("type", "1");
		NetworkUtils.postRequest(activity, address, parameters, activity.adapter);
		if (NetworkUtils.resultCode == 1) {
			if (activity.adapter.resultCode.equals("0")) {
				activity.handler.sendEmptyMessage(111);
			} else {
				activity.handler.sendEmptyMessage(121);
			}
		} else {
			activity.handler.sendEmptyMessage(131);
		}
	}
}
