/*
 * Retry button for the connection-error dialog after a review submission. Without a network it
 * shows the shared error dialog; otherwise it resubmits the review, but only when uploadState is
 * 1.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

import com.britenix.android.yemaijiu.tools.NetworkUtils;

/**
 * 网络异常弹窗重试按钮点击监听器
 */
final class EvaluateRetryListener implements
		android.content.DialogInterface.OnClickListener {

	final EvaluateMessageHandler handler;

	EvaluateRetryListener(EvaluateMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (!NetworkUtils.isNetworkAvailable(handler.activity)) {
			NetworkUtils.showErrorDialog(handler.activity);
		} else {
			if (handler.activity.uploadState == 1) {
				//点击重试后,重新提交评论
				handler.activity.submitEvaluation();
			}
		}
	}
}
