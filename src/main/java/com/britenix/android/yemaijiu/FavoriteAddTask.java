/*
 * Background request that posts the item id with operateType "0" to the configured collection URL
 * and reports to the UI handler. It sends 104 when the response result is "0", 105 otherwise, and
 * 102 when the network call itself fails.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.BaseResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;
import java.util.HashMap;

final class FavoriteAddTask implements Runnable {

	final SecKillProductDetailActivity activity;

	FavoriteAddTask(SecKillProductDetailActivity secKillProductDetailActivity) {
		activity = secKillProductDetailActivity;
	}

	@Override
	public final void run() {
		String url = activity
				.getString(R.string.url_collect_remove);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("itemId", activity.itemId);
		params.put("operateType", "0");
		activity.productHelper = new BaseResponse();
		NetworkUtils.postRequest(activity, url, params,
				activity.productHelper);
		// resultCode is a static field of NetworkUtils, read right after postRequest fills
		// productHelper; only 1 is treated as a completed request.
		if (NetworkUtils.resultCode == 1) {
			if ("0".equals(activity.productHelper.result)) {
				activity.uiHandler.sendEmptyMessage(104);
			} else {
				activity.uiHandler
						.sendEmptyMessage(105);
			}
		} else {
			// state 2 makes Retry on the 102 alert skip reloading the product detail.
			activity.state = 2;
			activity.uiHandler.sendMessage(activity.uiHandler
					.obtainMessage(102));
		}
	}
}
