/*
 * Fetches one page of hot-sale products in the background. It posts the search parameters,
 * replaces the activity's extraItems with the returned page, works out pageCount from the total,
 * and reports through the activity's handler with 100 (items), 103 (empty page) or 102 (request
 * failed). It reads pageNumber at run time, so IndexHandler2 must advance it before the next run.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.ProductList;
import com.britenix.android.yemaijiu.tools.NetworkUtils;
import java.util.HashMap;

final class IndexSearchTask implements Runnable {
	private IndexListType activity;
	private final String hotSale;
	
	IndexSearchTask(IndexListType activity,String hotSale) {
        this.activity = activity;
        this.hotSale = hotSale;
    }

	@Override
	public final synchronized void run() {

		ProductList goodsData;

		String url;
		if (IndexListType.useAlternateServer) {
			url = "http://api.shop.example/search/doSearch.do";
		} else {
			url = activity.getResources().getString(R.string.getproductlistdata);
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("categoryId", "");
		params.put("topicId", "");
		params.put("keyword", "");
		params.put("hotSale", hotSale);
		params.put("filter", "");
		params.put("sortBy", "-1");
		// sortOrder is sent as the page size and is also the divisor for pageCount.
		params.put("pageSize", activity.sortOrder);
		params.put("page", String.valueOf(activity.pageNumber));

		goodsData = new ProductList();
		NetworkUtils.postRequest(activity, url, params, goodsData);

		// NetworkUtils.resultCode is a static field read after the call, so the value checked is
		// whatever the last request set.
		if (1 == NetworkUtils.resultCode) {
			if (activity.extraItems != null) {
				activity.extraItems.clear();
			}
			activity.extraItems = goodsData.getProducts();

			if (activity.extraItems != null && activity.extraItems.size() > 0) {
				activity.typeName = goodsData.totalCount;
				if (activity.typeName != null && !"".equals(activity.typeName) && activity.sortOrder != null && !"".equals(activity.sortOrder)) {
					// Ceiling division: a total of 45 with page size 20 gives (44 / 20) + 1 = 3
					// pages, and a total of 40 gives 2.
					activity.pageCount = ((Integer.parseInt(activity.typeName) - 1) / Integer
							.parseInt(activity.sortOrder)) + 1;
				}
				activity.handler.sendMessage(activity.handler.obtainMessage(100));
			} else {
				// For an empty page, the response message and result are stored in keyword and
				// filterText before code 103 is sent.
				activity.keyword = goodsData.message;
				activity.filterText = goodsData.result;
				activity.handler.sendMessage(activity.handler.obtainMessage(103));
			}
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(102));
		}
	}
	
}
