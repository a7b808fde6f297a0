/*
 * Handler that receives the outcome LoginRunnable posts for UserLoginActivity, and ignores it once
 * the activity is flagged destroyed; otherwise it cancels any progress dialog first. On 8881, it
 * reports the name, saves the credentials and a logged-in flag, and stores the member grade in its
 * own preferences file. On 999 it shows a retry dialog.
 */
package com.britenix.android.yemaijiu;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

final class LoginHandler extends Handler {
	final UserLoginActivity activity;

	LoginHandler(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!activity.destroyed) {
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			if (msg.what == 8881) {
				activity.reportUsername();
				activity.preferences.edit()
						.putString("username", activity.username)
						.putString("password", activity.password)
						.putBoolean("isLogin", true)
						.commit();
				activity.getSharedPreferences("membertype", Context.MODE_PRIVATE).edit().putString("membertype", activity.userInfo.memberGrade).commit();

				// cachedPassword holds the server's message text, copied from the response by
				// LoginRunnable.
				UserLoginActivity.showMessageDialog(activity, "温馨提示", activity.cachedPassword);
			}
			else if (msg.what == 999) {
				// An empty or null server message falls back to the generic load-error string, so
				// the retry dialog always has text.
				if (activity.cachedPassword != null && !"".equals(activity.cachedPassword)) {
					UserLoginActivity.showRetryDialog(activity, "温馨提示", activity.cachedPassword);
				} else {
					UserLoginActivity.showRetryDialog(activity, "温馨提示", activity.getString(com.britenix.android.yemaijiu.R.string.load_data_error));
				}
				
			}
		}
	}
}
