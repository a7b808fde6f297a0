/*
 * Pages the product list from scroll events. When the last row becomes visible and hasMore is set,
 * it clears hasMore and calls loadGoods for the next page; IndexHandler2 sets hasMore again
 * afterwards.
 */
package com.britenix.android.yemaijiu;

import android.widget.AbsListView;

final class IndexScrollListener  implements AbsListView.OnScrollListener {
	
	private IndexListType activity;
	
	IndexScrollListener(IndexListType activity) {
        this.activity = activity;
    }

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (activity.extraItems != null) {

			// The first onScroll call is skipped, so no load starts before the user scrolls.
			if (activity.firstLoad) {
				activity.firstLoad = false;
			} else if (activity.pageCount != 0 && activity.pageNumber <= activity.pageCount) {

				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& activity.hasMore) {
					// lastVisibleIndex blocks a second request for the same bottom position, such
					// as a repeated event with firstVisibleItem unchanged.
					if (activity.lastVisibleIndex >= firstVisibleItem) {
						return;
					}

					activity.hasMore = false;
					activity.loadGoods(activity.categoryId);
					activity.lastVisibleIndex = firstVisibleItem;
				}

			} else {
				// Once pageNumber passes pageCount, or pageCount is 0, the footer is removed.
				activity.goodsList.removeFooterView(activity.footerView);
			}

		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
