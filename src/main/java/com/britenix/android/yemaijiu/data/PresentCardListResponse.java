package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

/**
 * Parses a gift card list reply into PresentCard entries carrying id, par value, balance and close
 * time. "presentCardList" is read only when "result" is "0". A missing key raises JSONException,
 * which is printed and ends parsing.
 */
public final class PresentCardListResponse implements ResponseParser {

	public String resultCode = "";
	public String message;
	
	public ArrayList cards;
	
	@Override
	public void parse(JSONObject json) {
		JSONArray array;
		try {
			resultCode = json.getString("result");
			message = json.getString("message");
			if("0".equals(resultCode)) {
				array = json.getJSONArray("presentCardList");
				if(array != null&&array.length()>0) {
					// Left null for an empty array, so callers must check for null.
					cards = new ArrayList();
					for(int i = 0, len = array.length(); i < len; i++) {
						PresentCard _item = new PresentCard();
						JSONObject jobj = array.getJSONObject(i);
						_item.itemId = jobj.getString("itemId");
						_item.parValue = jobj.getString("parValue");
						_item.balance = jobj.getString("balance");
						_item.closeTime = jobj.getString("closeTime");
						cards.add(_item);
					}
				}
			}
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}
}
