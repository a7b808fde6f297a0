/*
 * Dialog button listener that reaches the activity through the handler and calls loadClauseData,
 * repeating the same clause request.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class RegisterRetryClickListener implements DialogInterface.OnClickListener {
	final RegisterClauseHandler handler;

	RegisterRetryClickListener(final RegisterClauseHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.activity.loadClauseData();
	}
}
