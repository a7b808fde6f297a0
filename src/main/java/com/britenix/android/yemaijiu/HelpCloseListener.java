/*
 * Dialog button listener that reloads the help list by calling loadData on the given HelpActivity.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class HelpCloseListener implements DialogInterface.OnClickListener {
	final HelpActivity activity;

	HelpCloseListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.loadData();
	}
}
