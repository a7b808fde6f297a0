package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * "取消" in the test-version prompt: closes the home screen, like IndexExitListener does for the
 * handler's prompt.
 */
final class TestVersionCancelListener implements DialogInterface.OnClickListener {
	final IndexActivity activity;

	TestVersionCancelListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
