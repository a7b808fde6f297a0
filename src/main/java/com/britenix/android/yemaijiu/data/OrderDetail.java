package com.britenix.android.yemaijiu.data;

/**
 * Plain record of one detail page, filled by OrderDetailPageResponse.
 */
public final class OrderDetail {

	public String itemId;
	public String title;
	public String content;
}
