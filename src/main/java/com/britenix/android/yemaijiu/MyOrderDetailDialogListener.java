/*
 * A dialog button listener whose action picks the work: 1 reloads the order detail, 2 cancels the
 * order, and any other value does nothing. MyOrderDetailHandler tests the same 1 and 2 values as
 * loadMode.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class MyOrderDetailDialogListener implements DialogInterface.OnClickListener {
	
	private MyOrderDetailActivity activity;
	
	private final int action;
	
	MyOrderDetailDialogListener(MyOrderDetailActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (action == 1){
			activity.loadOrderDetail();
		} else if (action == 2){
			MyOrderDetailActivity.cancelOrder(activity);
		}
	}

}
