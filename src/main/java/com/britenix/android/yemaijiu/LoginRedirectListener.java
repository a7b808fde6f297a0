/*
 * Dialog button listener that opens UserLoginActivity with an explicit intent, using the held
 * ProductEvaluate as the context; the current screen is not finished.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;

final class LoginRedirectListener implements DialogInterface.OnClickListener {
    /**组件外部类的引用*/
    final ProductEvaluate evaluate;
    
    LoginRedirectListener(ProductEvaluate evaluate) {
        this.evaluate = evaluate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 跳转到登录窗口
        Intent intent = new Intent();
        intent.setClass(evaluate, UserLoginActivity.class);
        evaluate.startActivity(intent);
    }
}
