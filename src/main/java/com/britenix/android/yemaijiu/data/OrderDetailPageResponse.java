/*
 * Parses a reply holding one "detail" object into an OrderDetail with id, title and content. The
 * object is read only when "result" is "0". A missing key raises JSONException, which is printed;
 * detail may then be left partly filled.
 */
package com.britenix.android.yemaijiu.data;

import org.json.JSONException;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

public final class OrderDetailPageResponse implements ResponseParser {
	public String resultCode = "";
	public String message;
	
	public OrderDetail detail;
	
	@Override
	public void parse(JSONObject json) {
		try {
			resultCode= json.getString("result");
			message = json.getString("message");
			if("0".equals(resultCode)) {
				JSONObject jobj = json.getJSONObject("detail");
				if(jobj!=null) {
					detail = new OrderDetail();
					detail.itemId = jobj.getString("itemId");
					detail.title = jobj.getString("title");
					detail.content = jobj.getString("content");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
