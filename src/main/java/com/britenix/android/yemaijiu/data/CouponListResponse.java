/*
 * Parses a coupon reply into two lists of the same Coupon shape: "couponList" into coupons and
 * "ymCouponList" into ymCoupons. Both lists are read only when "result" is "0", in that order and
 * inside one try block. A missing key anywhere raises JSONException, which is printed and stops
 * parsing, so a failure in the first list also leaves the second unread.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

public final class CouponListResponse implements ResponseParser {

	public String resultCode = "";
	public String message;
	
	public ArrayList coupons;
	public ArrayList ymCoupons;
	
	@Override
	public void parse(JSONObject json) {
		JSONObject jobj;
		JSONArray array;
		try {
			resultCode = json.getString("result");
			message = json.getString("message");
			if("0".equals(resultCode)) {
				array = json.getJSONArray("couponList");
				if(array != null&&array.length()>0) {
					// Stays null when the array is empty; the same holds for ymCoupons below.
					coupons = new ArrayList();
					for(int i = 0, len = array.length(); i < len; i++) {
						Coupon _item = new Coupon();
						jobj = array.getJSONObject(i);
						_item.itemId = jobj.getString("itemId");
						_item.closeTime = jobj.getString("closeTime");
						_item.type = jobj.getString("type");
						_item.money = jobj.getString("money");
						_item.introduce = jobj.getString("introduce");
						coupons.add(_item);
					}
				}
				// Reuses array and jobj; if "ymCouponList" is missing, coupons is already filled
				// and stays, but ymCoupons remains null.
				array = json.getJSONArray("ymCouponList");
				if(array != null&&array.length()>0) {
					ymCoupons = new ArrayList();
					for(int i = 0, len = array.length(); i < len; i++) {
						Coupon _item = new Coupon();
						jobj = array.getJSONObject(i);
						_item.itemId = jobj.getString("itemId");
						_item.closeTime = jobj.getString("closeTime");
						_item.type = jobj.getString("type");
						_item.money = jobj.getString("money");
						_item.introduce = jobj.getString("introduce");
						ymCoupons.add(_item);
					}
				}
			}
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}
}
