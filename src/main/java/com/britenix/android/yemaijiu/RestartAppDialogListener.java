/*
 * Dialog click handler that calls restartPackage on the activity's activityManager with this app's
 * own package name, then finishes IndexActivity.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class RestartAppDialogListener
implements DialogInterface.OnClickListener {
    final IndexActivity activity;

    RestartAppDialogListener(IndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.activityManager.restartPackage(this.activity.getPackageName());
        this.activity.finish();
    }
}
