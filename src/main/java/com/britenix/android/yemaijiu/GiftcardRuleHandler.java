/*
 * Shows the gift card rules loaded by GiftcardRuleLoadTask. 111 renders the stored HTML in the web
 * view, while 121 and 131 open a retry dialog.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class GiftcardRuleHandler extends Handler {
	final GiftcardRuleActivity activity;

	GiftcardRuleHandler(GiftcardRuleActivity activity) {
		this.activity = activity;
	}

	/**
	 * The 确定 button has no listener and only dismisses the dialog; 重新加载 calls loadData again
	 * through GiftcardRuleRetryListener.
	 */
	private void showRetryDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);
		builder.setNegativeButton("确定", null);
		builder.setTitle("温馨提示!").setPositiveButton("重新加载",
				new GiftcardRuleRetryListener(this));
		builder.show();
	}

	@Override
	public final void handleMessage(Message mmsg) {
		if (activity.destroyed)
			return;
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		switch (mmsg.what) {
		case 111:
			activity.webView.loadDataWithBaseURL("", activity.title,
					"text/html", "UTF-8", null);
			break;
		case 121:
			String url = activity.url;
			showRetryDialog(url);
			break;
		case 131:
			// 131 passes no message text, so only the dialog title appears.
			showRetryDialog(null);
			break;
		}
	}
};
