/*
 * Reads only the result code and message of an answer; if "message" is missing, result is already
 * set and message keeps its earlier value.
 */
package com.britenix.android.yemaijiu.data;

import com.britenix.android.yemaijiu.tools.ResponseParser;

import org.json.JSONObject;

public final class BaseResponse implements ResponseParser
{
	public String result;
	public String message;

	public final void parse(JSONObject jsonData)
	{
		try
		{
			this.result = jsonData.getString("result");
			this.message = jsonData.getString("message");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
