/*
 * Drives page-by-page loading of a ListView. Each load runs on a new thread through LoadPageTask,
 * and the public handler and setTotalCount let the loader report back. PagingHandler then updates
 * this state on the UI thread. Scrolling to the last row requests the next page only after the
 * previous load has finished. The context must be an Activity that implements PagingListener.
 */
package com.britenix.android.yemaijiu.others;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.britenix.android.yemaijiu.R;

public final class PagingScrollListener implements AbsListView.OnScrollListener {
	Context context;

	ListView listView;

	BaseAdapter adapter;

	public Handler handler;

	ProgressDialog progressDialog;

	View footerView;

	int pageSize = 10;

	int currentPage = 1;

	/**
	 * Stays at -1 until setTotalCount is called; a 111 message without a positive count goes to
	 * onEmpty.
	 */
	int totalCount = -1;

	boolean footerAdded = false;

	int totalPages = 1;

	/**
	 * Blocks a second scroll-triggered load while one runs; it is cleared when a load starts and
	 * set again on each 111.
	 */
	boolean canLoadMore = false;

	public boolean cancelled = false;

	public String errorMessage = "";

	boolean firstLoad = true;

	public PagingScrollListener(Context ctx, ListView listView, BaseAdapter adapter) {
		this.context = ctx;
		this.handler = new PagingHandler(this);
		this.listView = listView;
		this.adapter = adapter;
		this.footerView = ((Activity) context).getLayoutInflater().inflate(R.layout.footer_progress, null);
		this.listView.setOnScrollListener(this);
		// The first page is requested through the handler (123), once the caller holds the listener
		// that its loadPage reports to.
		handler.sendEmptyMessage(123);
	}

	/**
	 * Clears the footer and counters, then loads page 1 again; PagingHandler calls this on message
	 * 123.
	 */
	public final void reset() {
		if (footerAdded) {
			footerAdded = false;
			listView.removeFooterView(footerView);
		}

		totalCount = -1;
		currentPage = 1;
		totalPages = 1;
		firstLoad = true;
		loadData();
	}

	public final void setTotalCount(int tmpTotalCount) {
		totalCount = tmpTotalCount;
	}

	/**
	 * Only a first load shows the blocking progress dialog, and later pages rely on the footer
	 * row.
	 */
	public final void loadData() {
		if (firstLoad) {
			progressDialog = null;
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("正在更新数据,请稍候……");
			progressDialog.show();
		}
		(new Thread(new LoadPageTask(this))).start();
	}

	public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// True when the last row is visible, for example first item 15 plus 5 visible equals 20
		// rows; the footer counts as a row.
		boolean loadMore = (firstVisibleItem + visibleItemCount) == totalItemCount;
		if (canLoadMore && !firstLoad) {
			// Loads more only when there is more than one page and the last page is not yet in.
			if (pageSize < totalCount && currentPage <= totalPages) {
				if (loadMore) {
					canLoadMore = false;
					loadData();

				}
			}
		}
	}

	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
	}
}
