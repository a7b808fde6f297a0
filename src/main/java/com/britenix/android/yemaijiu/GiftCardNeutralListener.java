/*
 * Neutral button listener holding a GiftCardActivity reference. Clicking it changes nothing, and
 * the dialog closes as AlertDialog buttons do.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class GiftCardNeutralListener implements DialogInterface.OnClickListener {
	
	final GiftCardActivity activity;
	
	GiftCardNeutralListener(GiftCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		
	}

};
