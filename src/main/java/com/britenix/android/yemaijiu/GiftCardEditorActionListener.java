/*
 * Editor action listener for the card input. It returns validateInput's result, which tells the
 * TextView whether the action was handled.
 */
package com.britenix.android.yemaijiu;

import android.view.KeyEvent;
import android.widget.TextView;

final class GiftCardEditorActionListener implements TextView.OnEditorActionListener {

	final GiftCardActivity activity;
	
	GiftCardEditorActionListener(GiftCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onEditorAction(final TextView v, final int actionId,
			final KeyEvent event) {

		return activity.validateInput();
	}
}
