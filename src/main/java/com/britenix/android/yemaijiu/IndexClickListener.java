/*
 * Dialog button listener built with the cart activity and an integer index, both kept in final
 * fields; onClick copies the index into a local.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class IndexClickListener implements DialogInterface.OnClickListener {
	private final ShopCarActivity activity;
	private final int index;
	
	IndexClickListener(ShopCarActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int index = this.index;
	}
}
