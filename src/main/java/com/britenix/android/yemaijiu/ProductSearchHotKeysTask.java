/*
 * Runnable that requests the hot search keywords with no parameters and reports to the search
 * screen's handler. It sends 888 when keywords came back, 999 when the list is null or empty, and
 * 555 when the request failed.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.KeywordResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;
import java.util.HashMap;

final class ProductSearchHotKeysTask implements Runnable {
    /**组件外部类的引用*/
    final ProductSearchActivity activity;
    
    ProductSearchHotKeysTask(ProductSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public synchronized void run() {
        // 测试模式
        String url = ProductSearchActivity.testMode ? "http://api.store.example/search/getHotKeys.do"
                : activity.getString(R.string.search_history_url);
        // productInfo is replaced before the request, and ProductSearchHandler reads its result
        // and message for the 999 alert.
        activity.productInfo = new KeywordResponse();
        HashMap<String, String> params = new HashMap<String, String>();
        NetworkUtils.postRequest(activity, url,
                params, activity.productInfo);
        if (NetworkUtils.resultCode == 1) {
            // 有热搜关键词时保存并通知显示
            if (activity.productInfo.keywords != null
                    && activity.productInfo.keywords.size() > 0) {
                // historyList is replaced only when keywords exist, so an empty response keeps the
                // previous list.
                activity.historyList = activity.productInfo.keywords;
                activity.handler.sendMessage(activity.handler
                        .obtainMessage(888));
            } else {
                activity.handler.sendMessage(activity.handler
                        .obtainMessage(999));
            }
        } else {
            activity.handler.sendMessage(activity.handler
                    .obtainMessage(555));
        }
    }
}
