/*
 * Retry button for the top-level error dialog. It shows the loading indicator first and then calls
 * loadCategories again.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class CategoriesRetryListener implements DialogInterface.OnClickListener {
	
	final CategoriesHandler handler;
	
	CategoriesRetryListener(CategoriesHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		System.out.println("重试。。");
		handler.activity.showLoading();
		handler.activity.loadCategories();
	}
	
}
