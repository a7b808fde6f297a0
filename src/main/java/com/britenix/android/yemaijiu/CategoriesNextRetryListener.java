/*
 * Retry button for the 101 dialog. It requests the children of the parentId stored on the
 * handler's activity again, through CategoriesNextActivity.requestChildren.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class CategoriesNextRetryListener implements DialogInterface.OnClickListener {

	final CategoriesNextHandler handler;
	
	CategoriesNextRetryListener(CategoriesNextHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		CategoriesNextActivity.requestChildren(handler.activity, handler.activity.parentId);
	}

}
