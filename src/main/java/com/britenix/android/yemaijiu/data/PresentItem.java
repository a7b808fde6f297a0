package com.britenix.android.yemaijiu.data;

/**
 * Present line of an order, marked activityType 1 by OrderDetailResponse.
 */
public final class PresentItem extends ProductBase {

	public String activityName;
	public String activityPrice;
}
