/*
 * Dialog button that empties couponStatus.barcode and clears couponSelected, so the 111 case in
 * ShopCarHandler shows no coupon notice; couponStatus must be non-null.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class ClearCouponClickListener implements DialogInterface.OnClickListener {
	private final ShopCarActivity activity;
	
	ClearCouponClickListener(ShopCarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.couponStatus.barcode = "";
		activity.couponSelected = false;
	}
}
