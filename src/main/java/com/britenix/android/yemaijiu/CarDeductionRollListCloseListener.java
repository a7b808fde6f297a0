/*
 * Dialog button listener that ends CarDeductionRollListActivity with result code 501, whichever
 * button was pressed.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class CarDeductionRollListCloseListener implements DialogInterface.OnClickListener {
	
	final CarDeductionRollListActivity activity;
	
	CarDeductionRollListCloseListener(CarDeductionRollListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// The result is set before finish so the caller receives 501 when this activity closes.
		activity.setResult(501);
		activity.finish();
	}

}
