/*
 * Retry button of the index load-error dialog; it fetches the index again by calling
 * fetchRemoteIndex on the handler's activity.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class IndexRetryListener implements DialogInterface.OnClickListener {
	final IndexHandler handler;

	IndexRetryListener(IndexHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.activity.fetchRemoteIndex();
	}
}
