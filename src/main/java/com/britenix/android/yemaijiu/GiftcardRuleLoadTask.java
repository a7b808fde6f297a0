/*
 * Fetches content of type 2 from the clause URL and hands it to GiftcardRuleActivity through its
 * handler.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.ContentResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

final class GiftcardRuleLoadTask implements Runnable {
	final GiftcardRuleActivity activity;

	GiftcardRuleLoadTask(GiftcardRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ContentResponse response = new ContentResponse();
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("type", "2");
		NetworkUtils.postRequest(
				activity,
				GiftcardRuleActivity.useTestServer ? "http://api.shop.example/news/content.do"
						: activity
						.getString(R.string.clause_url), parameters,
				response);
		if (NetworkUtils.resultCode == 1) {
			// message is kept in activity.url before the result check, and the handler's 121 case
			// shows it in the retry dialog.
			activity.url = response.message;
			// result is trimmed, so " 0 " also counts as success. content goes into
			// activity.title, which the 111 case renders as HTML.
			if (response.result.trim().equals("0")) {
				activity.title = response.content;
				activity.handler.sendEmptyMessage(111);
			} else {
				activity.handler.sendEmptyMessage(121);
			}
		} else {
			activity.handler.sendEmptyMessage(131);
		}
	}
}
