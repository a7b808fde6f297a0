/*
 * One session from an activity list: its id, times and products, with a link back to the
 * ActivityListResponse that parsed it.
 */
package com.britenix.android.yemaijiu.data;

import java.util.List;

public final class ActivitySession
{
    public String itemId;

    public String startTime;

    public String endTime;

    public String curTime;

    public List<ActivityGoodsItem> products;

    final ActivityListResponse response;

    public ActivitySession(ActivityListResponse response)
    {
        this.response = response;
    }

}
