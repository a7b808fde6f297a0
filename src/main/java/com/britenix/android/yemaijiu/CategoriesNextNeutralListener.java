/*
 * Neutral button listener for the 102 dialog. Its click changes nothing, and the dialog closes as
 * AlertDialog buttons do.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class CategoriesNextNeutralListener implements DialogInterface.OnClickListener {

	final CategoriesNextHandler handler;
	
	CategoriesNextNeutralListener(CategoriesNextHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	}

}
