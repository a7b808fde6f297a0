/*
 * One browsed-goods row as stored and read by BrowseRecordDb, with prices kept as text.
 */
package com.britenix.android.yemaijiu.others;

public final class BrowseRecord {
	public String goodsId;
	public String imgUrl;
	public String goodsName;
	public String engName;
	public String price;
	public String payPrice;
}
