/*
 * Dialog button listener that closes the index screen by finishing the activity held by the given
 * IndexHandler.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class IndexExitListener implements DialogInterface.OnClickListener {
	final IndexHandler handler;

	IndexExitListener(IndexHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}
}
