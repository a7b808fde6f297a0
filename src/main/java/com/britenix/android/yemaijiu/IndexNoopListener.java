/*
 * A dialog button listener for the product list screen whose click body is empty, so pressing the
 * button only closes the dialog.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class IndexNoopListener  implements DialogInterface.OnClickListener {
	
	@SuppressWarnings("unused")
	private IndexListType activity;
	
	IndexNoopListener(IndexListType activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}
