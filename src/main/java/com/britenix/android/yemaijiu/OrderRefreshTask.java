/*
 * Posts the activity's requestParams to the cancel-order endpoint and reports through the handler.
 * It sends 111 when result is "0", 121 for any other server answer, and 131 when
 * NetworkUtils.resultCode is not 1. The server message is stored in pendingTag before the code is
 * sent, but only when the server answered.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.ApiResult;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class OrderRefreshTask implements Runnable {
    final MyOrderDetailActivity activity;

    OrderRefreshTask(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ApiResult response = new ApiResult();
        String url;
        if (MyOrderDetailActivity.useBuiltInUrls) {
            url = "http://api.shop.example/order/cancelOrder.do";
        } else {
            url = this.activity.getString(R.string.cancelOrder);
        }

        NetworkUtils.postRequest(this.activity, url, this.activity.requestParams, response);
        if (NetworkUtils.resultCode == 1) {
            this.activity.pendingTag = response.message;
            if ("0".equals(response.result)) {
                this.activity.handler.sendEmptyMessage(111);
            } else {
                this.activity.handler.sendEmptyMessage(121);
            }
        } else {
            this.activity.handler.sendEmptyMessage(131);
        }

    }
}
