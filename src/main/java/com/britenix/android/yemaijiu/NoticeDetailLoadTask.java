/*
 * Worker-thread task that fetches the detail for ActivityNoticeDetailActivity and reports back
 * through that activity's handler. The URL depends on the static useNewApi flag, and the response
 * is parsed into an OrderDetailPageResponse. message, resultCode and noticeData are written to the
 * activity before the message is sent, so the handler can read them.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.OrderDetailPageResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

final class NoticeDetailLoadTask
implements Runnable {
    final ActivityNoticeDetailActivity activity;

    NoticeDetailLoadTask(ActivityNoticeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Requests the detail for activity.noticeId with type fixed to "0". Results are 111 when detail
     * is loaded, 121 when the server resultCode is not "0", and 131 when the request fails.
     */
    public final void run() {
        OrderDetailPageResponse orderDetailPageResponse = new OrderDetailPageResponse();
        Map<String, String> params = new HashMap<String, String>();
        String apiURL = ActivityNoticeDetailActivity.useNewApi ? "http://api.shop.example/news/details.do" : this.activity.getString(R.string.helpNoticeUrl);
        params.put("itemId", this.activity.noticeId);
        params.put("type", "0");
        NetworkUtils.postRequest(this.activity, apiURL, params, orderDetailPageResponse);
        // NetworkUtils.resultCode is a static field set by postRequest; 1 means the transport call
        // succeeded, and any other value skips the parsed response.
        if (NetworkUtils.resultCode == 1) {
            // message and resultCode are copied for both server outcomes, so they are available
            // for the 121 case as well.
            this.activity.message = orderDetailPageResponse.message;
            this.activity.resultCode = orderDetailPageResponse.resultCode;
            // The server resultCode must be non-null here, or equals throws.
            if (orderDetailPageResponse.resultCode.equals("0")) {
                this.activity.noticeData = orderDetailPageResponse.detail;
                this.activity.handler.sendEmptyMessage(111);
            } else {
                this.activity.handler.sendEmptyMessage(121);
            }
        } else {
            this.activity.handler.sendEmptyMessage(131);
        }
    }
}
