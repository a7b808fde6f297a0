/*
 * Closes the large-image page when the positive button of the message dialog built for code 101 by
 * BigimgMessageHandler is pressed.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * 信息提示弹窗确定按钮点击监听器，关闭当前页面
 */
final class BigimgExitListener implements DialogInterface.OnClickListener {

	final BigimgMessageHandler handler;

	BigimgExitListener(BigimgMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}
}
