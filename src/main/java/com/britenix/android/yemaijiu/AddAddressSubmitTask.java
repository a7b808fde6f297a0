package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.ApiResult;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

/**
 * Posts the new address and reports only through handler messages: 111 saved, 114 rejected by the
 * server, 117 request failed.
 */
final class AddAddressSubmitTask implements Runnable {
    /**组件外部类的引用*/
    final AddAddressActivity activity;
    
    AddAddressSubmitTask(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 添加配送地址
        if (activity.existingAddress == null) {
            // With no existing address, itemId is sent as an empty value rather than left out.
            activity.params.put("itemId", "");
        } else {
            activity.params.put("itemId",
                    activity.existingAddress.itemId);
        }
        String trim = activity.phoneEdit
                .getText().toString().trim();
        // A blank phone after trimming is not written, so any earlier phone value in the shared
        // params is sent again.
        if (trim.length() > 0) {
            activity.params.put("phone", trim);
        }
        ApiResult result = new ApiResult();
        // 测试模式
        String submitUrl = AddAddressActivity.testMode ? "http://api.store.example/memberinfo/updateAddaddress.do"
                : activity.getString(R.string.addAddressUrl);
        NetworkUtils.postRequest(activity, submitUrl,
                activity.params, result);
        // 请求成功
        if (1 == NetworkUtils.resultCode) {
            // The message is stored before a handler message is sent, so the handler can already
            // read it.
            activity.message = result.message;
            // 添加成功
            if (result.result.equals("0")) {
                activity.handler.sendMessage(activity.handler
                        .obtainMessage(111));
            } else {
                // 添加配送地址失败
                activity.handler
                        .sendMessage(activity.handler
                                .obtainMessage(114));
            }
        } else {
            // 117 covers every request failure and stays separate from a server rejection (114).
            activity.handler.sendMessage(
                    activity.handler.obtainMessage(117));
        }
    }
}
