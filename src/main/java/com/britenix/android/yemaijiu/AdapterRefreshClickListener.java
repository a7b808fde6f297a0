package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * Turns the quantity alert back on, then redraws the list. cartAdapter must already exist.
 */
final class AdapterRefreshClickListener implements DialogInterface.OnClickListener {
	private final ShopCarActivity activity;
	AdapterRefreshClickListener(ShopCarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog,int which) {
        ShopCarActivity.enableQuantityAlert(activity);
        activity.cartAdapter.notifyDataSetChanged();
    }
}
