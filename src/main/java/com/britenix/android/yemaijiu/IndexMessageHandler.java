package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that, for message 0, copies lastActivityName into noticeText; any other message code is
 * ignored.
 */
final class IndexMessageHandler
extends Handler {
    final IndexActivity activity;

    IndexMessageHandler(IndexActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            this.activity.noticeText.setText(this.activity.lastActivityName);
        }
    }
}
