/*
 * Reads the user's name, member grade, balance and score, but only when result is "0". Values are
 * kept as the strings received. A missing key keeps the fields set before it and leaves the rest
 * at their earlier values.
 */
package com.britenix.android.yemaijiu.data;

import com.britenix.android.yemaijiu.tools.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoResponse implements ResponseParser
{
	/**
	 * Starts as "" so it is never null when compared with "0".
	 */
	public String result = "";
	public String message;
	public String userName;
	public String memberGrade;
	public String balance;
	public String score;
	public void parse(JSONObject json)
	{
		try
		{
			result = json.getString("result");
			message = json.getString("message");
			if ("0".equals(result))
			{
				JSONObject userInfoJson = json.getJSONObject("userInfo");
				if (userInfoJson != null)
				{
					userName = userInfoJson.getString("userName");
					memberGrade = userInfoJson.getString("memberGrade");
					balance = userInfoJson.getString("balance");
					score = userInfoJson.getString("score");
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
