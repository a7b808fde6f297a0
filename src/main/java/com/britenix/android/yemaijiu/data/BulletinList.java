/*
 * Parses a bulletin list reply into a total count and BulletinItem records. "result" and "message"
 * are read first, and "totalCount" and "bulletinList" only when the result is "0". A missing key
 * raises JSONException, which is printed and ends parsing, keeping whatever was already set.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

public final class BulletinList implements ResponseParser {

	public String resultCode = "";
	public String message;
	public int totalCount;
	
	public ArrayList bulletins;
	
	@Override
	public void parse(JSONObject json) {
		try {
			resultCode = json.getString("result");
			message = json.getString("message");
			if("0".equals(resultCode)) {
				totalCount = json.getInt("totalCount");
				JSONArray array = json.getJSONArray("bulletinList");
				if(array != null&&array.length()>0) {
					// Left null for an empty array, so callers must test for null before
					// iterating.
					bulletins = new ArrayList();
					for(int i = 0, len = array.length(); i < len; i++) {
						BulletinItem _item = new BulletinItem();
						JSONObject _jobj = array.getJSONObject(i);
						_item.itemId = _jobj.getString("itemId");
						_item.title = _jobj.getString("title");
						_item.time = _jobj.getString("time");
						bulletins.add(_item);
					}
				}

			}
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}
}
