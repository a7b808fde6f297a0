/*
 * Cancel button listener for the search load-failure dialog. It removes the loading footer from
 * the product list so that no loading row stays visible.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class SearchCancelFooterListener implements DialogInterface.OnClickListener {
    /**组件外部类的引用*/
    final ProductListBySearchHandler handler;
    
    SearchCancelFooterListener(ProductListBySearchHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.productListView
                .removeFooterView(handler.activity.footerView);
    }
}
