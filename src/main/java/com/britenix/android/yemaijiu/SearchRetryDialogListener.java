/*
 * Retry button listener for the search load-failure dialog. It shows the loading dialog first,
 * then reloads products with the activity's current sortType.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class SearchRetryDialogListener implements DialogInterface.OnClickListener {
    /**组件外部类的引用*/
    final ProductListBySearchHandler handler;
    
    SearchRetryDialogListener(ProductListBySearchHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.showLoadingDialog();
        handler.activity
                .loadProducts(handler.activity.sortType);
    }
}
