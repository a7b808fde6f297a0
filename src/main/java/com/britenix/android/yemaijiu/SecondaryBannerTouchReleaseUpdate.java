/*
 * On the UI thread, takes topGallery's selected position modulo bannerList's size, draws the dots
 * for it into shopcartIcon and saves it as galleryPosition; for example, 5 banners and selection
 * 12 give 2. bannerList must be non-empty.
 */
package com.britenix.android.yemaijiu;

final class SecondaryBannerTouchReleaseUpdate
implements Runnable {
    final SecondaryBannerTouchReleaseTask task;

    SecondaryBannerTouchReleaseUpdate(SecondaryBannerTouchReleaseTask task) {
        this.task = task;
    }

    public final void run() {
        this.task.listener.activity.shopcartIcon.setImageBitmap(this.task.listener.activity.createDotsBitmap(this.task.listener.activity.bannerList.size(), this.task.listener.activity.topGallery.getSelectedItemPosition() % this.task.listener.activity.bannerList.size()));
        this.task.listener.activity.galleryPosition = this.task.listener.activity.topGallery.getSelectedItemPosition() % this.task.listener.activity.bannerList.size();
    }
}
