package com.britenix.android.yemaijiu;

import android.view.View;

/**
 * Submit button click handler; validation and sending both happen in submitEvaluation.
 */
final class ProductEvaluateSubmitListener implements View.OnClickListener {
    /**组件外部类的引用*/
    final ProductEvaluate evaluate;
    
    ProductEvaluateSubmitListener(ProductEvaluate evaluate) {
        this.evaluate = evaluate;
    }

    @Override
    public void onClick(View v) {
        evaluate.submitEvaluation();
    }
}
