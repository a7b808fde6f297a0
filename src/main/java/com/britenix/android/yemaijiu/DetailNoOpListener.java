/*
 * Dialog button handler tied to the product detail screen; clicking does nothing beyond the
 * dialog's own dismissal.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class DetailNoOpListener implements DialogInterface.OnClickListener {

	final SecKillProductDetailActivity activity;

	DetailNoOpListener(SecKillProductDetailActivity secKillProductDetailActivity) {
		activity = secKillProductDetailActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
