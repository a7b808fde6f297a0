package com.britenix.android.yemaijiu.data;

/**
 * Regular product line of an order, keeping activityType 0 from ProductBase.
 */
public final class ProductItem extends ProductBase {

	public String saleAmount;
	public String commentNum;
	public String ymPrice;
	public String marketPrice;
	public String promotionPrice;

}
