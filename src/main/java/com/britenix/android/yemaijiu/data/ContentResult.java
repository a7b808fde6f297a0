/*
 * Reads result, message and content from a JSON reply, in that order.
 */
package com.britenix.android.yemaijiu.data;

import org.json.JSONException;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

/**
 * 内容返回结果
 */
public final class ContentResult implements ResponseParser
{

    public String result;

    public String message;

    public String content;

    public ContentResult()
    {
    }

    @Override
    public final void parse(JSONObject json)
    {
        try
        {
            // A JSONException stops at the first missing key, so a reply with result and message
            // but no content leaves content null.
            this.result = json.getString("result");
            this.message = json.getString("message");
            this.content = json.getString("content");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

}
