/*
 * Applies paging results on the UI thread, doing nothing once the owner is cancelled. Code 111
 * means a page arrived, 121 shows the error message, 123 resets and reloads, and 131 reports a
 * timeout. Both dialogs retry through RetryClickListener.
 */
package com.britenix.android.yemaijiu.others;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class PagingHandler extends Handler {
	PagingHandler(PagingScrollListener pagingScrollListener) {
		this.owner = pagingScrollListener;
	}

	final PagingScrollListener owner;

	public void handleMessage(Message message) {
		if (!owner.cancelled) {
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
			}

			switch (message.what) {
			case 111:
				if (owner.totalCount > 0) {
					// This is ceiling division; for example, 25 items at 10 per page gives (25 +
					// 9) / 10 = 3 pages.
					owner.totalPages = (owner.totalCount + owner.pageSize - 1) / owner.pageSize;

					if (owner.currentPage <= owner.totalPages) {
						// Advances to the page the next load will request; past totalPages once
						// the last page is in.
						owner.currentPage++;
					}
					owner.canLoadMore = true;
					if (owner.firstLoad) {
						owner.firstLoad = false;
						// The footer is shown only when there is more than one page.
						if (owner.totalCount > owner.pageSize) {
							owner.footerAdded = true;
							owner.listView.addFooterView(owner.footerView, null, false);
						}

						if (owner.adapter != null) {
							owner.listView.setAdapter(owner.adapter);
							owner.adapter.notifyDataSetChanged();
						}
					} else {
						if (owner.adapter != null) {
							owner.adapter.notifyDataSetChanged();
						}

						// Once the last page is in, currentPage exceeds totalPages, so the footer
						// goes and onScroll stops asking for more.
						if (owner.currentPage > owner.totalPages) {
							owner.footerAdded = false;
							owner.listView.removeFooterView(owner.footerView);
						}
					}
				} else {
					((PagingListener) owner.context).onEmpty();
				}
				break;
			case 121:
				(new AlertDialog.Builder(owner.context)).setTitle("温馨提示").setMessage(owner.errorMessage)
						.setPositiveButton("重试", new RetryClickListener(owner))
						.setNegativeButton("取消", null).show();
				break;
			case 123:
				owner.reset();
				break;
			case 131:
				(new AlertDialog.Builder(owner.context)).setTitle("温馨提示").setMessage("连接超时,是否重试？")
						.setPositiveButton("重试", new RetryClickListener(owner))
						.setNegativeButton("取消", null).show();
				break;
			default:
				break;
			}
		}
	}
}
