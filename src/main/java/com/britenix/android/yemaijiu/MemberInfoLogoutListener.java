package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class MemberInfoLogoutListener  implements DialogInterface.OnClickListener {
	
	private MemberInfoActivity activity;
	
	MemberInfoLogoutListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		MemberInfoActivity.clearMemberSession(activity);

		activity.userPrefs
				.edit()
				.putInt("shopcartnum", 0)
				.putString("username", "")
				.putString("yesmywinenumber", "")
				.putString("username", "")
				.putBoolean("isLogin", false).commit();

		activity.finish();
	}

}
