/*
 * Turns member-screen result codes into UI, cancelling the loading dialog in every case. Code 888
 * shows member data, 999 shows the server message or a timeout text, 666 asks for confirmation,
 * and 103 and 104 show fixed alerts. Code 102 stores memberId as weblogid, opens MoreActivity and
 * finishes with result 1111.
 */
package com.britenix.android.yemaijiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

final class MemberInfoHandler  extends  Handler {
	
	private MemberInfoActivity activity;
	
	MemberInfoHandler(MemberInfoActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public final void handleMessage(Message msg) {
		if (activity.destroyed) {
			return;
		}
		if (msg.what == 102) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.cancel();
			}

			// commit writes weblogid to the httphead preferences synchronously, so it is stored
			// before the next screen starts.
			SharedPreferences preferences = activity.getSharedPreferences(
					"httphead", Context.MODE_PRIVATE);
			preferences.edit().putString("weblogid", activity.memberId)
					.commit();
			Intent intent = new Intent(activity, MoreActivity.class);
			activity.startActivityForResult(intent, 0);
			// Result 1111 is set before finish so that the screen that opened this one receives
			// it.
			activity.setResult(1111);
			activity.finish();
		} else if (msg.what == 103) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.cancel();
			}

			MemberInfoActivity.showAlert(activity, "温馨提示", "时间超时");
		} else if (msg.what == 104) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.cancel();
			}

			MemberInfoActivity.showAlert(activity, "温馨提示", "获取数据失败");

		} else if (msg.what == 888) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.cancel();
			}

			MemberInfoActivity.showMemberData(activity);
		} else if (msg.what == 999) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.cancel();
			}

			// A null or empty memberName means the server sent no message, so the generic timeout
			// text is shown instead.
			if (activity.memberName == null || "".equals(activity.memberName)) {
				MemberInfoActivity.showAlert(
						activity,
						activity.getApplicationContext()
								.getText(R.string.errorTitle)
								.toString(),
						activity.getApplicationContext()
								.getText(
										R.string.timeout)
								.toString());
			} else {
				MemberInfoActivity.showAlert(activity,
						"温馨提示", activity.memberName);
			}
		} else if (msg.what == 666) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.cancel();
			}

			MemberInfoActivity.showConfirmDialog(activity);
		}

	}

}
