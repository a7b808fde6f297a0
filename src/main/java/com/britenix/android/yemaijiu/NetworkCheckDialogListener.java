/*
 * Dialog click handler that retries loading when the network is available: it shows the activity's
 * shared loading dialog, creating it on first use, then calls fetchRemoteIndex when free SD space
 * exceeds minFreeBytes, or fetchIndexData otherwise. Without a network it sends message 105 to the
 * activity's handler.
 */
package com.britenix.android.yemaijiu;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class NetworkCheckDialogListener
implements DialogInterface.OnClickListener {
    final IndexActivity activity;

    NetworkCheckDialogListener(IndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            // One ProgressDialog is created and reused, so repeated clicks show the same instance.
            if (this.activity.loadingDialog == null) {
                this.activity.loadingDialog = new ProgressDialog(this.activity);
            }
            // The text joins the loadTitle and LoadContent strings with a comma.
            this.activity.loadingDialog.setMessage(String.valueOf(this.activity.getString(R.string.loadTitle)) + "," + this.activity.getString(R.string.LoadContent));
            this.activity.loadingDialog.show();
            if (NetworkUtils.getSdCardAvailableSize() > this.activity.minFreeBytes) {
                this.activity.fetchRemoteIndex();
            } else {
                this.activity.fetchIndexData();
            }
        } else {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(105));
        }
    }
}
