/*
 * Logs the user out when the dialog button is pressed. It clears user data, resets the cart count,
 * credentials and login flag, blanks the member type and weblogid, then finishes.
 */
package com.britenix.android.yemaijiu;

import android.content.Context;
import android.content.DialogInterface;

final class MemberInfoLogoutListener  implements DialogInterface.OnClickListener {
	
	private MemberInfoActivity activity;
	
	MemberInfoLogoutListener(MemberInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		MemberInfoActivity.clearUserData(activity);

		// commit writes each preference file before finish, so the next screen reads the
		// logged-out state.
		activity.userPrefs
				.edit()
				.putInt("shopcartnum", 0)
				.putString("username", "")
				.putString("yesmywinenumber", "")
				.putString("password", "")
				.putBoolean("isLogin", false).commit();
		activity.getSharedPreferences("membertype", Context.MODE_PRIVATE).edit().putString("membertype", "").commit();
		// 同时清除服务器会话
		activity.getSharedPreferences("httphead", Context.MODE_PRIVATE).edit().putString("weblogid", "").commit();

		activity.finish();
	}

}
