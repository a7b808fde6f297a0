/*
 * Shared key names and values that requests send as headers or form parameters.
 */
package com.britenix.android.yemaijiu.tools;

/**
 * 声明共用的常量
 */
public final class Constant
{
    public static String sourceIdKey = "sourceId";
    public static String sourceIdValue = "ShopShopA27";
    public static String subSourceIdValue = "ShopShopA27";
    public static String udidValue = "";
    public static String timeStampKey = "timeStamp";
}
