/*
 * Header fields of one order, filled by OrderDetailResponse from "orderInfo"; every value is kept
 * as the server's string, including status and pay type codes.
 */
package com.britenix.android.yemaijiu.data;

public final class OrderInfo {
	
	public String itemId;
	public String status;
	public String carryType;
	public String carrier;
	public String carryItemId;
	public String carrierWebSite;
	public String time;
	public String payType;
	public String deliverTime;
	public String invoiceInfo;
	public String remark;
	public String receiverName;
	public String address;
	public String postalCode;
	public String mobile;
	public String phone;
	public String payTypeCode;
}
