/*
 * Parses a keyword reply into a list of strings taken from keywordList. keywords starts out as an
 * empty list, so a missing array leaves it empty rather than null. When the array is read, a fresh
 * list replaces it, and a failing entry stops the loop with only the earlier keywords kept.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

public final class KeywordResponse implements ResponseParser{

    public String result;
    public String message;

    public ArrayList keywords=new ArrayList();

    JSONArray keywordList;

    @Override
    public final void parse(JSONObject jsonObject) {
        try {
            this.result = jsonObject.getString("result");
            this.message = jsonObject.getString("message");

            this.keywordList = jsonObject.getJSONArray("keywordList");
            if ( !"null".equals(keywordList) && !"".equals(keywordList)&&keywordList!=null) {

                keywords = new ArrayList();
                for ( int i = 0; i < keywordList.length(); i++) {
                    keywords.add(keywordList.getString(i));
                    }
                }
            }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
