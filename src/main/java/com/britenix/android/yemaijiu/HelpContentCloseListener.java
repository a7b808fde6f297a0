/*
 * Dialog button listener that reloads a help article by calling loadData on the given
 * HelpContentActivity.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class HelpContentCloseListener implements
		DialogInterface.OnClickListener {
	final HelpContentActivity activity;

	HelpContentCloseListener(HelpContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.loadData();
	}
}
