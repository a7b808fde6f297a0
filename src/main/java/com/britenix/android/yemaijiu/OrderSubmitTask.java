/*
 * Runnable that posts a checkout request built from the item lists given at construction and the
 * activity's discount values, then reports through uiHandler. The response message goes to
 * checkoutMessage on every run. A remote return of 1 with result "0" copies pay center, address,
 * pay types, delivery times, coupons, present cards and charge into the activity and sends 100;
 * another result sends 102, and a remote return other than 1 sends 101.
 */
package com.britenix.android.yemaijiu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.britenix.android.yemaijiu.data.CheckoutResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class OrderSubmitTask implements Runnable {
	final ShopCarActivity activity;
	private final ArrayList items;
	private final ArrayList presentItems;
	private final ArrayList addBuyItems;
	
	OrderSubmitTask(ShopCarActivity activity, ArrayList items, ArrayList presentItems, ArrayList addBuyItems) {
		this.activity = activity;
		this.items = items;
		this.presentItems = presentItems;
		this.addBuyItems = addBuyItems;
	}
	
	@Override
	public final void run() {
        Map map = new HashMap();
        CheckoutResponse response = CheckoutResponse.getInstance();
        // Common parameters go in first, so any of the keys put below replaces a common value with
        // the same name.
        NetworkUtils.addCommonParams(map);
        map.put("presentCardDiscount", this.activity.cardValue);
        map.put("scoreDiscount", this.activity.scoreValue);
        map.put("balanceDiscount", this.activity.balanceInfo);
        map.put("ymCouponDiscount", this.activity.ymCouponValue);
        // The address id is always sent empty.
        map.put("addressId", "");
        map.put("couponDiscount", this.activity.couponValue);
        map.put("items", ShopCarActivity.formatItemList(this.items));
        map.put("presentItems", ShopCarActivity.formatItemList(this.presentItems));
        map.put("addBuyItems", ShopCarActivity.formatItemList(this.addBuyItems));
        // useTestServer picks a fixed test URL; otherwise the writeOrder string resource is used.
        int remote = NetworkUtils.postRequest(this.activity, ShopCarActivity.useTestServer ? "http://api.shop.example/order/writeOrder.do" : this.activity.getString(R.string.writeOrder), map, response);
        this.activity.checkoutMessage = response.message;
        if(remote == 1) {
            if(response.result != null && "0".equals(response.result)) {
                // payCenter is dereferenced without a check, so it must be non-null whenever result
                // is "0".
                this.activity.payCenterId = response.payCenter.id;
                // Concatenating with "" turns a null name into the text "null" rather than a null
                // field.
                this.activity.payCenterName = "" + response.payCenter.name;
                this.activity.payCenterUrl = response.payCenter.url;
                this.activity.address = response.address;
                this.activity.payTypes = response.payTypes;
                this.activity.deliverTimes = response.deliverTimes;
                this.activity.ymCoupons = response.ymCoupons;
                this.activity.boundPresentCards = response.boundPresentCards;
                this.activity.userInfo = response.charge;
                this.activity.uiHandler.sendMessage(this.activity.uiHandler.obtainMessage(100));
            } else {
                this.activity.uiHandler.sendMessage(this.activity.uiHandler.obtainMessage(102));
            }
        } else {
            this.activity.uiHandler.sendMessage(this.activity.uiHandler.obtainMessage(101));
        }
    }
}
