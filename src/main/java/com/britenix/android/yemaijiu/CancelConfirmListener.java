package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * Dialog button handler that runs cancelOrder on the activity; the pressed button is ignored.
 */
final class CancelConfirmListener implements DialogInterface.OnClickListener {
    final MyOrderDetailActivity activity;

    CancelConfirmListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyOrderDetailActivity.cancelOrder(this.activity);
    }
}
