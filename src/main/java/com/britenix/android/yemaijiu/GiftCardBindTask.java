/*
 * Binds a gift card by posting the card number and password to the binding endpoint. It then
 * reports to the activity's handler as 151 (bound), 121 (server refused) or 131 (request failed).
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.PresentCardDetailResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;

final class GiftCardBindTask implements Runnable {
	final GiftCardActivity activity;

	GiftCardBindTask(GiftCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		PresentCardDetailResponse response = new PresentCardDetailResponse();
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("itemId", this.activity.cardNumber);
		parameters.put("password", this.activity.password);
		// operateType is 0 here and 1 in GiftcardRecordLoadTask, which posts to the same endpoint.
		parameters.put("operateType", "0");

		response = new PresentCardDetailResponse();
		NetworkUtils.postRequest(this.activity,
				GiftCardActivity.useTestServer ? "http://api.shop.example/giftcard/bindinggiftcard.do"
						: this.activity
						.getString(R.string.server_url_bindinggiftcard),
				parameters, response);
		// resultCode is a shared static that postRequest sets, and the tasks treat 1 as a
		// completed request. message is stored before the result check, so cardIdValue is set on
		// success and on refusal alike.
		if (NetworkUtils.resultCode == 1) {
			activity.cardIdValue = response.message;
			if ("0".equals(response.resultCode)) {
				activity.handler.sendEmptyMessage(151);
			} else {
				// 绑定礼品卡失败
				activity.handler.sendEmptyMessage(121);
			}
		} else {
			activity.handler.sendEmptyMessage(131);
		}

	}
}
