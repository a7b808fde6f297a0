/*
 * Handler for the YeMaiJiuActivity start screen; it ignores every message once _destroyed is set.
 * 100 opens IndexActivity with the version info and closes this screen. 101 shows a failed-load
 * dialog whose buttons either continue to IndexActivity or re-run client validation. 106 fills the
 * alert builder with the version notice. 107 shows an expired-version alert. 108 starts
 * downloading the splash images.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
	final YeMaiJiuActivity activity;

	MainHandler(YeMaiJiuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!activity._destroyed) {
			switch (msg.what) {
			case 100:
				Intent intent = new Intent();
				intent.putExtra("versionHandler", activity.versionInfo);
				intent.setClass(activity, IndexActivity.class);
				activity.startActivity(intent);
				activity.finish();
				System.gc();
				break;
			case 101:
				// The builder is created once and then reused, so each case resets its title,
				// message and buttons before using it.
				if (activity.alertBuilder == null) {
					activity.alertBuilder = new AlertDialog.Builder(activity);
				}
				activity.alertBuilder.setTitle(activity.getString(R.string.system_message));
				activity.alertBuilder.setMessage("获取数据失败，是否重试？");
				activity.alertBuilder.setPositiveButton(activity.getString(R.string.continue_caption),
						new ContinueToIndexListener(this));
				activity.alertBuilder.setNegativeButton(activity.getString(R.string.retry_caption),
						new RetryLoadListener(this));
				activity.alertBuilder.show();
				break;
			case 106:
				if (activity.alertBuilder == null) {
					activity.alertBuilder = new AlertDialog.Builder(activity);
				}
				activity.alertBuilder.setTitle(activity.getString(R.string.system_message));
				activity.alertBuilder.setMessage(activity.getString(R.string.version_message));
				activity.alertBuilder.setPositiveButton("确定", new VersionNoticeListener(this));
				break;
			case 107:
				activity.showAlertDialog(activity.getString(R.string.system_message),"该版本已过期,请下载最近版本");
				break;
			case 108:
				activity.downloadSplashImages();
				break;
			}
		}
	}
}
