/*
 * Dialog button listener holding the cart activity; its onClick body is empty, so a press runs no
 * code here.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	private final ShopCarActivity activity;
	
	CancelDialogListener(ShopCarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
