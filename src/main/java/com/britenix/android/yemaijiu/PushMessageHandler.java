/*
 * Handler that turns message 500 into a notification built from the PushReceiver's pushInfo,
 * passing content as both arguments to showNotification.
 */
package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;

final class PushMessageHandler extends Handler {
    /**组件外部类的引用*/
    final PushReceiver receiver;
    
    PushMessageHandler(PushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 500) {
            // Messages other than 500 are ignored, and content that is null or blank after trim
            // shows no notification.
            if (receiver.pushInfo.content != null
                    && !"".equals(receiver.pushInfo.content
                            .trim())
                    && receiver.pushInfo.content != null
                    && !"".equals(receiver.pushInfo.content
                            .trim())) {
                receiver.showNotification(
                        receiver.pushInfo.content,
                        receiver.pushInfo.content);
            }
        }
    }
}
