/*
 * Scroll listener that asks the search activity for the next page when the last row comes into
 * view, as long as more pages remain.
 */
package com.britenix.android.yemaijiu;

import android.widget.AbsListView;

/**
 * 滚动加载
 */
final class ProductListBySearchScrollListener implements
        AbsListView.OnScrollListener {
    /**组件外部类的引用*/
    final ProductListBySearchActivity activity;
    
    ProductListBySearchScrollListener(ProductListBySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (activity.pendingItems != null) {
            // 首次加载不触发事件
            if (activity.isScrolling) {
            	activity.isScrolling = false;
            } else {
                // 总页数不为0且还有下一页未加载时继续加载
            	if ((activity.totalPages != 0 && activity.loadedPages != activity.totalPages)
                        && activity.pageNumber <= activity.totalPages) {
                    // selectedPosition records firstVisibleItem at each load, so a new load needs
                    // the list to have scrolled further down than the last time.
                    if (firstVisibleItem + visibleItemCount == totalItemCount
                            && activity.hasMore == true
                            && activity.selectedPosition < firstVisibleItem) {
                    	// hasMore is cleared before loadProducts so later scroll events cannot start a
                    	// second request. Only other code can set it true again.
                    	activity.hasMore = false;
                        activity.loadProducts(activity.sortType);
                        activity.selectedPosition = firstVisibleItem;
                    }
                } else {
                    // 已经加载到最后一页，移除加载条
                	activity.productListView.removeFooterView(activity.footerView);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        
    }
}
