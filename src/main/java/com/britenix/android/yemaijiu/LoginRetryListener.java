package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

/**
 * Retry for message 102. Without a network it only shows the unavailable notice. With one it shows
 * progress, and state 1 (set by PromotionLoader on failure) reloads the product detail.
 */
final class LoginRetryListener implements DialogInterface.OnClickListener {

	final DetailHandler handler;

	LoginRetryListener(DetailHandler detailHandler) {
		handler = detailHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (!NetworkUtils.isNetworkAvailable(handler.activity)) {
			NetworkUtils.showErrorDialog(handler.activity);
		} else {
			handler.activity.showProgressDialog();
			if (handler.activity.state == 1) {
				handler.activity.loadProductData();
			} else {
				int otherAction = handler.activity.state;
			}
		}
	}
}
