package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;

import com.britenix.android.yemaijiu.data.UpdateResponse;

final class AppUpgradeDialogListener
implements DialogInterface.OnClickListener {
    final IndexActivity activity;
    private final UpdateResponse info;

    AppUpgradeDialogListener(IndexActivity activity, UpdateResponse info) {
        this.activity = activity;
        this.info = info;
    }

    /**
     * Opens Version with the update URL and version as the url and vermsg extras, then finishes so
     * Back does not return here. info.updateInfo must be non-null.
     */
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.activity, Version.class);
        intent.putExtra("url", this.info.updateInfo.updateURL);
        intent.putExtra("vermsg", this.info.updateInfo.currentVersion);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
