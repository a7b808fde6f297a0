/*
 * Background fetch of the gift card list, sent with no parameters. If the request succeeds and the
 * response resultCode is "0", it stores the cards and posts 111. Any other code stores the server
 * message in cardIdValue and posts 121. A transport failure posts 131.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.PresentCardListResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class GiftCardLoadTask implements Runnable {
	
	final GiftCardActivity activity;
	
	GiftCardLoadTask(GiftCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {

		String url;
		if (GiftCardActivity.useTestServer) {
			url = "http://api.shop.example/giftcard/giftcards.do";
		} else {
			url = activity.getString(R.string.gift_card_01_url);
		}

		PresentCardListResponse response = new PresentCardListResponse();

		NetworkUtils.postRequest(activity, url, null, response);

		if (1 == NetworkUtils.resultCode) {
			if ("0".equals(response.resultCode)) {
				activity.cards = response.cards;
				activity.handler
						.sendEmptyMessage(111);
			} else {
				// The message is stored before 121 is sent so the handler can read it when showing
				// the dialog.
				activity.cardIdValue = response.message;
				activity.handler
						.sendEmptyMessage(121);
			}

		} else {
			activity.handler
					.sendEmptyMessage(131);
		}
	}

}
