/*
 * Retry button for the paging dialogs. It sets firstLoad so the progress dialog shows again and
 * the next 111 takes the setup branch, then reloads the current page without resetting the
 * counters.
 */
package com.britenix.android.yemaijiu.others;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

	RetryClickListener(PagingScrollListener pagingScrollListener) {
		this.owner = pagingScrollListener;
	}

	final PagingScrollListener owner;

	public void onClick(DialogInterface dialogInterface, int which) {
		owner.firstLoad = true;
		owner.loadData();
	}

}
