/*
 * Dialog click handler whose only action is to call initViews on the index activity again; it does
 * not reset any other state.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class RetryLoadDialogListener
implements DialogInterface.OnClickListener {
    final IndexActivity activity;

    RetryLoadDialogListener(IndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.initViews();
    }
}
