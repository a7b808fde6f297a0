/*
 * Dialog button listener holding an AddAddressActivity; its onClick body is empty, so a click runs
 * no code here.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class AddAddressEmptyListener implements DialogInterface.OnClickListener {
	final AddAddressActivity activity;

	AddAddressEmptyListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
