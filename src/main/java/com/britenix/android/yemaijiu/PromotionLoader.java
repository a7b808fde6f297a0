/*
 * Background load of the product detail for the current item and activity ids into a fresh
 * ProductDetailResponse. It reports 100 to the UI handler when a detail comes back and 101 when
 * none does. On a network failure it sets state to 1, so Retry reloads the detail, and sends 102.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.ProductDetailResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;
import java.util.HashMap;

final class PromotionLoader implements Runnable {

	final SecKillProductDetailActivity activity;

	PromotionLoader(SecKillProductDetailActivity secKillProductDetailActivity) {
		activity = secKillProductDetailActivity;
	}

	@Override
	public final void run() {
		String url = SecKillProductDetailActivity.useBuiltInUrl ? "http://api.shop.example/promotion/getPromotionGoods.do"
				: activity.getString(R.string.seckill_url);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("itemId", activity.itemId);
		params.put("activityId", activity.activityId);
		activity.productDetail = new ProductDetailResponse();
		NetworkUtils.postRequest(activity, url, params,
				activity.productDetail);
		activity.lastTimeText = "00000004";
		activity.lastCountdownText = "1";
		if (NetworkUtils.resultCode == 1) {
			if (activity.productDetail.getDetail() != null) {
				// Sold-out stock while pendingCount is 1 moves it to 3; a non-numeric stock makes
				// parseInt throw on this thread before any message is sent.
				if (activity.productDetail.getDetail().stock != null
						&& Integer
								.parseInt(activity.productDetail.getDetail().stock) <= 0
						&& activity.pendingCount == 1) {
					activity.pendingCount = 3;
				}
				activity.uiHandler
						.sendEmptyMessage(100);
			} else {
				activity.uiHandler
						.sendEmptyMessage(101);
			}
		} else {
			activity.state = 1;
			activity.uiHandler.sendEmptyMessage(102);
		}
	}
}
