/*
 * Positive button for the connection-error dialog; it does nothing, so pressing it only closes the
 * dialog and the page stays open.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * 连接超时或服务器异常弹窗确认按钮点击监听器
 */
final class BigimgNoopListener implements DialogInterface.OnClickListener {

	final BigimgMessageHandler handler;

	BigimgNoopListener(BigimgMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
