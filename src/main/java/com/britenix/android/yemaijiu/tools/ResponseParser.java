package com.britenix.android.yemaijiu.tools;

import org.json.JSONObject;

public abstract interface ResponseParser
{
    public abstract void onResult(JSONObject jsonObject);
}
