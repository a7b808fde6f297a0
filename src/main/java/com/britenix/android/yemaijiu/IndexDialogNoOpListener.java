/*
 * Empty dialog click handler: onClick ignores its arguments and the stored activity, leaving any
 * action to the dialog itself.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class IndexDialogNoOpListener
implements DialogInterface.OnClickListener {
    final IndexActivity activity;

    IndexDialogNoOpListener(IndexActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
