package com.britenix.android.yemaijiu.data;

public final class PayCenterInfo
{
	public String totalAmount;
	public String score;
	public String conversionRatio;
	public String balance;
	/**
	 * Back reference to the response that created this object.
	 */
	final CheckoutResponse owner;

	public PayCenterInfo(CheckoutResponse response)
	{
		this.owner = response;
	}
}
