package com.britenix.android.yemaijiu.data;

import java.io.Serializable;

/**
 * Charge breakdown of one order. Every amount is kept as the server's string. Serializable so it
 * can travel as the "chargeInfo" extra.
 */
public final class ChargeInfo implements Serializable {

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
