/*
 * Dialog button that starts UserLoginActivity for a result with request code 2222 and a "where"
 * extra of "here", so the outcome returns to the cart activity's onActivityResult.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class LoginRedirectClickListener implements DialogInterface.OnClickListener {
	private final ShopCarActivity activity;
	
	LoginRedirectClickListener(ShopCarActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("where", "here");
		intent.putExtras(bundle);
		intent.setClass(this.activity, UserLoginActivity.class);
		this.activity.startActivityForResult(intent, 2222);
	}
}
