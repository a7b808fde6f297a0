/*
 * Turns MemberRegisterTask's result codes into UI. Code 888 shows success, 999 shows the server's
 * message with a retry button (or a timeout alert when there is none), and 666 shows a generic
 * error with retry. Each message cancels the progress dialog first, unless the activity is
 * destroyed.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class MemberRegisterHandler extends  Handler {
	
	/**
	 * Package-visible so that the retry listeners can reach the activity through this handler.
	 */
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

			// successMessage holds the server's message for a non-zero result; null or empty means
			// there is nothing to show.
			if (activity.successMessage == null
					|| activity.successMessage.equals("")) {
				activity.showAlert(activity.getApplicationContext()
						.getText(R.string.errorTitle)
						.toString(), activity.getApplicationContext()
						.getText(R.string.timeout)
						.toString());
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("温馨提示");
				builder.setMessage(activity.successMessage);
				builder.setPositiveButton(R.string.retry,
						new MemberRegisterDialogListener(this));
				builder.setNegativeButton(R.string.know,
						null);
				builder.show();
			}

		} else if (msg.what == 666) {

			final AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			builder.setTitle(R.string.errorTitle);
			builder.setMessage(R.string.errorContent);
			builder.setPositiveButton(R.string.retry,
					new MemberRegisterRetryListener(this));
			builder.setNegativeButton(R.string.know,
					null);
			builder.show();
		}
	}
}
