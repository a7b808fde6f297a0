package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * Login button of a dialog. It records the selected item in goodsId, then starts
 * UserLoginActivity with request code 0.
 */
final class SecKillActivity2LoginClickListener implements DialogInterface.OnClickListener {
	final SecKillActivity2 activity;

	SecKillActivity2LoginClickListener(final SecKillActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// "where" = "here" is the only extra handed to the login screen.
		bundle.putString("where", "here");
		activity.goodsId = activity.selectedItem.itemId;
		intent.putExtras(bundle);
		intent.setClass(activity, UserLoginActivity.class);
		activity.startActivityForResult(intent, 0);
	}
}
