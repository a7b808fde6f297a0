package com.britenix.android.yemaijiu.data;

/**
 * One product of a session as ActivityListResponse parses it from "productList", with its
 * session's times and id.
 */
public final class ActivityGoodsItem
{
    public String itemId;
    public String itemType;
    public String name;
    public String enName;
    public String saleAmount;
    public String commentNum;
    public String ymPrice;
    public String marketPrice;
    /** "imgUrl" */
    public String imageUrl;
    /** "activityPrice" */
    public String price;
    public String limitAmount;
    /** "leaveAmount" */
    public String stock;
    public String curTime;
    public String startTime;
    public String endTime;
    public String sessionId;
    /** Countdown text that CountdownTask writes, e.g. "未开始" or "已结束" */
    public String status;
}
