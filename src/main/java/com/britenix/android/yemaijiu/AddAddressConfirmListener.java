package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * 确认删除地址点击监听器
 */
final class AddAddressConfirmListener implements
		DialogInterface.OnClickListener {

	final AddAddressActivity activity;

	AddAddressConfirmListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Passes the shown address's id, so the delete targets that address.
		AddAddressActivity.deleteAddress(activity, activity.existingAddress.itemId);
	}
}
