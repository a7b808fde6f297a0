/*
 * Touch listener for bannerGallery that tracks touch state in the activity's shared hasUpdate and
 * pendingRefresh flags, which BannerAutoSwitchTask and BannerSelectListener read. Down and move
 * set hasUpdate, which pauses auto-switching; move also sets pendingRefresh so selection changes
 * during a drag skip the delayed refresh. Any other action clears both and schedules
 * BannerTouchReleaseTask.
 */
package com.britenix.android.yemaijiu;

import android.view.MotionEvent;
import android.view.View;

final class BannerTouchListener
implements View.OnTouchListener {
    final IndexActivity activity;

    BannerTouchListener(IndexActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        // With no banners the touch is ignored, which also keeps the modulo below from dividing by
        // zero.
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
            // The selected position is reduced modulo the banner count: position 7 with 3 banners
            // gives dot 1.
            this.activity.dotIndicator.setImageBitmap(this.activity.createDotsBitmap(this.activity.bannerList.size(), this.activity.bannerGallery.getSelectedItemPosition() % this.activity.bannerList.size()));
        } else {
            this.activity.pendingRefresh = false;
            this.activity.hasUpdate = false;
            if (!this.activity.pendingRefresh) {
                new Thread(new BannerTouchReleaseTask(this)).start();
            }
        }
        // Returning false leaves the event unconsumed, so the gallery still handles it.
        return false;
    }
}
