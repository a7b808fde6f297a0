/*
 * Turns message codes from the evaluation list loading work into screen updates on
 * ProductEvaluateListActivity. Each handled code first cancels the loading dialog when one exists.
 * After that, 100 shows the list, 102 offers a retry dialog, 107 swaps in the empty view if no
 * items are held, and 101 shows a dialog whose button finishes the activity. Code 104 only cancels
 * the dialog. Any message that arrives after the activity's destroyed flag is set is dropped.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ProductEvaluateListHandler extends Handler {
    /**组件外部类的引用*/
    final ProductEvaluateListActivity activity;

    ProductEvaluateListHandler(ProductEvaluateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dropping late messages keeps dialogs and view changes off a screen that has already been
        // destroyed.
        if(activity.destroyed) {
            return;
        }
        switch (msg.what) {
            /** 成功加载评论列表 */
            case 100: // 成功加载评论列表
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.cancel();
                }
                activity.showEvaluateList();
                break;
            // 加载列表失败
            case 102:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.cancel();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.error_title);
                builder.setMessage(R.string.unavailable_error);
                // Retry goes through RetryLoadDialogListener2, which checks the network again
                // before reloading.
                builder.setPositiveButton(R.string.button_retry,
                        new RetryLoadDialogListener2(this));
                builder.setNegativeButton(R.string.button_cancel, null);
                builder.show();
                break;
            case 104:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.cancel();
                }
                break;
            // 没有评论数据
            case 107:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.cancel();
                }
                // The empty view replaces the list only when nothing was loaded before, so an
                // empty later page leaves the items already shown visible.
                if (activity.evaluateItems == null
                        || activity.evaluateItems.size() == 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.evaluateListView.setVisibility(View.GONE);
                }
                break;
            case 101:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.cancel();
                }
                builder = new AlertDialog.Builder(activity);
                builder.setPositiveButton("确定",
                        new FinishActivityDialogListener(this));
                builder.show();
                break;
            default:
                break;
        }
    }
}
