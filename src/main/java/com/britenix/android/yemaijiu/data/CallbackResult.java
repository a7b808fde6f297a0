/*
 * Parses the reply to a payment callback into result and message; a missing key is printed and
 * leaves the later field null.
 */
package com.britenix.android.yemaijiu.data;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

/**
 * 支付回调请求
 */
public final class CallbackResult implements ResponseParser
{
    public String result;

    public String message;

    public CallbackResult()
    {
    }

    @Override
    public final void parse(JSONObject json)
    {
        // Logs the whole reply before any field is read, so it shows even when parsing fails.
        Log.i("Test", "回调。。。。。。。。。。。。。。=" + json.toString());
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
