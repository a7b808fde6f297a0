/*
 * Requests content of type "0" for RegisterClauseActivity and hands the parsed fields to the
 * activity before signalling its handler with 111, 121 or 131. RegisterClauseHandler reads
 * activity.message for 111 and activity.url for 121.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.ContentResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads register clause asynchronously
 *
 */
final class LoadRegisterClauseTask implements Runnable {
	/**
	 * The activity that runs this task
	 */
	final RegisterClauseActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity The activity that creates this task
	 */
	LoadRegisterClauseTask(final RegisterClauseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ContentResponse response = new ContentResponse();
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "0");

		String url = RegisterClauseActivity.useTestServer ? "http://api.shop.example/news/content.do" : activity.getString(R.string.clause_url);
		NetworkUtils.postRequest(activity, url, params, response);

		// When resultCode is 1, url and content are copied even on a failed result. message is set
		// only when result is "0", so a 121 leaves message as an earlier load left it.
		if (NetworkUtils.resultCode == 1) {
			activity.url = response.message;
			activity.content = response.result;

			if (response.result.equals("0")) {
				activity.message = response.content;
				activity.handler.sendEmptyMessage(111);
			} else {
				activity.handler.sendEmptyMessage(121);
			}
		} else {
			activity.handler.sendEmptyMessage(131);
		}
	}
}
