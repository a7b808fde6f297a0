/*
 * Runs on the looper thread and turns result codes for the add-address screen into alert dialogs,
 * after cancelling any progress dialog. Codes 111 and 114 show the activity's stored message, and
 * 117 and 120 show string resources.
 */
package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;

final class AddAddressHandler extends Handler {

	private AddAddressActivity activity;

	AddAddressHandler(AddAddressActivity addAddressActivity) {
		this.activity = addAddressActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Messages are dropped once the activity is destroyed or firstRun is false, so no dialog
		// is shown on a dead window and the progress dialog is left as it is.
		if (activity.destroyed || !activity.firstRun) {
			return;
		}

		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}

		if (msg.what == 111) {
			AddAddressActivity.showResultAlert(activity,
					"温馨提示",
					activity.message);

		} else if (msg.what == 114) {
			AddAddressActivity.showAlertVia(activity,
					"温馨提示",
					activity.message);

		} else if (msg.what == 117) {
			AddAddressActivity.showChoiceAlert(activity,
					"温馨提示",
					activity.getString(R.string.timeout));

		} else if (msg.what == 120) {
			AddAddressActivity.showAlertVia(activity,
					"温馨提示",
					activity.getString(R.string.nonetwork));
		}

	}

}
