/*
 * Finishes the evaluation page when the notice shown for message 101 is confirmed.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * 结束当前Activity
 */
final class EvaluateExitListener implements DialogInterface.OnClickListener {

	final EvaluateMessageHandler handler;

	EvaluateExitListener(EvaluateMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}
}
