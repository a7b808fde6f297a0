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
		if (activity.destroyed || !activity.active) {
			return;
		}

		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}

		if (msg.what == 111) {
			activity.showAlert(
					"温馨提示",
					activity.alertMessage);

		} else if (msg.what == 114) {
			activity.showMessageAlert(
					"温馨提示",
					activity.alertMessage);

		} else if (msg.what == 117) {
			activity.showErrorAlert(
					"温馨提示",
					activity.getString(2131099716));

		} else if (msg.what == 120) {
			activity.showMessageAlert(
					"温馨提示",
					activity.getString(2131099714));
		}

	}

}
