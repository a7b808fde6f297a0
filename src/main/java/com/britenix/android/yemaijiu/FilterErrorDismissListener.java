/*
 * Positive-button handler for the filter error dialog whose click body is empty, so pressing it
 * only closes the dialog.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class FilterErrorDismissListener implements DialogInterface.OnClickListener {
    final FilterMessageHandler handler;

    FilterErrorDismissListener(FilterMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
