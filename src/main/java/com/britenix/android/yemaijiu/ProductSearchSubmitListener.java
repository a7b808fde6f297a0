/*
 * Click listener whose only work is to call openCapture on the search activity; nothing from the
 * search box is read first.
 */
package com.britenix.android.yemaijiu;

import android.view.View;

final class ProductSearchSubmitListener implements View.OnClickListener {
    /**组件外部类的引用*/
    final ProductSearchActivity activity;
    
    ProductSearchSubmitListener(ProductSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * The scan control: opens the barcode scanner.
     */
    @Override
    public void onClick(View v) {
        activity.openCapture();
    }
}
