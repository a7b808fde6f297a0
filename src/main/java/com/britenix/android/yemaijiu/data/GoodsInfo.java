package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

/**
 * One product as ProductDetailResponse2 parses it from "productDetail"; the detail screen shows it.
 */
public final class GoodsInfo
{
	public String itemId;
	public String itemType;
	public String name;
	public String enName;
	public String saleAmount;
	public String commentNum;
	public String ymPrice;
	/** "marketPrice" */
	public String price;
	public String promotionPrice;
	/** "imgUrl" */
	public String imageUrl;
	public String goodCommentNum;
	public String midCommentNum;
	public String badCommentNum;
	/** "sillerCardPrice", "goldCardPrice", "platinumCardPrice", "diamondCardPrice" */
	public String silverPrice;
	public String goldPrice;
	public String platinumPrice;
	public String diamondPrice;
	/** "brief" (HTML) */
	public String shortDescription;
	public String description;
	/** "inStore": "0" not for sale, "1" for sale */
	public String stockStatus;
	public String firstInfo;
	public String secondInfo;
	public String thirdInfo;
	/** "imgUrlList" */
	public ArrayList<String> imgUrls;
	/** "honorList" */
	public ArrayList tags;
	/**
	 * The ProductDetailResponse2 that built this product.
	 */
	final ProductDetailResponse2 response;

	public GoodsInfo(ProductDetailResponse2 response)
	{
		this.response = response;
	}
}
