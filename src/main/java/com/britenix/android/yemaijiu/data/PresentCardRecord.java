package com.britenix.android.yemaijiu.data;

/**
 * Plain record of one gift card usage entry, filled by PresentCardDetailResponse.
 */
public final class PresentCardRecord {
	
	public String orderId;
	public String time;
	public String deplete;
	public String balance;
	public String orderRef;
}
