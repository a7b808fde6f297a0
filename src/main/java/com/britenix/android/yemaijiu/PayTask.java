/*
 * Requests payment data for orderNumber and keeps the reply in orderResult on the activity before
 * signalling. It sends 125 when the server result is "0", 121 for any other answer, and 131 when
 * NetworkUtils.resultCode is not 1. Codes 121 and 131 are the same ones OrderRefreshTask sends to
 * this handler.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.PayResult;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;

final class PayTask implements Runnable {
    final MyOrderDetailActivity activity;

    PayTask(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A fresh PayResult replaces any earlier one before the request is made.
        this.activity.orderResult = new PayResult();
        String url;
        if (MyOrderDetailActivity.useBuiltInUrls) {
            url = "http://api.shop.example/pay/bypay/getPayXml.do";
        } else {
            url = this.activity.getString(R.string.pay_for_data_url);
        }

        HashMap params = new HashMap();
        params.put("orderId", this.activity.orderNumber);
        NetworkUtils.postRequest(this.activity, url, params, this.activity.orderResult);
        // pendingTag is set only when the server answered; on 131 it keeps its old value.
        if (NetworkUtils.resultCode == 1) {
            this.activity.pendingTag = this.activity.orderResult.message;
            if ("0".equals(this.activity.orderResult.result)) {
                this.activity.handler.sendEmptyMessage(125);
            } else {
                this.activity.handler.sendEmptyMessage(121);
            }
        } else {
            this.activity.handler.sendEmptyMessage(131);
        }

    }
}
