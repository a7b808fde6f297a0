/*
 * Turns the codes sent by FilterCriteriaTask into UI on the activity. Once the activity is flagged
 * finished, every message is dropped. Otherwise any loading dialog is cancelled first. Then code
 * 100 builds and binds the filter galleries, 101 shows the server's code and message, and 102
 * offers a retry; other codes only cancel the dialog.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class FilterMessageHandler extends Handler {
    final OrderFilterActivity activity;

    FilterMessageHandler(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // results arriving after the activity has finished are ignored
        if (!this.activity.finished) {
            if (this.activity.loadingDialog != null) {
                this.activity.loadingDialog.cancel();
            }

            AlertDialog.Builder builder;
            switch (msg.what) {
                case 100:
                    // buildFilterOptions runs before bindGalleries; both are static helpers taking
                    // the activity.
                    OrderFilterActivity.buildFilterOptions(this.activity);
                    OrderFilterActivity.bindGalleries(this.activity);
                    break;
                case 101:
                    builder = new AlertDialog.Builder(this.activity);
                    // The server's result code itself becomes the dialog title, with its message
                    // as the body.
                    builder.setTitle(this.activity.filterResponse.resultCode);
                    builder.setMessage(this.activity.filterResponse.message);
                    builder.setPositiveButton(R.string.button_ok,
                            new FilterErrorDismissListener(this));
                    builder.show();
                    break;
                case 102:
                    builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle(R.string.wine_list_dialog_title);
                    builder.setMessage(R.string.wine_filter_fail_dialog_detail);
                    builder.setPositiveButton(R.string.wine_filter_fail_retry,
                            new FilterRetryDialogListener(this));
                    // A null listener means the negative button only closes the dialog.
                    builder.setNegativeButton(R.string.button_ok, null);
                    builder.show();
                    break;
                default:
                    break;
            }
        }

    }
}
