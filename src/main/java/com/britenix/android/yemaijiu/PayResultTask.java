/*
 * Tells the server how a payment ended, sending storedValue as orderId and payResultCode as
 * result. Handler code 126 is sent only when payResultCode is "1" and the server's result is "0".
 * Every other outcome, including a failed request, sends nothing.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.CallbackResult;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;

final class PayResultTask implements Runnable {
    final MyOrderDetailActivity activity;

    PayResultTask(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        CallbackResult response = new CallbackResult();
        HashMap params = new HashMap();
        params.put("orderId", this.activity.storedValue);
        params.put("result", this.activity.payResultCode);
        // The URL is chosen inline from useBuiltInUrls, the same switch the other tasks make with
        // an if.
        NetworkUtils.postRequest(this.activity,
                MyOrderDetailActivity.useBuiltInUrls ? "http://api.shop.example/pay/bypay/payFinished.do" : this.activity.getString(R.string.pay_for_success),
                params, response);
        // only a successful payment that the server confirmed is reported back
        if ("1".equals(this.activity.payResultCode) && "0".equals(response.result)) {
            this.activity.handler.sendEmptyMessage(126);
        }

    }
}
