/*
 * Callbacks a paging screen implements: loadPage fetches one page and onEmpty reports no data.
 */
package com.britenix.android.yemaijiu.others;

public abstract interface PagingListener {

	public abstract void loadPage(int currentPage, int pageSize);

	public abstract void onEmpty();
}
