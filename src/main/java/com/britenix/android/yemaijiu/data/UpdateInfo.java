/*
 * Holds the update fields read by UpdateResponse, each kept as the JSON string, together with the
 * response that created it.
 */
package com.britenix.android.yemaijiu.data;

import java.io.Serializable;

public final class UpdateInfo implements Serializable {
    public String currentVersion;
    public String isNeedUpdate;
    public String updateType;
    public String updateURL;
    public String updateMessage;

    final UpdateResponse owner;

    public UpdateInfo(UpdateResponse owner) {
        this.owner = owner;
    }
}
