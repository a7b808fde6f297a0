/*
 * Posts the current item to the collect-remove endpoint with operateType 0 and reports the outcome
 * to the activity's handler by message code. The blocking request runs here, and the UI work stays
 * in BigimgMessageHandler.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.BaseResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;

/**
 * 调用收藏接口处理当前商品
 */
final class BigimgRemoveCollectTask implements Runnable {

	final ProductBigimgDisplayActivity activity;

	BigimgRemoveCollectTask(ProductBigimgDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final String url;
		// A class-wide flag picks a fixed URL instead of the string resource.
		if (ProductBigimgDisplayActivity.useAlternateUrl) {
			url = "http://api.shop.example/collect/CollectRemoveSelect.do";
		} else {
			url = activity.getString(R.string.url_collect_remove);
		}
		final HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("itemId", activity.itemId);
		parameters.put("operateType", "0");
		activity.productDetail = new BaseResponse();
		NetworkUtils.postRequest(activity, url, parameters,
				activity.productDetail);
		// 1 表示请求成功
		if (NetworkUtils.resultCode == 1) {
			// A result of "0" counts as success and sends 104, which shows a toast; any other
			// value, null included, sends 105, which shows the server message.
			if ("0".equals(activity.productDetail.result)) {
				activity.handler.sendEmptyMessage(104);
			} else {
				activity.handler.sendEmptyMessage(105);
			}
		} else {
			// On a failed request pageCount is set to 2 here, and the 102 handler then shows the
			// error dialog.
			activity.setPageCountToTwo();
			activity.handler.sendMessage(activity.handler.obtainMessage(102));
		}
	}
}
