/*
 * Dialog click listener whose onClick takes no action, for a button that needs no follow-up work.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class SecKillEmptyClickListener implements DialogInterface.OnClickListener {
	final SecKillActivity activity;

	SecKillEmptyClickListener(final SecKillActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
