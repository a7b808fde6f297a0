/*
 * Receives the JSON object that postRequest parses from a response body starting with {.
 */
package com.britenix.android.yemaijiu.tools;

import org.json.JSONObject;

public abstract interface ResponseParser
{
    public abstract void parse(JSONObject jsonObject);
}
