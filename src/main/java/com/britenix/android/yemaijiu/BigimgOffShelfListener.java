/*
 * Closes the large-image page when the off-shelf notice raised by message 107 is confirmed.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * 商品下架提示框确定按钮点击监听器
 */
final class BigimgOffShelfListener implements DialogInterface.OnClickListener {

	final BigimgMessageHandler handler;

	BigimgOffShelfListener(BigimgMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}
}
