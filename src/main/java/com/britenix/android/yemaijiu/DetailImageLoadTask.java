/*
 * Downloads the product image bytes into imageBytes, then sends 1111 so DetailMessageHandler
 * decodes them into the large image view.
 */
package com.britenix.android.yemaijiu;

/**
 * 查询并显示大图
 */
final class DetailImageLoadTask implements Runnable {

	final ProductDetailActivity activity;

	DetailImageLoadTask(ProductDetailActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void run() {
		activity.imageBytes = ProductDetailActivity
				.downloadBytes(activity.goodsInfo.imageUrl);
		activity.handler.sendEmptyMessage(1111);
	}
}
