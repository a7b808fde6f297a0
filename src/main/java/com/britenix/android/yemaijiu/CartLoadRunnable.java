/*
 * Background task that asks the cart service to price the one item being bought on
 * SubmitOrderActivity, sent as itemId|secKillNum (item 1002 with 3 gives "1002|3"), with empty
 * discount, present and add-on fields. The server message, or a network-error text when none came
 * back, is left in errorMessage before any result check, so the handler can show it.
 */
package com.britenix.android.yemaijiu;

import java.util.HashMap;
import java.util.Map;

import com.britenix.android.yemaijiu.tools.ApiClient;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class CartLoadRunnable implements Runnable {
	final SubmitOrderActivity activity;

	CartLoadRunnable(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		com.britenix.android.yemaijiu.data.CartResponse cartData = new com.britenix.android.yemaijiu.data.CartResponse();
		String url = null;
		// 准备数据
		Map<String, String> params = new HashMap<String, String>();
		params.put("items", activity.itemId + "|" + activity.secKillNum);
		params.put("discountCode", "");
		params.put("presentItems", "");
		params.put("addBuyItems", "");

		if (SubmitOrderActivity.testMode) {
			url = "http://api.shop.example/cart/viewCart.do";
		} else {
			url = activity.getString(com.britenix.android.yemaijiu.R.string.viewCart);
		}

		NetworkUtils.postRequest(activity, url, params, cartData);

		if (cartData.message == null) {
			activity.errorMessage = "网络异常!";
		} else {
			activity.errorMessage = cartData.message;
		}

		if (NetworkUtils.resultCode == 1) {
			if (cartData.result != null && "0".equals(cartData.result)) {
				if (cartData.productList != null && cartData.productList.size() > 0) {
					// Only a "0" result with a non-empty product list gets here. ApiClient.items
					// then refers to the response's own list, with any present items appended.
					// submitState 2 marks the cart as loaded. Every path still sends message 0.
					ApiClient.items = cartData.productList;
					if (cartData.presentList != null && cartData.presentList.size() > 0) {
						ApiClient.items.addAll(cartData.presentList);
					}
					activity.submitState = 2;
				}
				activity.handler.sendEmptyMessage(0);
			} else {
				activity.handler.sendEmptyMessage(0);
			}
		} else {
			activity.handler.sendEmptyMessage(0);
		}
	}
}
