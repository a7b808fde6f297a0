/*
 * Shows the result of loading a notice in ActivityNoticeDetailActivity after dismissing any
 * progress dialog. Message 111 renders the notice HTML in the WebView, or shows the empty view
 * when the content is null or empty. Messages 121 and 131 open an error dialog that offers a
 * reload.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class NoticeDetailHandler extends Handler {
	
	final ActivityNoticeDetailActivity activity;
	
	NoticeDetailHandler(ActivityNoticeDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The confirm button only closes the dialog, and the reload button is bound to this handler
	 * through ActionCloseListener.
	 */
	private void showErrorDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				activity);
		builder.setNegativeButton("确定", null);
		builder.setMessage(message);
		builder.setTitle("温馨提示!").setPositiveButton("重新加载",
				new ActionCloseListener(this));
		builder.show();
	}

	@Override
	public final void handleMessage(final Message msg) {

		if (!activity.destroyed) {
			
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}

			switch (msg.what) {

			case 111:
				
				// A null or empty content hides the WebView and leaves the title unset.
				if (activity.noticeData.content == null || "".equals(activity.noticeData.content)) {
					activity.emptyView.setVisibility(View.VISIBLE);
					activity.webView.setVisibility(View.GONE);
				} else {
					// The HTML string is loaded with a null base URL as UTF-8 text/html, and the
					// title is set only on this branch.
					activity.webView.loadDataWithBaseURL(null, activity.noticeData.content, "text/html", "UTF-8", null);
					activity.titleView.setText(activity.noticeData.title);
					
					activity.emptyView.setVisibility(View.GONE);
					activity.webView.setVisibility(View.VISIBLE);
				}
				

				break;

			case 121:
				
				// 121 shows the message the activity stored; 131 shows fixed text.
				showErrorDialog(activity.message);

				break;
			case 131:
				
				showErrorDialog("请求失败");

				break;
			}
		}
	}

};
