/*
 * Runnable that fetches one page of evaluations for the activity's item and reports the outcome to
 * the activity's handler. It posts itemId, the given type, defaultType as the page size and
 * pageIndex as the page. On success it appends the returned comments to evaluateItems, recomputes
 * totalPages and sends 100. An empty page sends 107, and a failed request sends 102 after
 * createUnavailableDialog.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.CommentListResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;
import java.util.HashMap;

final class ProductEvaluateListLoadTask implements Runnable {
    /**组件外部类的引用*/
    final ProductEvaluateListActivity activity;
    private final String type;

    ProductEvaluateListLoadTask(ProductEvaluateListActivity activity,
            String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        String requestUrl = activity.testMode ? "http://api.store.example/goodsInfo/getGoodsComments.do"
                : activity.getString(R.string.get_evaluates_url);
        // 加载评论列表
        activity.evaluateModel = new CommentListResponse();
        HashMap<String, String> requestArgs = new HashMap<String, String>();
        requestArgs.put("itemId", activity.itemId);
        requestArgs.put("type", type);
        requestArgs.put("pageSize", activity.defaultType);
        requestArgs.put("page", String.valueOf(activity.pageIndex));
        NetworkUtils.postRequest(activity, requestUrl, requestArgs, activity.evaluateModel);
        if (NetworkUtils.resultCode == 1) {
            if (activity.evaluateModel.comments != null && activity.evaluateModel.comments.size() > 0) {
                if (activity.evaluateItems != null) {
                    activity.evaluateItems.addAll(activity.evaluateModel.comments);
                } else {
                    activity.evaluateItems = activity.evaluateModel.comments;
                }
                // Ceiling division: a totalCount of 23 with a page size of 10 gives (23 + 10 - 1)
                // / 10 = 3 pages. Both strings must parse as integers, or a NumberFormatException
                // ends the run.
                activity.totalPages = (Integer.parseInt(activity.evaluateModel.totalCount)
                        + Integer.parseInt(activity.defaultType) - 1) / Integer.parseInt(activity.defaultType);
                activity.handler.sendEmptyMessage(100);
            } else {
                activity.handler.sendEmptyMessage(107);
            }
        } else {
            activity.createUnavailableDialog();
            activity.handler.sendEmptyMessage(102);
        }
    }
}
