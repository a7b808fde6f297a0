/*
 * Dialog click handler that shows the login or member button according to activity.username, then
 * loads index data: from the cached file at indexFilePath when free SD space exceeds minFreeBytes
 * and the file exists, otherwise through fetchRemoteIndex or fetchIndexData. startRefreshTimer is
 * called last on every path.
 */
package com.britenix.android.yemaijiu;

import android.view.View;
import android.content.DialogInterface;

import com.britenix.android.yemaijiu.data.HomeResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.io.File;

final class UpdateCheckDialogListener
implements DialogInterface.OnClickListener {
    final IndexActivity activity;

    UpdateCheckDialogListener(IndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // A null username counts as logged in, because only the
        // empty string matches.
        if ("".equals(this.activity.username)) {
            this.activity.memberButton.setVisibility(View.GONE);
            this.activity.loginButton.setVisibility(View.VISIBLE);
        } else {
            this.activity.loginButton.setVisibility(View.GONE);
            this.activity.memberButton.setVisibility(View.VISIBLE);
        }
        if (NetworkUtils.getSdCardAvailableSize() > this.activity.minFreeBytes) {
            File indexFile = new File(this.activity.indexFilePath);
            if (indexFile.exists()) {
                // retryCount is 11 on the cached-file path and 0 on both fetch paths.
                this.activity.retryCount = 11;
                this.activity.extractIndexData(this.activity.indexFilePath, new HomeResponse());
            } else {
                this.activity.retryCount = 0;
                this.activity.fetchRemoteIndex();
            }
        } else {
            // With low free space the file check is skipped and fetchIndexData is used instead of
            // fetchRemoteIndex.
            this.activity.retryCount = 0;
            this.activity.fetchIndexData();
        }
        this.activity.startRefreshTimer();
    }
}
