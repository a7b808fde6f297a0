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
		// goodsId is sent under the name "itemId". The itemId field is the URL.
		params.put("itemId", activity.goodsId);

		activity.listResponse = new ActivityListResponse();
		NetworkUtils.postRequest(activity, itemId, params, activity.listResponse);

		// Only the result string is checked here. When it is "0" but items is null, no message is
		// sent.
		if ("0".equals(activity.listResponse.result)) {
			if (activity.listResponse.currentSession.items != null) {
				activity.handler.sendMessage(activity.handler.obtainMessage(100));
			}
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(101));
		}
	}
}
