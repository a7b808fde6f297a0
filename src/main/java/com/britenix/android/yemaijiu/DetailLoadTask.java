/*
 * Fetches product details and turns the outcome into a handler message: 100 shows the product, 107
 * reports it off shelf and 102 reports a connection failure. The parsed response is stored on the
 * activity before any message is sent, so the handler can read it.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.ProductDetailResponse2;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;

/**
 * 商品详情查询异步任务
 */
final class DetailLoadTask implements Runnable {

	final ProductDetailActivity activity;

	DetailLoadTask(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final String url;
		// The flag switches between the promotion-info endpoint and the plain product-detail
		// endpoint.
		if (ProductDetailActivity.useAlternateUrl) {
			url = activity.getString(R.string.url_promotion_info);
		} else {
			url = activity.getString(R.string.url_product_detail);
		}
		final HashMap<String, String> parameters = new HashMap<String, String>();
		// A barcode, when set, is sent instead of itemId; only one of the two keys goes out.
		if (activity.barCode != null) {
			parameters.put("barcode", activity.barCode);
		} else {
			parameters.put("itemId", activity.goodsId);
		}
		activity.promotionInfo = new ProductDetailResponse2();
		NetworkUtils.postRequest(activity, url, parameters,
				activity.promotionInfo);
		// 1 表示请求成功
		if (NetworkUtils.resultCode == 1) {
			// 连接成功
			if (activity.promotionInfo.getProduct() != null
					&& !"".equals(activity.promotionInfo.getProduct())) {
				activity.goodsInfo = activity.promotionInfo
						.getProduct();
				// A product with a null or empty itemId is treated as off shelf (107).
				if (activity.goodsInfo == null
						|| activity.goodsInfo.itemId == null
						|| "".equals(activity.goodsInfo.itemId)) {
					activity.handler.sendEmptyMessage(107);
					return;
				}
				activity.handler.sendEmptyMessage(100);
			} else {
				activity.handler.sendEmptyMessage(107);
			}
		} else {
			// 连接失败
			// 弹出提示框,提示用户重新连接
			activity.count = 1;
			// count was set to 1 just above, which makes DetailRetryListener reload the product on
			// retry.
			activity.handler.sendEmptyMessage(102);
		}
	}
}
