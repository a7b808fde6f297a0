/*
 * Choice listener on SubmitOrderActivity that records the picked index as deductionIndex, then
 * opens classes[which] for a result with request code 111, passing the data that option needs.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;

final class PaymentMethodDialogListener implements DialogInterface.OnClickListener {
	private final Class[] classes;
	final SubmitOrderActivity activity;

	@SuppressWarnings("rawtypes")
	PaymentMethodDialogListener(SubmitOrderActivity activity, Class[] classes) {
		this.activity = activity;
		this.classes = classes;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deductionIndex = which;
		Intent intent = new Intent();
		// Index 0 sends contactName and contactMobile as score and conversionRatio, 1 sends
		// contactAddress as balance, 2 the coupon list and 3 the gift list. classes needs an entry
		// for every index the dialog offers.
		if(which ==0){
			intent.putExtra("score", activity.contactName);
			intent.putExtra("conversionRatio",activity.contactMobile);
		}else if(which == 1){
			intent.putExtra("balance",activity.contactAddress);
		}else if(which == 2){
			intent.putExtra("ymCouponList", activity.couponList);
		}else if(which == 3){
			intent.putExtra("presentCard", activity.giftList);
		}
		intent.setClass(activity, classes[which]);
		activity.startActivityForResult(intent,
				111);
		// The chooser is cancelled only after the next screen has been started.
		dialog.cancel();
	}
}
