/*
 * Reads the two common reply fields, result and message, from a JSON reply.
 */
package com.britenix.android.yemaijiu.data;

import org.json.JSONException;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

/**
 * Api返回结果
 */
public final class ApiResult implements ResponseParser
{

    /**
     * Starts as an empty string, so it is not null even when parsing fails before reading it.
     */
    public String result = "";

    public String message;

    public ApiResult()
    {
    }

    @Override
    public final void parse(JSONObject json)
    {
        try
        {
            this.result = json.getString("result");
            this.message = json.getString("message");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
