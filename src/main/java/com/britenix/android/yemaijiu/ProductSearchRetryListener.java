/*
 * Retry button listener that shows the progress dialog before calling loadProducts again, so the
 * handler's result message can cancel that dialog.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class ProductSearchRetryListener implements DialogInterface.OnClickListener {
    /**组件外部类的引用*/
    final ProductSearchActivity activity;
    
    ProductSearchRetryListener(ProductSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        activity.showProgressDialog();
        activity.loadProducts(); // 重新加载
    }
}
