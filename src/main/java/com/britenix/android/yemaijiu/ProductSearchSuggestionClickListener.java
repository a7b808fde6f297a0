/*
 * Item click listener on the keyword list. It hides the keyboard, records the chosen keyword
 * locally and opens ProductListBySearchActivity for that keyword.
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

final class ProductSearchSuggestionClickListener implements
        AdapterView.OnItemClickListener {
    /**组件外部类的引用*/
    final ProductSearchActivity activity;
    
    ProductSearchSuggestionClickListener(ProductSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        // 搜索ListView搜索建议列表中某项被点击
        activity.inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        Bundle bunlde = new Bundle();
        // The keyword is read from historyList at the clicked position, so that list must match
        // the adapter's rows one for one.
        bunlde.putString("keyword",
                activity.historyList.get(position)
                        .toString().trim());
        bunlde.putString("isIndex", "no");
        bunlde.putString("topics", "search");
        activity.recordSearch(
                activity.historyList.get(position)
                        .toString().trim()); // 记录本地搜索纪录
        Intent intent = new Intent(
        		activity, ProductListBySearchActivity.class);
        intent.putExtras(bunlde);
        // The result screen is started for a result with request code 0, the same code used when
        // opening details from search results.
        activity.startActivityForResult(intent, 0);
    }
}
