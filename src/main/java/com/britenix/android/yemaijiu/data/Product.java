/*
 * Holds one product-list entry; prices are kept as the strings received.
 */
package com.britenix.android.yemaijiu.data;

public final class Product
{
	public String itemId;
	public String name;
	public String enName;
	public String favoritePrice;
	public String nowPrice;
	public String imgUrl;
}
