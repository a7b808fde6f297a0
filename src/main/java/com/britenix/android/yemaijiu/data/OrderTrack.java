package com.britenix.android.yemaijiu.data;

/**
 * Plain record of one tracking step of an order, filled by OrderDetailResponse.
 */
public final class OrderTrack {

	public String time;
	public String activity;
	public String detail;
	public String operator;
}
