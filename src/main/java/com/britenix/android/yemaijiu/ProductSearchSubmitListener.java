package com.britenix.android.yemaijiu;

import android.view.View;

final class ProductSearchSubmitListener implements View.OnClickListener {
    /**组件外部类的引用*/
    final ProductSearchActivity activity;
    
    ProductSearchSubmitListener(ProductSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Despite its name, this click reloads the hot keywords rather than searching.
     */
    @Override
    public void onClick(View v) {
        activity.loadProducts();
    }
}
