/*
 * Dialog button handler that closes PayMethodActivity by calling finish, whichever button it is
 * attached to.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class PayMethodExitListener implements DialogInterface.OnClickListener {
    final PayMethodActivity activity;

    PayMethodExitListener(PayMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
