/*
 * Reads result, message and content; if "content" is missing, the first two are set and content
 * keeps its earlier value, null on a fresh object.
 */
package com.britenix.android.yemaijiu.data;

import com.britenix.android.yemaijiu.tools.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContentResponse implements ResponseParser
{
	public String result;
	public String message;
	public String content;

	public void parse(JSONObject json)
	{
		try
		{
			result = json.getString("result");
			message = json.getString("message");
			content = json.getString("content");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
