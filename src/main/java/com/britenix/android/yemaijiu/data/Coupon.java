package com.britenix.android.yemaijiu.data;

/**
 * Plain record of one coupon, filled by CouponListResponse.
 */
public final class Coupon {

	public String itemId;
	public String closeTime;
	public String type;
	public String  money;
	public String introduce;
	
}
