/*
 * Requests content of type "1" for RuleActivity, with the same endpoint choice as the register
 * clause task, and signals RuleActivity's handler with 111, 121 or 131. The response message goes
 * to activity.rule, the error text for 121. ruleContent is set only on a "0" result and is what
 * 111 renders.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.ContentResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Asynchronously loads rule content
 *
 */
final class LoadRuleContentTask implements Runnable {
	/**
	 * The activity that runs this task
	 */
	final RuleActivity activity;
	
	/**
	 * Constructor
	 * 
	 * @param activity The activity that creates this task
	 */
	LoadRuleContentTask(final RuleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		ContentResponse response = new ContentResponse();
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "1");

		String url = RuleActivity.useTestServer ? "http://api.shop.example/news/content.do" : activity.getString(R.string.clause_url);
		NetworkUtils.postRequest(activity, url, params, response);

		// A resultCode other than 1 sends 131 and leaves rule and ruleContent untouched.
		if (NetworkUtils.resultCode == 1) {
			activity.rule = response.message;
			if (response.result.equals("0")) {
				activity.ruleContent = response.content;
				activity.handler.sendEmptyMessage(111);
			} else {
				activity.handler.sendEmptyMessage(121);
			}
		} else {
			activity.handler.sendEmptyMessage(131);
		}
	}
}
