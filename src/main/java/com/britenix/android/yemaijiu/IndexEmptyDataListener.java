/*
 * OK listener for the empty-data dialog. Its onClick does nothing, so clicking only closes the
 * dialog.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class IndexEmptyDataListener implements DialogInterface.OnClickListener {
	final IndexHandler handler;

	IndexEmptyDataListener(IndexHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
