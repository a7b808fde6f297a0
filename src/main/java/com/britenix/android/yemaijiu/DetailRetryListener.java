/*
 * Retry button for the connection-error dialog. With no network it shows the shared error dialog;
 * otherwise it reloads the product behind a loading dialog, but only when count is 1, the value
 * DetailLoadTask sets on failure.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

import com.britenix.android.yemaijiu.tools.NetworkUtils;

/**
 * 网络异常弹窗重试按钮点击监听器
 */
final class DetailRetryListener implements DialogInterface.OnClickListener {

	final DetailMessageHandler handler;

	DetailRetryListener(DetailMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (!NetworkUtils.isNetworkAvailable(handler.activity)) {
			NetworkUtils.showErrorDialog(handler.activity);
		} else {
			if (handler.activity.count == 1) {
				handler.activity.showLoadingDialog();
				//点击重试后,重新加载商品数据
				handler.activity.loadData();
			}
		}
	}
}
