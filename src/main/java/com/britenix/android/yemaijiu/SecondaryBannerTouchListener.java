/*
 * Touch listener for topGallery that shares the hasUpdate and pendingRefresh flags with
 * BannerTouchListener, so touching either gallery pauses BannerAutoSwitchTask. Down redraws
 * shopcartIcon's dots for topGallery's position, move marks a drag so selection updates are
 * skipped, and any other action clears both flags and schedules SecondaryBannerTouchReleaseTask.
 */
package com.britenix.android.yemaijiu;

import android.view.MotionEvent;
import android.view.View;

final class SecondaryBannerTouchListener
implements View.OnTouchListener {
    final IndexActivity activity;

    SecondaryBannerTouchListener(IndexActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        // Dot counts come from bannerList even for this gallery; an empty list returns early,
        // which also keeps the modulo below from dividing by zero.
        if (this.activity.bannerList == null || this.activity.bannerList.size() <= 0) {
            return false;
        }
        // action 2 = move, 0 = down, anything else ends the touch
        if (event.getAction() == 2) {
            this.activity.hasUpdate = true;
            this.activity.pendingRefresh = true;
        } else if (event.getAction() == 0) {
            this.activity.hasUpdate = true;
            this.activity.pendingRefresh = false;
            this.activity.shopcartIcon.setImageBitmap(this.activity.createDotsBitmap(this.activity.bannerList.size(), this.activity.topGallery.getSelectedItemPosition() % this.activity.bannerList.size()));
        } else {
            this.activity.pendingRefresh = false;
            this.activity.hasUpdate = false;
            if (!this.activity.pendingRefresh) {
                new Thread(new SecondaryBannerTouchReleaseTask(this)).start();
            }
        }
        // Returning false lets topGallery handle the event as well.
        return false;
    }
}
