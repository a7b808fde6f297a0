/*
 * Click listener that empties the activity's searchInput by setting it to an empty string. No
 * search is started and no other view is changed here.
 */
package com.britenix.android.yemaijiu;

import android.view.View;

final class ProductSearchClearClickListener implements View.OnClickListener {
    /**组件外部类的引用*/
    final ProductSearchActivity activity;
    
    ProductSearchClearClickListener(ProductSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 清空搜索框
        activity.searchInput.setText("");
    }
}
