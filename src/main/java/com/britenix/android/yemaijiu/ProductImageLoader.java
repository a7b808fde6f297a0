/*
 * Background fetch of the product image bytes from the loaded detail's imageUrl; message 1111 then
 * decodes them on the main thread.
 */
package com.britenix.android.yemaijiu;

final class ProductImageLoader implements Runnable {

	final SecKillProductDetailActivity activity;

	ProductImageLoader(
			SecKillProductDetailActivity secKillProductDetailActivity) {
		activity = secKillProductDetailActivity;
	}

	@Override
	public final void run() {
		activity.imageBytes = SecKillProductDetailActivity
				.getImage(activity.productDetail
						.getDetail().imageUrl);
		activity.uiHandler.sendEmptyMessage(1111);
	}
}
