/*
 * Closes the registration screen from a dialog button, either by returning to the caller or by
 * bringing the index screen forward.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;

final class MemberRegisterCloseListener implements  DialogInterface.OnClickListener {
	
	private MemberRegisterActivity activity;
	
	MemberRegisterCloseListener(MemberRegisterActivity activity) {
		this.activity = activity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With a non-empty where extra, only the value "here" sets result 1111 and finishes; any
		// other value leaves the screen open. With no where extra, IndexActivity is brought
		// forward with REORDER_TO_FRONT and this screen finishes.
		if (activity.getIntent() != null
				&& activity.getIntent().getExtras() != null
				&& activity.getIntent().getExtras().get("where") != null
				&& !"".equals(activity.getIntent().getExtras().get(
						"where"))) {
			if ("here".equals(activity.getIntent().getExtras()
					.get("where"))) {
				activity.setResult(1111);
				activity.finish();
			}
		} else {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.setClass(activity, IndexActivity.class);
			activity.startActivityForResult(intent, 0);
			activity.finish();
		}
	}
}
