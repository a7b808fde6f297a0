/*
 * Scroll listener that pages in more evaluations when the list reaches its last row, and removes
 * the footer once pageIndex passes totalPages.
 */
package com.britenix.android.yemaijiu;

import android.widget.AbsListView;

final class ProductEvaluateListScrollListener implements AbsListView.OnScrollListener {
    /**组件外部类的引用*/
    final ProductEvaluateListActivity activity;
    
    ProductEvaluateListScrollListener(ProductEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (activity.evaluateItems != null) {
            // 首次加载不触发事件
            if (activity.firstLoad) {
                activity.firstLoad = false;
            } else {
                // 总页数不为0且还有下一页未加载时继续加载
                if ((activity.totalPages != 0 && activity.pageIndex <= activity.totalPages)) {
                    // A load starts only when the last visible row is the last row and canLoadMore
                    // is true. The first visible row must also have moved past the position
                    // recorded at the previous load, so one scroll position cannot fire twice.
                    if (firstVisibleItem + visibleItemCount == totalItemCount
                            && activity.canLoadMore == true
                            && activity.selectedPosition < firstVisibleItem) {
                        activity.changeFooterView();
                        activity.loadEvaluates(activity.evaluateType);
                        activity.selectedPosition = firstVisibleItem;
                    }
                } else {
                    // 已经加载到最后一页，移除加载条
                    activity.evaluateListView.removeFooterView(activity.footerView);
                    activity.deleteFooterView();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
