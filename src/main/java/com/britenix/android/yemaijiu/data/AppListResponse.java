/*
 * Parses an app list reply into a total count and a list of App records. The "result" and
 * "message" strings are always read first, and "totalCount" and "appList" are read only when the
 * result is "0". Any missing key raises JSONException, which is printed and stops parsing, so
 * fields set before it keep their values.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

public final class AppListResponse implements ResponseParser {
	/**
	 * Starts empty so the "0" check fails, not throws, when "result" is missing.
	 */
	public String resultCode = "";
	public String message;
	public int totalCount;
	
	public ArrayList apps;
	
	@Override
	public void parse(JSONObject json) {
		JSONArray array ;
		JSONObject jobj;
		try {
			resultCode = json.getString("result");
			message = json.getString("message");
			if("0".equals(resultCode)) {
				totalCount = json.getInt("totalCount");
				array = json.getJSONArray("appList");
				if(array != null&&array.length()>0) {
					// The list is created only for a non-empty array, so callers see null, not an
					// empty list, when there are no apps.
					apps = new ArrayList();
					for(int i = 0, len = array.length(); i < len; i++) {
						App _item = new App();
						jobj = array.getJSONObject(i);
						_item.itemId = jobj.getString("itemId");
						_item.name = jobj.getString("name");
						_item.description = jobj.getString("description");
						_item.imageUrl = jobj.getString("imgUrl");
						_item.downloadUrl = jobj.getString("downloadUrl");
						apps.add(_item);
					}
				}
			}
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}
}
