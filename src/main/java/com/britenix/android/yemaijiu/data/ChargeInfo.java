package com.britenix.android.yemaijiu.data;

/**
 * Charge breakdown of one order. Every amount is kept as the server's string.
 */
public final class ChargeInfo {

	public String totalAmount;
	public String couponAmount;
	public String freightAmount;
	public String scoreAmount;
	public String ymAccountAmount;
	public String ymCouponAmount;
	public String presentCardAmount;
	public String gainScore;
	public String realAmount;
}
