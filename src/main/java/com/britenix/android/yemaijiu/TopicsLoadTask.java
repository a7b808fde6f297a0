/*
 * Background task that posts an empty parameter map to the topics endpoint, or to the getindexdata
 * resource when useNewApi is false, and copies the parsed HomeResponse into IndexActivity's shared
 * fields: result, message, bottom menu items, bulletins and topics. It then reports to the
 * activity's handler: 104 when topics arrived, 107 when the request worked but returned no topics,
 * 106 when it failed, setting listEmpty to match. run is synchronized on the task instance, so
 * overlapping runs of one instance take turns.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.HomeResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;

final class TopicsLoadTask
implements Runnable {
    final IndexActivity activity;

    TopicsLoadTask(IndexActivity activity) {
        this.activity = activity;
    }

    public final synchronized void run() {
        HomeResponse homeResponse = new HomeResponse();
        HashMap<String, String> params = new HashMap<String, String>();
        String apiUrl = IndexActivity.useNewApi ? "http://api.shop.example/homepage/getTopics.do" : this.activity.getString(R.string.getindexdata);
        NetworkUtils.postRequest(this.activity, apiUrl, params, homeResponse);
        // The transport status is the static NetworkUtils.resultCode set by postRequest, and 1
        // means the request succeeded.
        if (NetworkUtils.resultCode == 1) {
            this.activity.lastActivityName = homeResponse.result;
            this.activity.lastTitle = homeResponse.message;
            this.activity.menuItems = homeResponse.bottoms;
            this.activity.noticeList = homeResponse.bulletins;
            // All fields are written before the message is sent, so the handler and the click and
            // touch listeners see the new lists.
            this.activity.bannerList = homeResponse.topics;
            if (this.activity.bannerList != null && this.activity.bannerList.size() > 0) {
                this.activity.listEmpty = false;
                this.activity.handler.sendMessage(this.activity.handler.obtainMessage(104));
            } else {
                // request succeeded but returned no topics
                this.activity.listEmpty = true;
                // These repeat the assignments above with the same values.
                this.activity.lastActivityName = homeResponse.result;
                this.activity.lastTitle = homeResponse.message;
                this.activity.handler.sendMessage(this.activity.handler.obtainMessage(107));
            }
        } else {
            // On failure the shared lists keep whatever they held before.
            this.activity.listEmpty = true;
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(106));
        }
    }
}
