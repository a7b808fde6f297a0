/*
 * Applies HelpContentLoadTask's result on the UI thread. It reads everything from
 * activity.adapter, the response object that the task filled.
 */
package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HelpContentHandler extends Handler {
	final HelpContentActivity activity;

	HelpContentHandler(HelpContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message mmsg) {
		if (activity.destroyed)
			return;
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		switch (mmsg.what) {
		case 111:
			// Empty or null content hides the web view and shows only the title view. Otherwise
			// the HTML is rendered with a null base URL and the title text is set.
			if (activity.adapter.detail.content != null
					&& !"".equals(activity.adapter.detail.content)) {
				activity.webView.loadDataWithBaseURL(null,
						activity.adapter.detail.content, "text/html", "UTF-8",
						null);
				activity.titleView.setText(activity.adapter.detail.title);
				activity.webView.setVisibility(View.VISIBLE);
			} else {
				activity.titleView.setVisibility(View.VISIBLE);
				activity.webView.setVisibility(View.GONE);
			}
			break;
		case 121:
			// 121 shows the server's message from the same response object.
			HelpContentActivity.showTipDialog(activity, activity.adapter.message);
			break;
		case 131:
			HelpContentActivity.showTipDialog(activity, "请求失败");
			break;
		}
	}
};
