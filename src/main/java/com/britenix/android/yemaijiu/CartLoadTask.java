/*
 * Runnable that posts the cart's pending coupon code and its normal, present and add-buy item
 * lists to the view-cart endpoint, then reports to the activity's uiHandler. Activity fields are
 * written before each message is sent, since ShopCarHandler reads them when the message arrives:
 * 111 for a result of "0", 1122 for any other result, 118 when postRequest does not return 1.
 */
package com.britenix.android.yemaijiu;

import java.util.HashMap;
import java.util.Map;

import com.britenix.android.yemaijiu.data.CartResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class CartLoadTask implements Runnable {
	final ShopCarActivity activity;

	CartLoadTask(ShopCarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		Map map = new HashMap();
		CartResponse response = new CartResponse();
		map.put("discountCode", this.activity.pendingCouponCode);
		map.put("items", ShopCarActivity.formatItemList(ShopCarActivity.normalItems));
		map.put("presentItems", ShopCarActivity.formatItemList(ShopCarActivity.presentItems));
		map.put("addBuyItems", ShopCarActivity.formatItemList(ShopCarActivity.addBuyItems));
		// The static useTestServer flag selects a fixed test URL; otherwise the viewCart string
		// resource is used.
		String url = ShopCarActivity.useTestServer ? "http://api.shop.example/cart/viewCart.do" : this.activity.getString(R.string.viewCart);
		int remote = NetworkUtils.postRequest(this.activity, url, map, response);
		// Copied on every outcome, so a failed call still replaces the previous code and message
		// that the 1122 case shows.
		this.activity.resultCode = response.result;
		this.activity.resultMessage = response.message;
		if (remote == 1) {
			if ((this.activity.resultCode != null) && (this.activity.resultCode.equals("0"))) {
				this.activity.itemCount = response.productAmount;
				this.activity.discountAmount = response.discountAmount;
				this.activity.cheapAmount = response.cheapAmount;
				this.activity.totalAmount = response.totalAmount;
				this.activity.presentList = response.presentList;
				this.activity.couponOptions = response.couponList;
				this.activity.pendingItems = response.selectAddBuyList;
				this.activity.cartItems = response.productList;
				this.activity.couponStatus = response.couponStatus;
				this.activity.couponList = response.addBuyList;
				this.activity.uiHandler.sendMessage(this.activity.uiHandler.obtainMessage(111));
			} else {
				this.activity.uiHandler.sendMessage(this.activity.uiHandler.obtainMessage(1122));
			}
		} else {
			this.activity.uiHandler.sendMessage(this.activity.uiHandler.obtainMessage(118));
		}
	}
}
