/*
 * Dialog click handler that opens the Version screen with the update URL as url and currentVersion
 * as vermsg, then finishes IndexActivity so Back does not return to it.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;

import com.britenix.android.yemaijiu.data.UpdateResponse;

final class VersionPromptDialogListener
implements DialogInterface.OnClickListener {
    final IndexActivity activity;
    private final UpdateResponse info;

    VersionPromptDialogListener(IndexActivity activity, UpdateResponse info) {
        this.activity = activity;
        this.info = info;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // info.updateInfo must be non-null; both extras are read from it when the button is
        // clicked, not when the listener is built.
        Intent intent = new Intent(this.activity, Version.class);
        intent.putExtra("url", this.info.updateInfo.updateURL);
        intent.putExtra("vermsg", this.info.updateInfo.currentVersion);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
