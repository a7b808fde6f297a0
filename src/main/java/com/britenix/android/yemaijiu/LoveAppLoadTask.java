/*
 * Fetches one page of apps on a worker thread and reports to the activity's autoLoader handler. It
 * sends 111 on success, 121 with the server's message on a failure result, and 131 when the
 * request itself fails. New apps are added to items through runOnUiThread, so the list behind the
 * view is changed only on the UI thread.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.AppListResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;
import java.util.HashMap;

final class LoveAppLoadTask implements Runnable {

	private LoveAppActivity activity;
	
	private final int pageSize;
	
	private final int page;

	LoveAppLoadTask(LoveAppActivity activity, int pageSize, int page) {
        this.activity = activity;
        this.pageSize = pageSize;
        this.page = page;
    }
	
	@Override
	public final void run() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pageSize", "" + pageSize);
		params.put("page", "" + page);

		String url;
		if (LoveAppActivity.useAlternateServer) {
			url = "http://api.shop.example/relatedApp/getRelatedApp.do";
		} else {
			url = activity.getString(R.string.loveAppUrl);
		}

		final AppListResponse appData = new AppListResponse();
		NetworkUtils.postRequest(activity, url, params, appData);

		if (1 == NetworkUtils.resultCode) {
			String reasonPhrase = appData.message;
			// A resultCode of "0" in the body means success; the transport check above only says
			// that the request completed.
			if ("0".equals(appData.resultCode)) {
				// success
				if (appData.apps != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							activity.items.addAll(appData.apps);
						}
					});
				}

				// totalCount is handed to autoLoader from the worker thread, not the UI thread.
				activity.autoLoader.setTotalCount(appData.totalCount);

				activity.autoLoader.handler.sendEmptyMessage(111);
			} else {
				// failure
				activity.autoLoader.errorMessage = reasonPhrase;
				activity.autoLoader.handler.sendEmptyMessage(121);
			}
		} else {
			// network error
			activity.autoLoader.handler.sendEmptyMessage( 131);
		}
	}

}
