/*
 * View click listener that closes the ProductEvaluate screen by calling finish on it, with no
 * confirmation step.
 */
package com.britenix.android.yemaijiu;

import android.view.View;

final class ProductEvaluateCloseListener implements View.OnClickListener {
    /**组件外部类的引用*/
    final ProductEvaluate evaluate;
    
    ProductEvaluateCloseListener(ProductEvaluate evaluate) {
        this.evaluate = evaluate;
    }

    @Override
    public void onClick(View v) {
        evaluate.finish();
    }
}
