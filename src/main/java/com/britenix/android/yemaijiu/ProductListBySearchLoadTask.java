/*
 * Runnable that fetches one page of search results and stores the outcome on the activity before
 * signalling its handler. It sends the activity's category, topic, keyword, filter, page size and
 * page number, plus the given sort order. A non-"0" result sends 999, a page with products sends
 * 888, an empty successful page sends 101 and a failed request sends 666.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.ProductList;
import com.britenix.android.yemaijiu.tools.NetworkUtils;
import java.util.HashMap;

final class ProductListBySearchLoadTask implements Runnable {
    /**组件外部类的引用*/
    final ProductListBySearchActivity activity;
    private final String sortBy;
    
    ProductListBySearchLoadTask(ProductListBySearchActivity activity, String sortBy) {
        this.activity = activity;
        this.sortBy = sortBy;
    }

    @Override
    public synchronized void run() {
    	// 测试模式
    	String url = ProductListBySearchActivity.testMode ? activity.getResources().getString(R.string.search_by_params) : 
    		activity.getResources().getString(R.string.search_url);
    	HashMap<String, String> params = new HashMap<String, String>();
    	params.put("categoryId", activity.categoryId);
    	params.put("topicId", activity.itemId);
    	params.put("keyword", activity.keyword);
    	params.put("hotSale", "");
    	params.put("filter", activity.filterParams);
    	params.put("sortBy", sortBy);
    	params.put("pageSize", String.valueOf(activity.pageSize));
    	params.put("page", String.valueOf(activity.pageNumber));
    	ProductList productList = new ProductList();

    	NetworkUtils.postRequest(activity, url, params, productList);
    	// After a first page, pendingItems stays non-null even when a later page is empty, so a
    	// "0" result then takes the 888 branch rather than 101.
    	if (activity.pendingItems != null) {
    		activity.pendingItems.clear();
    	}
    	if (productList.products != null && productList.products.size() > 0) {
            activity.pendingItems = productList.getProducts();
    	}
    	// totalCount keeps its previous value when the response omits it; a non-numeric string
    	// throws NumberFormatException.
    	if (productList.totalCount != null) {
            activity.totalCount = Integer.parseInt(productList.totalCount);
    	}
    	// Pages from totalCount: 45 items with a pageSize of 20 give (45 - 1) / 20 + 1 = 3. A
    	// totalCount of 0 gives (0 - 1) / 20 + 1 = 1, because integer division truncates toward
    	// zero.
    	activity.totalPages = (activity.totalCount - 1) / activity.pageSize + 1;
        activity.brandFilter = productList.result;
        activity.priceFilter = productList.result;
        activity.categoryFilter = productList.message;
    	if (NetworkUtils.resultCode == 1) {
            if (!"0".equals(productList.result)) {
                activity.handler.sendMessage(activity.handler.obtainMessage(999));
            } else if (activity.pendingItems != null) {
                activity.handler.sendMessage(activity.handler.obtainMessage(888));
                activity.ready = false;
            } else {
                activity.handler
                        .sendMessage(activity.handler.obtainMessage(101));
            }
        } else {
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(666));
        }
    }
}
