/*
 * Posts the item ID with operateType "0" on behalf of AddAddressActivity and reports the outcome
 * to that activity's handler as a message code. The request parameters live on the activity
 * itself. The server message is copied to activity.message before the handler is notified, so the
 * handler can read it.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.ApiResult;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;

/**
 * Sends the default address request asynchronously
 *
 */
final class LoadDefaultAddressTask implements Runnable {
	private final String itemId;

	/**
	 * The activity that runs this task
	 */
	final AddAddressActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity The activity that creates this task
	 * @param itemId The default address ID
	 */
	LoadDefaultAddressTask(final AddAddressActivity activity, final String itemId) {
		super();
		this.activity = activity;
		this.itemId = itemId;
	}

	@Override
	public final void run() {
		// A fresh map replaces activity.params on every run, so parameters from an earlier request
		// are not carried over.
		activity.params = new HashMap<String, String>();
		activity.params.put("itemId", itemId);
		activity.params.put("operateType", "0");

		ApiResult apiResult = new ApiResult();
		String url = AddAddressActivity.useTestServer ? "http://api.shop.example/memberinfo/defaultUserAddress.do" : activity.getString(R.string.deleteAddressUrl);
		NetworkUtils.postRequest(activity, url, activity.params, apiResult);

		// Sends 111 when the result string is "0", 114 for any other result, and 117 when
		// resultCode is not 1. In that last case activity.message keeps its earlier value.
		if (NetworkUtils.resultCode == 1) {
			activity.message = apiResult.message;

			if (apiResult.result.equals("0")) {
				activity.handler.sendMessage(activity.handler.obtainMessage(111));
			} else {
				activity.handler.sendMessage(activity.handler.obtainMessage(114));
			}
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(117));
		}
	}
}
