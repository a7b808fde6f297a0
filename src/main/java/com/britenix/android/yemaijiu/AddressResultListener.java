/*
 * Dialog button handler that sets "refresh" true on the activity's launching intent, returns that
 * intent with result code 555, and finishes the activity.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;

final class AddressResultListener implements DialogInterface.OnClickListener {

	final AddAddressActivity activity;

	AddressResultListener(AddAddressActivity addAddressActivity) {
		activity = addAddressActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = activity.getIntent();
		intent.putExtra("refresh", true);
		activity.setResult(555, intent);
		activity.finish();
	}
}
