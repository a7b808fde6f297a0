/*
 * Builds the help list, or shows HelpActivity's tip dialog, once HelpLoadTask reports back.
 * Messages for a destroyed activity are dropped, and the progress dialog is dismissed first.
 */
package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;

import com.britenix.android.yemaijiu.adapter.TextPairAdapter;

/**
 * 111 lists the help items. 121 shows the server message and 131 a timeout prompt, both through
 * showTipDialog.
 */
final class HelpHandler extends Handler {
	final HelpActivity activity;

	HelpHandler(HelpActivity activity) {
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
			// A fresh TextPairAdapter wraps the items HelpLoadTask stored, replacing any earlier
			// adapter.
			activity.adapter = new TextPairAdapter(activity, activity.items);
			activity.listView.setAdapter(activity.adapter);
			break;
		case 121:
			HelpActivity.showTipDialog(activity, activity.text);
			break;
		case 131:
			HelpActivity.showTipDialog(activity, "请求超时,是否重试?");
			break;
		}
	}
};
