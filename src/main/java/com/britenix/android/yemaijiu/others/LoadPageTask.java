/*
 * Runs on a fresh thread and asks the listener's context, cast to PagingListener, to load the
 * listener's current page with its page size.
 */
package com.britenix.android.yemaijiu.others;

final class LoadPageTask implements Runnable {

	LoadPageTask(PagingScrollListener pagingScrollListener) {
		this.owner = pagingScrollListener;
	}

	final PagingScrollListener owner;

	public void run() {
		((PagingListener) owner.context).loadPage(owner.currentPage, owner.pageSize);
	}

}
