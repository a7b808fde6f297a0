/*
 * Parses an update-check reply: result and message, then the nested updateInfo object into an
 * UpdateInfo that points back to this response.
 */
package com.britenix.android.yemaijiu.data;

import java.io.Serializable;

import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

public final class UpdateResponse implements ResponseParser, Serializable {
    public String result;
    public String message;
    public UpdateInfo updateInfo;

    @Override
    public final void parse(JSONObject jsonObject) {
        try {
            result = jsonObject.getString("result");
            message = jsonObject.getString("message");
            // getJSONObject throws when updateInfo is missing; the catch prints the error and
            // updateInfo stays null. A missing inner key leaves an UpdateInfo with only the fields
            // before it set.
            JSONObject updateInfoObject = jsonObject.getJSONObject("updateInfo");

            if (updateInfoObject != null) {
                updateInfo = new UpdateInfo(this);
                updateInfo.currentVersion = updateInfoObject.getString("currentVersion");
                updateInfo.isNeedUpdate = updateInfoObject.getString("isNeedUpdate");
                updateInfo.updateType = updateInfoObject.getString("updateType");
                updateInfo.updateURL = updateInfoObject.getString("updateURL");
                updateInfo.updateMessage = updateInfoObject.getString("updateMessage");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
}
