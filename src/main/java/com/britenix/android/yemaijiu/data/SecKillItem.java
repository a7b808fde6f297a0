package com.britenix.android.yemaijiu.data;

/**
 * One product of a seckill session as FlashSaleResponse parses it from "productList".
 */
public final class SecKillItem
{
    public String itemId;
    public String name;
    public String enName;
    public String saleAmount;
    public String commentNum;
    public String ymPrice;
    public String marketPrice;
    /** "imgUrl" */
    public String imageUrl;
    public String activityPrice;
    public String limitAmount;
    /** "leaveAmount" */
    public String stock;
    /**
     * The FlashSaleResponse that built this product.
     */
    final FlashSaleResponse response;

    public SecKillItem(FlashSaleResponse response)
    {
        this.response = response;
    }
}
