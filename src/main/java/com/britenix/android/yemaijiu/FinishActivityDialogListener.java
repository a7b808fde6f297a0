/*
 * Dialog button listener that finishes the activity reached through the given
 * ProductEvaluateListHandler; that handler attaches it to the dialog it shows for message 101.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class FinishActivityDialogListener implements DialogInterface.OnClickListener {
    /**组件外部类的引用*/
    final ProductEvaluateListHandler handler;
    
    FinishActivityDialogListener(ProductEvaluateListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.finish();
    }
}
