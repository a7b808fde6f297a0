/*
 * Parses an order list reply into a total count and OrderItem summaries. The full reply is logged
 * first, then "result" and "message" are read, and "totalCount" and "orderList" only when the
 * result is "0". A missing key raises JSONException, which is printed and ends parsing, keeping
 * whatever was already set.
 */
package com.britenix.android.yemaijiu.data;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

public final class OrderListResponse implements ResponseParser {

	public String resultCode = "";
	public String message;
	public int totalCount;
	
	public ArrayList orders;
	@Override
	public void parse(JSONObject json) {
		// Logs the whole reply text at info level on every parse.
		Log.i("Test","我的订单.............="+json.toString());
		JSONArray array;
		try {
			resultCode = json.getString("result");
			message = json.getString("message");
			if("0".equals(resultCode)) {
				totalCount = json.getInt("totalCount");
				array = json.getJSONArray("orderList");
				if(array != null&&array.length()>0) {
					// Left null for an empty array, so callers must check for null.
					orders = new ArrayList();
					for(int i = 0, len = array.length(); i < len; i++) {
						JSONObject jobj = array.getJSONObject(i);
						OrderItem _item = new OrderItem();
						_item.itemId = jobj.getString("itemId");
						_item.status = jobj.getString("status");
						// The server key is lowercase "paytype".
						_item.payType = jobj.getString("paytype");
						_item.time = jobj.getString("time");
						_item.name = jobj.getString("name");
						_item.totalAmount = jobj.getString("totalAmount");
						orders.add(_item);
					}
				}
			}
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}
}
