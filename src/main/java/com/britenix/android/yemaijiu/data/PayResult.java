/*
 * Parses the online-payment reply into result, message, the payment XML string and the order id.
 */
package com.britenix.android.yemaijiu.data;

import org.json.JSONException;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

/**
 * 在线支付返回实体
 */
public final class PayResult implements ResponseParser
{
    public String result;

    public String message;

    public String payXml;

    public String orderId;

    public PayResult()
    {
    }

    @Override
    public final void parse(JSONObject json)
    {
        try
        {
            // Keys are read in order and a JSONException stops at the first missing one; payXml is
            // filled from the lowercase key payxml.
            this.result = json.getString("result");
            this.message = json.getString("message");
            this.payXml = json.getString("payxml");
            this.orderId = json.getString("orderId");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
