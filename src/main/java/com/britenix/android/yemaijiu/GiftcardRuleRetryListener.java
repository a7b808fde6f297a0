/*
 * Retry button of the gift card rules dialog; it reruns loadData on the activity held by the given
 * GiftcardRuleHandler.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class GiftcardRuleRetryListener implements
		DialogInterface.OnClickListener {
	final GiftcardRuleHandler handler;

	GiftcardRuleRetryListener(GiftcardRuleHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.activity.loadData();
	}
}
