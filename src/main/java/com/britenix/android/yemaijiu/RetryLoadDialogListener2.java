/*
 * Retry button listener for the evaluation list's load-failure dialog. Without a network it shows
 * the error dialog; otherwise it reloads the current type.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class RetryLoadDialogListener2 implements DialogInterface.OnClickListener {
    /**组件外部类的引用*/
    final ProductEvaluateListHandler handler;
    
    RetryLoadDialogListener2(ProductEvaluateListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        if (!NetworkUtils.isNetworkAvailable(handler.activity)) {
            NetworkUtils.showErrorDialog(handler.activity);
        } else if (handler.activity.refreshFlag == 1) {
            handler.activity.loadEvaluates(handler.activity.evaluateType);
        }
    }
}
