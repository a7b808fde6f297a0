/*
 * Focus listener that, on each focus gain after the first, reads the saved username from userPrefs
 * and opens the coupon dialog with couponOptions.
 */
package com.britenix.android.yemaijiu;

import android.view.View;

final class UsernameFocusListener implements View.OnFocusChangeListener {
	private final ShopCarActivity activity;
	
	UsernameFocusListener(ShopCarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus == true) {
            // the first focus is skipped
            if (++this.activity.focusCount != 1) {
                // The count is held by the activity and grows only on gains, e.g. the dialog opens
                // on gains 2 and 3 but not 1.
                this.activity.username = this.activity.userPrefs.getString("username", "");
                ShopCarActivity.showCouponDialog(this.activity, this.activity.couponOptions);
            }
        }
    }
}
