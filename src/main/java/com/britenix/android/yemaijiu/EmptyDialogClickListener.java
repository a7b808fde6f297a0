/*
 * Dialog button listener for the evaluation screen whose onClick is empty, so a press has no
 * effect of its own here.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    /**组件外部类的引用*/
    final ProductEvaluate evaluate;
    
    EmptyDialogClickListener(ProductEvaluate evaluate) {
        this.evaluate = evaluate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
