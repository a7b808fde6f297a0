/*
 * Dispatches GiftCardActivity's background results after dismissing any progress dialog. Message
 * 111 shows the cards, 121 shows the server message held in cardIdValue, 131 shows a timeout
 * dialog for the current loadMode, and 151 reloads the cards. Both failure cases clear the binding
 * flag so another bind can start.
 */
package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;

final class GiftCardHandler extends Handler {
	
	final GiftCardActivity activity;
	
	GiftCardHandler(GiftCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(final Message msg) {

		if (!activity.destroyed) {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}

			switch (msg.what) {

			case 111:
				GiftCardActivity.showCards(activity);
				break;
			case 121:
				
				GiftCardActivity.showMessage(activity, activity.cardIdValue);
				activity.binding = false;

				break;
			case 131:
				GiftCardActivity.showTimeoutDialog(activity, activity.loadMode);
				activity.binding = false;
				
				break;
			case 151:
				
				activity.loadCards();
				
				break;
			}
		}
	}

}
