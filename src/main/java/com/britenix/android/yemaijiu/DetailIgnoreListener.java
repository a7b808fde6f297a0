/*
 * Dialog button listener with an empty body; pressing the button closes the prompt and leaves the
 * page as it is.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * 提示弹窗按钮点击监听器
 */
final class DetailIgnoreListener implements
		DialogInterface.OnClickListener {

	final ProductDetailActivity activity;

	DetailIgnoreListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
