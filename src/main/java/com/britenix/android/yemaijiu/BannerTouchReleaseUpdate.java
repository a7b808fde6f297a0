/*
 * On the UI thread, takes the gallery's selected position modulo the banner count, redraws
 * dotIndicator for it and stores it in galleryPosition; with 4 banners, selection 9 gives 1.
 * bannerList must be non-empty.
 */
package com.britenix.android.yemaijiu;

final class BannerTouchReleaseUpdate
implements Runnable {
    final BannerTouchReleaseTask task;

    BannerTouchReleaseUpdate(BannerTouchReleaseTask task) {
        this.task = task;
    }

    public final void run() {
        this.task.listener.activity.dotIndicator.setImageBitmap(this.task.listener.activity.createDotsBitmap(this.task.listener.activity.bannerList.size(), this.task.listener.activity.bannerGallery.getSelectedItemPosition() % this.task.listener.activity.bannerList.size()));
        this.task.listener.activity.galleryPosition = this.task.listener.activity.bannerGallery.getSelectedItemPosition() % this.task.listener.activity.bannerList.size();
    }
}
