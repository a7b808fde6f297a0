/*
 * Handles a pick from the coupon dialog: the chosen label up to its price separator becomes the
 * pending code and the input text, and a cart refresh follows unless only the placeholder label is
 * listed.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class CouponSelectListener implements DialogInterface.OnClickListener {
	private final ShopCarActivity activity;
	
	CouponSelectListener(ShopCarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int position) {
        // For example "A1   ￥5" gives "A1", while a label with no separator is kept whole.
        this.activity.pendingCouponCode = this.activity.couponLabels[position].split("   ￥")[0];
        this.activity.couponInput.setText(this.activity.pendingCouponCode);
        if(this.activity.couponLabels.length > 0) {
            if(! this.activity.couponLabels[0].equals("暂无折扣券信息")) {
                if(this.activity.pendingCouponCode == null || "".equals(this.activity.pendingCouponCode)) {
                    this.activity.pendingCouponCode = this.activity.couponLabels[0];
                }
                this.activity.refreshCartData();
            }
            this.activity.couponSelected = true;
        }
        dialog.cancel();
    }
}
