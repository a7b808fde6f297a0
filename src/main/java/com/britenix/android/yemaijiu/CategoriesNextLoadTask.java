/*
 * Background job that fetches the children of one category and reports the outcome to
 * CategoriesNextActivity's handler. It posts the given parentId to the category URL. It then
 * writes either the parsed list or the server message onto the activity and sends 100, 101 or 102.
 */
package com.britenix.android.yemaijiu;

import java.util.HashMap;

import com.britenix.android.yemaijiu.data.CategoryListResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class CategoriesNextLoadTask implements Runnable {
	
	final CategoriesNextActivity activity;
	
	private final String parentId;
	
	CategoriesNextLoadTask(CategoriesNextActivity activity, String parentId) {
		this.activity = activity;
		this.parentId = parentId;
	}

	@Override
	public final void run() {
		String url;

		// The static test flag picks the fixed test URL; otherwise the URL comes from a string
		// resource.
		if (CategoriesNextActivity.useTestServer) {
			url = "http://api.shop.example/search/getProductCategory.do";
		} else {
			url = activity.getString(R.string.category_url);
		}
		
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("parentId", parentId);

		
		CategoryListResponse response = new CategoryListResponse();
		NetworkUtils.postRequest(activity, url, params, response);

		// NetworkUtils.resultCode is a static value checked straight after the request it
		// describes.
		if (NetworkUtils.resultCode == 1) {
			activity.categories = response.categories;
			// An empty or null list counts as a failure here and sends 101, so the user gets the
			// retry dialog rather than blank rows.
			if (activity.categories != null && activity.categories.size() > 0) {

				activity.handler.sendMessage(activity.handler
						.obtainMessage(100));
			}else {
				
				activity.handler
				.sendMessage(activity.handler
						.obtainMessage(101));
			}
		} else {
			// The message is written before 102 is sent, so the handler can read it when choosing
			// the dialog text.
			activity.categoryName = response.message;
			activity.handler
					.sendMessage(activity.handler
							.obtainMessage(102));
		}
	}
}
