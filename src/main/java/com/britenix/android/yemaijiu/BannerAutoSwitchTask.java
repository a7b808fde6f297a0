/*
 * Timer task that asks the index activity's handler to process message 114 on each tick, but only
 * while hasUpdate is false (the touch listeners set it during a press) and banners exist.
 */
package com.britenix.android.yemaijiu;

import java.util.TimerTask;

final class BannerAutoSwitchTask
extends TimerTask {
    final IndexActivity activity;

    BannerAutoSwitchTask(IndexActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        if (!this.activity.hasUpdate && this.activity.bannerList != null && this.activity.bannerList.size() > 0) {
            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(114));
        }
    }
}
