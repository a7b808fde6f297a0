/*
 * Touch listener that does nothing and returns false, so the touch is not consumed and the view
 * handles it as usual.
 */
package com.britenix.android.yemaijiu;

import android.view.MotionEvent;
import android.view.View;

final class ProductSearchTouchListener implements View.OnTouchListener {
    /**组件外部类的引用*/
    final ProductSearchActivity activity;
    
    ProductSearchTouchListener(ProductSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
