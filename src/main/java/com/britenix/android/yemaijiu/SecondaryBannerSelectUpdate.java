/*
 * On the UI thread, draws the dots bitmap for bannerList's size and the given position into
 * shopcartIcon and stores the position in galleryPosition, which the main banner classes also
 * write.
 */
package com.britenix.android.yemaijiu;

final class SecondaryBannerSelectUpdate
implements Runnable {
    private final int position;
    final SecondaryBannerSelectDelayTask task;

    SecondaryBannerSelectUpdate(SecondaryBannerSelectDelayTask task, int position) {
        this.task = task;
        this.position = position;
    }

    public final void run() {
        this.task.listener.activity.shopcartIcon.setImageBitmap(this.task.listener.activity.createDotsBitmap(this.task.listener.activity.bannerList.size(), this.position));
        this.task.listener.activity.galleryPosition = this.position;
    }
}
