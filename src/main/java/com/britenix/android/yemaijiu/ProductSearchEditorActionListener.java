/*
 * Editor action listener that runs performSearch for every keyboard action on the search box.
 */
package com.britenix.android.yemaijiu;

import android.view.KeyEvent;
import android.widget.TextView;

final class ProductSearchEditorActionListener implements TextView.OnEditorActionListener {
    /**组件外部类的引用*/
    final ProductSearchActivity activity;
    
    ProductSearchEditorActionListener(ProductSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.performSearch();
        // Returning false leaves the action unconsumed, so the platform's default handling still
        // runs.
        return false;
    }
}
