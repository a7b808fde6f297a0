/*
 * Background job that asks the server to remove one favorite by itemId. On success it drops that
 * Product from activity.favorites before posting 116. A transport failure posts 112. A reply whose
 * result is not "0" posts 117 and leaves the list unchanged.
 */
package com.britenix.android.yemaijiu;

import java.util.HashMap;

import com.britenix.android.yemaijiu.data.BaseResponse;
import com.britenix.android.yemaijiu.data.Product;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class FavoriteRemoveTask implements Runnable {
	
	final FavoriteActivity activity;
	
	private final Product favoriteItem;
	
	FavoriteRemoveTask(FavoriteActivity activity, Product favoriteItem) {
		this.activity = activity;
		this.favoriteItem = favoriteItem;
	}

	@Override
	public final void run() {

		String url;

		if (FavoriteActivity.useTestServer) {
			url = "http://api.shop.example/collect/CollectRemoveSelect.do";
		} else {
			url = activity.getString(R.string.url_collect_remove);
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("itemId", favoriteItem.itemId);
		
		params.put("operateType", "1");
		
		// The response object lives on the activity, so each run replaces the one from the
		// previous removal.
		activity.favoriteDetail = new BaseResponse();
		NetworkUtils.postRequest(activity, url, params, activity.favoriteDetail);
		
		if (NetworkUtils.resultCode == 1) {
			
			if ("0".equals(activity.favoriteDetail.result)) { // 表示操作成功
				// List.remove(Object) matches by equals and drops only the first matching entry.
				activity.favorites.remove(favoriteItem);
				
				// The list is changed before the message is sent, so the handler refreshes the
				// adapter against the updated list.
				activity.handler.sendEmptyMessage(116);
			}else {
				activity.handler.sendEmptyMessage(117);
			}
		} else {
			activity.handler.sendMessage(activity.handler
					.obtainMessage(112));
		}
	}
}
