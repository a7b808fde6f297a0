/*
 * Dialog button listener whose onClick does nothing, so the button has only the dialog's own
 * default behaviour.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class IndexDialogCancelListener
implements DialogInterface.OnClickListener {
    final IndexActivity activity;

    IndexDialogCancelListener(IndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
