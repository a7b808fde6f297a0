/*
 * Handles the results of the hot-keyword load on the search screen and does nothing once the
 * activity is destroyed. Code 888 shows the keywords, 555 shows the network dialog and 999 shows
 * an alert. Each of these cancels the progress dialog when one is present.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 热搜关键词加载结果更新UI
 */
final class ProductSearchHandler extends Handler {
    /**组件外部类的引用*/
    final ProductSearchActivity activity;
    
    ProductSearchHandler(ProductSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if(activity.destroyed) {
            return;
        }
        if (message.what == 888) {
            Log.i("thread", "ok");
            activity.showResults();
            if (activity.progressDialog != null) {
                activity.progressDialog.cancel();
            }
        } else if (message.what == 555) {
            Log.i("thread", "bad");
            if (activity.progressDialog != null) {
                activity.progressDialog.cancel();
            }
            activity.showNetworkDialog();
        } else if (message.what == 999) {
            Log.i("thread", "no");
            if (activity.progressDialog != null) {
                activity.progressDialog.cancel();
            }
            // The builder is created once and kept on the activity, so repeated 999 messages reuse
            // it, and each setTitle and setMessage overwrites the last.
            if (activity.alertBuilder == null) {
                activity.alertBuilder = new AlertDialog.Builder(
                		activity);
            }
            // A "failure" result shows the server's result and message. Any other result,
            // including null, shows the generic empty error.
            if (activity.productInfo.result != null
                    && activity.productInfo.result.equals("failure")) {
                activity.alertBuilder.setTitle(activity.productInfo.result);
                activity.alertBuilder.setMessage(activity.productInfo.message);
            } else {
                activity.alertBuilder.setTitle(R.string.error_title);
                activity.alertBuilder.setMessage(R.string.empty_error);
            }
            activity.alertBuilder.setPositiveButton("确定", null);
            activity.alertBuilder.show();
        }
    }
}
