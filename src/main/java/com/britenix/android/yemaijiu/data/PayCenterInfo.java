package com.britenix.android.yemaijiu.data;

public final class PayCenterInfo
{
	public String totalAmount;
	public String score;
	public String conversionRatio;
	public String balance;
	// 支付中心 id, name and url (read by the cart's settlement path, not filled by the parser)
	public String id;
	public String name;
	public String url;
	/**
	 * Back reference to the response that created this object.
	 */
	final CheckoutResponse owner;

	public PayCenterInfo(CheckoutResponse response)
	{
		this.owner = response;
	}
}
