/*
 * Dialog button handler whose only effect is to finish PayTimeActivity, whichever button it is
 * attached to.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class PayTimeExitListener implements DialogInterface.OnClickListener {
    final PayTimeActivity activity;

    PayTimeExitListener(PayTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
