/*
 * Loads a gift card's details and usage records from the binding endpoint and signals
 * GiftcardRecordActivity's handler with 111, 121 or 131.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.PresentCardDetailResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;

final class GiftcardRecordLoadTask implements Runnable {
	final GiftcardRecordActivity activity;

	GiftcardRecordLoadTask(GiftcardRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The response is stored on the activity before the request, so the handler's 111 case
		// reads card and records from the same object that postRequest fills.
		activity.detailResponse = new PresentCardDetailResponse();
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("itemId", activity.cardId);
		parameters.put("password", activity.password);
		parameters.put("operateType", "1");
		NetworkUtils.postRequest(
				activity,
				GiftcardRecordActivity.useTestServer ? "http://api.shop.example/giftcard/bindinggiftcard.do"
						: activity
						.getString(R.string.server_url_bindinggiftcard),
				parameters, activity.detailResponse);
		if (NetworkUtils.resultCode == 1) {
			if ("0".equals(activity.detailResponse.resultCode)) {
				// 加载成功
				activity.records = activity.detailResponse.records;
				activity.handler.sendEmptyMessage(111);
			} else {
				// On refusal the server message goes into cardNo, which the handler's 121 case
				// shows as dialog text.
				activity.cardNo = activity.detailResponse.message;
				activity.handler.sendEmptyMessage(121);
			}
		} else {
			activity.handler.sendEmptyMessage(131);
		}

	}
}
