/*
 * Posts the current product's itemId to the collect-remove endpoint and reports back to
 * DetailMessageHandler: 104 when the result is "0", 105 for any other result and 102 when the
 * request fails.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.BaseResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;

/**
 * 调用收藏接口处理当前商品
 */
final class DetailRemoveCollectTask implements Runnable {

	final ProductDetailActivity activity;

	DetailRemoveCollectTask(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final String url;
		if (ProductDetailActivity.useAlternateUrl) {
			url = "http://api.shop.example/collect/CollectRemoveSelect.do";
		} else {
			url = activity.getString(R.string.url_collect_remove);
		}
		final HashMap<String, String> parameters = new HashMap<String, String>();
		// itemId comes from goodsInfo, so this task needs a completed product load first.
		parameters.put("itemId", activity.goodsInfo.itemId);
		parameters.put("operateType", "0");
		activity.stockInfo = new BaseResponse();
		NetworkUtils.postRequest(activity, url, parameters,
				activity.stockInfo);
		// 1 表示请求成功
		if (NetworkUtils.resultCode == 1) {
			if ("0".equals(activity.stockInfo.result)) {
				activity.handler.sendEmptyMessage(104);
			} else {
				activity.handler.sendEmptyMessage(105);
			}
		} else {
			// count 2 marks the failure as coming from this task, so DetailRetryListener does not
			// reload the product on retry.
			activity.count = 2;
			activity.handler.sendMessage(activity.handler.obtainMessage(102));
		}
	}
}
