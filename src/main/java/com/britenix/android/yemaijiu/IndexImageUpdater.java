/*
 * On the UI thread, redraws the dot indicator and the shopcart icon from bannerList's size and
 * galleryPosition. For example, 4 banners at position 2 give createDotsBitmap(4, 2) for both
 * views.
 */
package com.britenix.android.yemaijiu;

final class IndexImageUpdater implements Runnable {
	final IndexImageSwitchTask task;

	IndexImageUpdater(IndexImageSwitchTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.handler.activity.dotIndicator.setImageBitmap(task.handler.activity
				.createDotsBitmap(task.handler.activity.bannerList.size(),
						task.handler.activity.galleryPosition));
		task.handler.activity.shopcartIcon.setImageBitmap(task.handler.activity
				.createDotsBitmap(task.handler.activity.bannerList.size(),
						task.handler.activity.galleryPosition));
	}
};
