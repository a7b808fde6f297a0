/*
 * Retry button of the filter load-failure dialog. With no network it shows the NetworkUtils error
 * dialog; otherwise it calls loadFilterData on the handler's activity to try again.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class FilterRetryDialogListener implements DialogInterface.OnClickListener {
    final FilterMessageHandler handler;

    FilterRetryDialogListener(FilterMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!NetworkUtils.isNetworkAvailable(this.handler.activity)) {
            NetworkUtils.showErrorDialog(this.handler.activity);
        } else {
            this.handler.activity.loadFilterData();
        }
    }
}
