/*
 * Holds one add-on purchase line of an order, filled by OrderDetailResponse.
 */
package com.britenix.android.yemaijiu.data;

public final class AddBuyItem extends ProductBase {
	public String activityName;
	public String activityPrice;
	public String salePrice;
	public String cheapAmount;
}
