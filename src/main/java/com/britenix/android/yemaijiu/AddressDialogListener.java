/*
 * Dialog button listener that submits the address through AddAddressActivity when the network is
 * available, and otherwise posts message 120 to the activity's handler so the handler deals with
 * the offline case.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class AddressDialogListener implements DialogInterface.OnClickListener {
	private final int mode;
	final AddAddressActivity activity;

	AddressDialogListener(AddAddressActivity activity) {
		this.activity = activity;
		// mode is fixed at 1 here, and every mode branch in onClick calls submitAddress.
		mode = 1;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (com.britenix.android.yemaijiu.tools.NetworkUtils.isNetworkAvailable(activity)) {
			if (mode == 1) {
				activity.submitAddress();
			} else if (mode == 2) {
				activity.submitAddress();
			} else if (mode == 3) {
				activity.submitAddress();
			}
		} else {
			activity.handler.sendMessage(activity.handler
					.obtainMessage(120));
		}
	}
}
