/*
 * Parses a help-list reply into HelpItem objects, reading result and message first and the article
 * array only on success.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

public final class HelpResponse implements ResponseParser {
	
	public String result = "";
	
	public String message;
	
	public ArrayList helpList;
	
	@Override
	public final void parse(JSONObject object) {
		try {
			// 错误码
			this.result = object.getString("result");
			// 错误码解释
			this.message = object.getString("message");
			// Only the result "0" leads to helpList being read; for any other code, or an empty
			// array, helpList stays null.
			if ("0".equals(this.result)) {
				JSONArray array = object.getJSONArray("helpList");
				// 数据为空，不解析了
				if (array == null || array.length() <= 0) return;

				helpList = new ArrayList();
				int length = array.length();
				JSONObject item = null;
				HelpItem helpItem = null;
				// If an entry lacks itemId or title, the JSONException ends the loop and helpList
				// keeps only the earlier items.
				for (int i = 0; i < length; i++) {
					helpItem = new HelpItem();
					item = array.getJSONObject(i);
					// 文章id
					helpItem.itemId = item.getString("itemId");
					// 文章标题
					helpItem.title = item.getString("title");
					helpList.add(helpItem);
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

}
