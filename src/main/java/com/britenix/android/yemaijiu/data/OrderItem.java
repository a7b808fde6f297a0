package com.britenix.android.yemaijiu.data;

/**
 * Plain summary record of one order in a list, filled by OrderListResponse.
 */
public final class OrderItem {
	
	public String itemId;
	public String status;
	public String payType;
	public String time;
	public String name;
	public String totalAmount;
		
}
