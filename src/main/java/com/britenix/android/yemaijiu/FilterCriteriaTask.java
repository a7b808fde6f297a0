/*
 * Fetches the filter criteria and reports to the activity's handler with a message code. Results
 * are stored on the activity before the message goes out, so the handler can read them.
 * filterResponse is stored every time, and the five item lists only when the server's result code
 * is "0". Code 100 means success, 101 a non-zero server result and 102 that
 * NetworkUtils.resultCode was not 1.
 */
package com.britenix.android.yemaijiu;

import java.util.HashMap;

import com.britenix.android.yemaijiu.data.WineFilterResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class FilterCriteriaTask implements Runnable {
    final OrderFilterActivity activity;

    FilterCriteriaTask(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String url;
        if (OrderFilterActivity.useBuiltInUrls) {
            url = "http://api.shop.example/search/getSearchCriterias.do";
        } else {
            url = this.activity.getString(R.string.wine_list_api_filter);
        }

        // The request goes out with an empty parameter map.
        HashMap params = new HashMap();
        this.activity.filterResponse = new WineFilterResponse();
        NetworkUtils.postRequest(this.activity, url, params, this.activity.filterResponse);
        // NetworkUtils.resultCode is a static field read right after the call, so it reflects
        // whatever status postRequest left there.
        if (NetworkUtils.resultCode == 1) {
            if ("0".equals(this.activity.filterResponse.resultCode)) {
                this.activity.colorItems = this.activity.filterResponse.wineClasses;
                this.activity.brandItems = this.activity.filterResponse.areas;
                this.activity.priceItems = this.activity.filterResponse.grapeTypes;
                this.activity.sizeItems = this.activity.filterResponse.priceRanges;
                this.activity.categoryItems = this.activity.filterResponse.others;
                this.activity.handler.sendEmptyMessage(100);
            } else {
                this.activity.handler.sendEmptyMessage(101);
            }
        } else {
            this.activity.handler.sendEmptyMessage(102);
        }

    }
}
