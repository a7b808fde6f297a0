/*
 * The listener for the retry button in the code-103 dialog from IndexHandler2. It keeps that
 * handler, but its click body is empty.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class IndexRetryListener2  implements DialogInterface.OnClickListener {

	private IndexHandler2 indexHandler;
	
	IndexRetryListener2(IndexHandler2 indexHandler) {
        this.indexHandler = indexHandler;
    }
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
