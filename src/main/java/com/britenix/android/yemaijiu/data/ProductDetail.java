package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

/**
 * One promotion product as ProductDetailResponse parses it from "productDetail"; the seckill
 * detail screen shows it.
 */
public final class ProductDetail
{
    public String itemId;
    public String name;
    public String enName;
    public String saleAmount;
    public String commentNum;
    public String ymPrice;
    /** "marketPrice" */
    public String price;
    /** "imgUrl" */
    public String imageUrl;
    public String goodCommentNum;
    public String midCommentNum;
    public String badCommentNum;
    public String sillerCardPrice;
    public String goldCardPrice;
    public String platinumCardPrice;
    public String diamondCardPrice;
    public String promotionPrice;
    /** "activityPrice" */
    public String secKillPrice;
    public String limitAmount;
    /** "leaveAmount" */
    public String stock;
    /** "brief" (HTML) */
    public String viewPoint;
    public String description;
    public String extraInfo1;
    public String extraInfo2;
    public String extraInfo3;
    public ArrayList<String> imgUrlList;
    /** "honorList" */
    public ArrayList specList;
    /**
     * The ProductDetailResponse that built this product.
     */
    final ProductDetailResponse response;

    public ProductDetail(ProductDetailResponse response)
    {
        this.response = response;
    }
}
