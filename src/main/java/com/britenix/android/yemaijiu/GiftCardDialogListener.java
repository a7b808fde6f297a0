/*
 * Dialog button listener whose action is fixed at construction: clickAction 1 reloads the card
 * list, and any other value retries binding through bindCard.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class GiftCardDialogListener implements DialogInterface.OnClickListener {
	
	final GiftCardActivity activity;
	
	private final int clickAction;
	
	GiftCardDialogListener(GiftCardActivity activity, int clickAction) {
		this.activity = activity;
		this.clickAction = clickAction;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (this.clickAction == 1) {
			
			activity.loadCards();
		}else {
			
			activity.bindCard();
		}
	}
}
