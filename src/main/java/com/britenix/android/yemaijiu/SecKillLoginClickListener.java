/*
 * Login dialog button for SecKillActivity. It records the selected item's itemId in
 * pendingGoodsId, then opens UserLoginActivity with a "where" extra of "here" and request code 0.
 * selectedItem must be set before this runs.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class SecKillLoginClickListener implements DialogInterface.OnClickListener {
	final SecKillActivity activity;

	SecKillLoginClickListener(final SecKillActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("where", "here");
		activity.pendingGoodsId = activity.selectedItem.itemId;
		intent.putExtras(bundle);
		intent.setClass(activity, UserLoginActivity.class);
		activity.startActivityForResult(intent, 0);
	}
}
