/*
 * Dialog button listener that reloads the notice by calling loadNotice on the activity held by the
 * given NoticeDetailHandler.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class ActionCloseListener implements DialogInterface.OnClickListener {
	final NoticeDetailHandler host;

	ActionCloseListener(NoticeDetailHandler host) {
		this.host = host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		host.activity.loadNotice();
	}
}
