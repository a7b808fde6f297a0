/*
 * Turns the codes from LoadRegisterClauseTask into UI changes on the looper it was created on: 111
 * renders activity.message as HTML, while 121 and 131 show a dialog that offers a reload. Messages
 * that arrive after the activity's destroyed flag is set are dropped.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

/**
 * Main handler
 *
 */
final class RegisterClauseHandler extends Handler {
	/**
	 * The activity that creates this handler
	 */
	final RegisterClauseActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity The activity in question
	 */
	RegisterClauseHandler(final RegisterClauseActivity activity) {
		super();
		this.activity = activity;
	}

	private void showDialog(final String title, final String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setNegativeButton("确定", null);
		builder.setTitle(title);
		builder.setMessage(message);
		// This second setTitle overrides the one above, so every dialog shows this title. The
		// positive button reruns the load through RegisterRetryClickListener.
		builder.setTitle("温馨提示!").setPositiveButton("重新加载", new RegisterRetryClickListener(this));
		builder.show();
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (!activity.destroyed) {
			// The progress dialog is dismissed for every code, including codes the switch ignores.
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}

			switch (msg.what) {
			case 121:
				showDialog("温馨提示", activity.url);
				break;
			case 131:
				showDialog("温馨提示", "网络超时,是否重试?");
				break;
			case 111:
				activity.webView.loadDataWithBaseURL("", activity.message, "text/html", "UTF-8", null);
				break;
			default:
				break;
			}
		}
	}
}
