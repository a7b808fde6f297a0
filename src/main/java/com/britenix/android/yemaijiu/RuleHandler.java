package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;

final class RuleHandler extends Handler {
	final RuleActivity activity;

	RuleHandler(final RuleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Unlike the other handlers this checks loaded and isFinishing(), not destroyed. Once loaded
		// is true, or the activity is finishing, every message is ignored.
		if (!activity.loaded && !activity.isFinishing()) {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}

			// 121 shows the server message kept in rule, 131 a failed request, and 111 renders
			// ruleContent.
			switch (msg.what) {
			case 121:
				activity.showErrorDialog("温馨提示", activity.rule);
				break;
			case 131:
				activity.showErrorDialog("温馨提示", "网络超时,是否重试?");
				break;
			case 111:
				activity.webView.setHorizontalFadingEdgeEnabled(false);
				activity.webView.setHorizontalScrollBarEnabled(false);
				activity.webView.loadDataWithBaseURL("", activity.ruleContent, "text/html", "UTF-8", null);
				break;
			default:
				break;
			}
		}
	}
}
