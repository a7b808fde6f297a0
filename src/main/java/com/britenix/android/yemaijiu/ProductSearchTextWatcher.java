/*
 * Text watcher that styles the search box as the user types. Trimmed text that is not empty gets
 * black text with the clear control shown; otherwise the text turns grey and the control is
 * hidden.
 */
package com.britenix.android.yemaijiu;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ProductSearchTextWatcher implements TextWatcher {
    /**组件外部类的引用*/
    final ProductSearchActivity activity;
    
    ProductSearchTextWatcher(ProductSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable e) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
            int before, int count) {
        // 搜索框文字颜色更改
        if (activity.searchInput.getText() != null
                && !"".equals(activity.searchInput.getText()
                        .toString().trim())) {
            // Colours are ARGB: 0xff000000 is opaque black and 0xff999999 is opaque grey.
            activity.searchInput.setTextColor(0xff000000);
            activity.clearButton.setVisibility(View.VISIBLE);
        }
        // Whitespace-only input counts as empty after trim, so typing spaces keeps the grey colour
        // and the hidden clear control.
        if ("".equals(activity.searchInput.getText()
                .toString().trim())
                || activity.searchInput.getText() == null) {
            activity.searchInput.setTextColor(0xff999999);
            activity.clearButton.setVisibility(View.GONE);
        }
    }
}
