/*
 * Reads the result, message and content strings from a JSON reply; if a key is missing, the error
 * is printed and the fields after it stay null.
 */
package com.britenix.android.yemaijiu.data;

import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

public final class ContentResponse2 implements ResponseParser {

    public String result;
    public String message;

    public String content;

    @Override
    public final void parse(JSONObject jsonObject) {
        try {
            result = jsonObject.getString("result");
            message  = jsonObject.getString("message");
            content  = jsonObject.getString("content");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
