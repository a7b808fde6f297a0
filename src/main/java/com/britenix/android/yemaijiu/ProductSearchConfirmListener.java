/*
 * Search button listener that hides the soft keyboard, clears the adapter's selected flag,
 * refreshes the list and then runs performSearch.
 */
package com.britenix.android.yemaijiu;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ProductSearchConfirmListener implements View.OnClickListener {
    /**组件外部类的引用*/
    final ProductSearchActivity activity;
    
    ProductSearchConfirmListener(ProductSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        // The adapter is notified right after selected changes, so its rows are redrawn before the
        // search starts.
        activity.adapter.selected = false;
        activity.adapter.notifyDataSetChanged();
        activity.performSearch();
    }
}
