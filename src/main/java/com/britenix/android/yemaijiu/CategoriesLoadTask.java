package com.britenix.android.yemaijiu;

import java.util.HashMap;

import com.britenix.android.yemaijiu.data.CategoryListResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class CategoriesLoadTask implements Runnable {
	
	final CategoriesActivity activity;
	
	CategoriesLoadTask(CategoriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String url;

		if (CategoriesActivity.useTestServer) {
			url = "http://api.shop.example/search/getProductCategory.do";
		} else {
			url = activity.getString(R.string.category_url);
		}
		
		HashMap<String, String> params = new HashMap<String, String>();
		// "root" requests the top level of the category tree.
		params.put("parentId", "root");
		
		CategoryListResponse response = new CategoryListResponse();
		NetworkUtils.postRequest(activity, url, params, response);

		// resultCode is a static field set by NetworkUtils.postRequest, read right after the call.
		if (NetworkUtils.resultCode == 1) {
			
			activity.categories = response.categories;
			
			// An empty response is also shown: the handler's 100 fills the list with blank rows.
			activity.handler.sendMessage(activity.handler.obtainMessage(100));
			
		} else {

			activity.handler
					.sendMessage(activity.handler.obtainMessage(101));
		}
	}
}
