/*
 * Dialog button that calls refreshCartData on the cart activity and then dismisses the clicked
 * dialog.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class RefreshCartClickListener implements DialogInterface.OnClickListener {
	private final ShopCarActivity activity;
	
	RefreshCartClickListener(ShopCarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.refreshCartData();
		dialog.dismiss();
	}
}
