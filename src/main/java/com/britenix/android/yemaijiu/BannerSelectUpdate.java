/*
 * On the UI thread, redraws dotIndicator with createDotsBitmap for the banner count and the given
 * position, then stores that position in galleryPosition.
 */
package com.britenix.android.yemaijiu;

final class BannerSelectUpdate
implements Runnable {
    private final int position;
    final BannerSelectDelayTask task;

    BannerSelectUpdate(BannerSelectDelayTask task, int position) {
        this.task = task;
        this.position = position;
    }

    public final void run() {
        this.task.listener.activity.dotIndicator.setImageBitmap(this.task.listener.activity.createDotsBitmap(this.task.listener.activity.bannerList.size(), this.position));
        this.task.listener.activity.galleryPosition = this.position;
    }
}
