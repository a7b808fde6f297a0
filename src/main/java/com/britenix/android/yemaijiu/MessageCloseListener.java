/*
 * A dialog button listener that finishes the MessageActivity it was built with, closing that
 * screen.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class MessageCloseListener  implements  DialogInterface.OnClickListener {
	
	private MessageActivity activity;
	
	MessageCloseListener(MessageActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
