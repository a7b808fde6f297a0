/*
 * Key listener on the coupon input that submits the typed code: on key release of Enter or D-pad
 * center it hides the keyboard and refreshes the cart with it, or shows a dialog when the input is
 * empty.
 */
package com.britenix.android.yemaijiu;

import android.view.KeyEvent;
import android.view.View;

final class DiscountCodeKeyListener implements View.OnKeyListener {
	private final ShopCarActivity activity;
	
	DiscountCodeKeyListener(ShopCarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Other keys and the key-down event return false, so one press submits only once.
		if ((keyCode != KeyEvent.KEYCODE_ENTER) && (keyCode != KeyEvent.KEYCODE_DPAD_CENTER)) {
			return false;
		} else {
			if (event.getAction() != KeyEvent.ACTION_UP) {
				return false;
			} else {
				this.activity.hideKeyboard();
				String discountCode = this.activity.couponInput.getText().toString();
				if (("".equals(discountCode)) || (discountCode == null)) {
					this.activity.showDialog(2131100063);
					return true;
				} else {
					this.activity.pendingCouponCode = discountCode;
					// Lets the next cart result show its coupon notice, as a picked code does.
					this.activity.couponSelected = true;
					this.activity.refreshCartData();
					return true;
				}
			} 
		} 
	}
}
