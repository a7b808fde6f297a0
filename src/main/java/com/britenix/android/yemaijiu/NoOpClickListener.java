/*
 * Dialog button listener whose onClick body is empty; its constructor only stores the cart
 * activity in a field.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    @SuppressWarnings("unused")
	private final ShopCarActivity activity;
    
    NoOpClickListener(ShopCarActivity activity) {
    	this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
