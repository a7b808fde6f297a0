package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.ActivityListResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads first screen data asynchronously
 *
 */
final class LoadSecKillActivity2DataTask implements Runnable {
	final SecKillActivity2 activity;
	
	private final String itemId;

	LoadSecKillActivity2DataTask(final SecKillActivity2 activity, final String itemId) {
		this.activity = activity;
		this.itemId = itemId;
	}

	@Override
	public final void run() {
		Map<String, String> params = new HashMap<String, String>();
		// The activity's itemId is sent as "itemId". This task's own itemId field is the URL.
		params.put("itemId", activity.itemId);

		activity.listResponse = new ActivityListResponse();
		NetworkUtils.postRequest(activity, itemId, params, activity.listResponse);

		// Only the result string is checked here. When it is "0" but products is null, the failure
		// message is sent.
		if ("0".equals(activity.listResponse.result)) {
			if (activity.listResponse.currentSession.products != null) {
				activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(100));
			} else {
				activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(101));
			}
		} else {
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(101));
		}
	}
}
