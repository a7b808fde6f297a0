/*
 * Applies search result message codes to ProductListBySearchActivity and ignores every message
 * while the activity is destroyed or not resumed. Code 888 appends the pending items and 777 only
 * cancels the loading dialog. Code 999 shows an alert, and 666 offers retry or cancel. Code 101
 * hides both the empty layout and the product list and shows the no-results text.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

final class ProductListBySearchHandler extends Handler {
    /**组件外部类的引用*/
    final ProductListBySearchActivity activity;
    
    ProductListBySearchHandler(ProductListBySearchActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages are dropped rather than kept while the screen is paused, so a result that
        // arrives in the background is not applied when the screen returns.
        if(activity.destroyed || !activity.resumed) {
            return;
        }
        if (message.what == 777) {
            Log.i("thread", "pro");
            if (activity.loadingDialog != null) {
                activity.loadingDialog.cancel();
            }
            // 显示搜索结果
        } else if (message.what == 888) {
            activity.appendItems();
            if (activity.loadingDialog != null) {
                activity.loadingDialog.cancel();
            }
            /** 无商品 */
        } else if (message.what == 999) {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.cancel();
            }
            AlertDialog.Builder alertBuilder1 = new AlertDialog.Builder(
            		activity);
            // The load task copies the response result into both brandFilter and priceFilter and
            // the message into categoryFilter. A result of "failure" therefore shows the server's
            // result as the title and its message as the body. Any other non-"0" result gets the
            // generic empty error.
            if (activity.brandFilter != null && activity.brandFilter.equals("failure")) {
                alertBuilder1.setTitle(activity.priceFilter);
                alertBuilder1.setMessage(activity.categoryFilter);
            } else {
                alertBuilder1.setTitle(R.string.error_title);
                alertBuilder1.setMessage(R.string.empty_error);
            }
            alertBuilder1.setPositiveButton("确定", null);
            alertBuilder1.show();
            // 加载失败
        } else if (message.what == 666) {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.cancel();
            }
            AlertDialog.Builder alertBuilder1 = new AlertDialog.Builder(
            		activity);
            alertBuilder1.setTitle(R.string.error_title);
            alertBuilder1.setMessage(R.string.unavailable_error);
            // Retry reloads with the current sortType, and cancel removes the list footer.
            alertBuilder1.setPositiveButton("重试", new SearchRetryDialogListener(this));
            alertBuilder1.setNegativeButton("取消", new SearchCancelFooterListener(this));
            alertBuilder1.show();
        } else if (message.what == 101) {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.cancel();
            }
            activity.emptyLayout.setVisibility(View.GONE);
            activity.productListView.setVisibility(View.GONE);
            ((TextView) activity
                    .findViewById(R.id.product_list_by_search_no))
                    .setVisibility(View.VISIBLE);
        }
    }
}
