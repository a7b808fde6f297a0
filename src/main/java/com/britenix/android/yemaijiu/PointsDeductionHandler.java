/*
 * Turns message codes into UI on PointsDeductionActivity. Unless the activity is destroyed, it
 * dismisses any progress dialog. Then 111 asks with a fixed prompt, 121 asks with the server
 * message from deductionRequest, and 131 shows the deduction result; other codes only dismiss the
 * dialog.
 */
package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;

import com.britenix.android.yemaijiu.tools.ApiClient;

final class PointsDeductionHandler extends Handler {
    final PointsDeductionActivity activity;

    PointsDeductionHandler(PointsDeductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (!this.activity.destroyed) {
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
            }

            switch (msg.what) {
                case 111:
                    // The prompt here is a fixed string, unlike case 121, which shows the server's
                    // message.
                    this.activity.showConfirmDialog("网络超时,是否重新加载?");
                    break;
                case 121:
                    this.activity.showConfirmDialog(this.activity.deductionRequest.message);
                    break;
                case 131:
                    this.activity.showDeductionResult();
                    break;
                default:
                    break;
            }
        } else {
            // After destruction the only effect is setting ApiClient.scoreDiscount to an empty
            // string.
            ApiClient.scoreDiscount = "";
        }

    }
}
