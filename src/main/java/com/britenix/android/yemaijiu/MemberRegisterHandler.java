package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class MemberRegisterHandler extends  Handler {
	
	MemberRegisterActivity activity;
	
	MemberRegisterHandler(MemberRegisterActivity activity) {
        this.activity = activity;

    }

	@Override
	public final void handleMessage(Message msg) {
		if (activity.destroyed) {
			return;
		}
		if (activity.progressDialog != null) {
			activity.progressDialog.cancel();
		}

		if (msg.what == 888) {
			MemberRegisterActivity.showRegisterSuccess(activity);
		} else if (msg.what == 999) {

			if (activity.successMessage == null
					|| activity.successMessage.equals("")) {
				activity.showAlert(activity.getApplicationContext()
						.getText(2131099713)
						.toString(), activity.getApplicationContext()
						.getText(2131099716)
						.toString());
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("温馨提示");
				builder.setMessage(activity.successMessage);
				builder.setPositiveButton(2131099724,
						new MemberRegisterDialogListener(this));
				builder.setNegativeButton(2131099725,
						null);
				builder.show();
			}

		} else if (msg.what == 666) {

			final AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			builder.setTitle(2131099713);
			builder.setMessage(2131099715);
			builder.setPositiveButton(2131099724,
					new MemberRegisterRetryListener(this));
			builder.setNegativeButton(2131099725,
					null);
			builder.show();
		}
	}
}
