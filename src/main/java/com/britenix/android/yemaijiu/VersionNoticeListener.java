/*
 * Button of MainHandler's version notice that opens IndexActivity with the version info as the
 * versionHandler extra. It then finishes the start screen and requests garbage collection.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;

final class VersionNoticeListener implements DialogInterface.OnClickListener {
	final MainHandler handler;

	VersionNoticeListener(MainHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.putExtra("versionHandler", handler.activity.versionInfo);
		intent.setClass(handler.activity, IndexActivity.class);
		handler.activity.startActivity(intent);
		handler.activity.finish();
		System.gc();
	}
}
