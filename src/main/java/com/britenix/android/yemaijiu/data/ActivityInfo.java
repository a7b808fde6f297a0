/*
 * Holds one flash-sale activity's times and product items, with a link back to the
 * FlashSaleResponse that built it.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

public final class ActivityInfo
{
    public String itemId;

    public String startTime;

    public String endTime;

    public String curTime;

    public ArrayList items;

    final FlashSaleResponse response;

    public ActivityInfo(FlashSaleResponse response)
    {
        this.response = response;
    }
}
