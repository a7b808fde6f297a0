/*
 * Parses a splash reply into Splash entries with a time window, image URL and alt text. "result"
 * and "message" are read, then parsing returns early, leaving splashes null, when the reply has no
 * list or an empty one. Entries lacking a start or end time are skipped, while the image URL and
 * alt text are optional.
 */
package com.britenix.android.yemaijiu.data;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

public final class SplashResponse implements ResponseParser {
	/**
	 * No default, unlike the other responses, so it is null if "result" is missing.
	 */
	public String resultCode;
	public String message;
	public List splashes;

	@Override
	public void parse(JSONObject json) {
		Log.i("Test","读取启动图片的数据.............="+json.toString());
		String jsonStr =json.toString();
		try {
			resultCode = json.getString("result");
			message = json.getString("message");
			// Searches the whole JSON text, so the key name appearing anywhere, even inside a
			// value, passes this check and getJSONArray may then throw.
			if(!json.toString().contains("splashList")) {
				return ;
			}
		
			JSONArray al = json.getJSONArray("splashList");
			if(al == null || al.length() <= 0) {
				return;
			}
				
			// Created before the loop, so a list whose entries are all skipped yields an empty
			// list, not null.
			splashes = new ArrayList();
			for(int index = 0; index < al.length(); ++index) {
				Splash spl = new Splash();
				JSONObject jo = al.getJSONObject(index);
				
				// An entry without its window is skipped: its file name would read "null_...",
				// which YeMaiJiuActivity.onCreate cannot parse on the next start.
				if(!jo.has("startTime") || !jo.has("endTime")) {
					continue;
				}
				spl.startTime = jo.getString("startTime");
				spl.endTime = jo.getString("endTime");
				// The server key uses capital "URL"; a missing one leaves imageUrl null.
				if(jo.has("imageURL")) {
					spl.imageUrl = jo.getString("imageURL");
				}
				if(jo.has("alt")) {
					spl.alt = jo.getString("alt");
				}
				splashes.add(spl);
			}
		} catch(JSONException e) {
			e.printStackTrace();
		}
	}
}
