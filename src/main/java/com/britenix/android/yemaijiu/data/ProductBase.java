/*
 * Shared fields of order goods lines; activityType is 0 for products, 1 for presents and 2 for
 * add-on buys.
 */
package com.britenix.android.yemaijiu.data;

public class ProductBase {
	
	public String itemId;
	public String name;
	public String enName;
	public String imageUrl;
	public int number;
	public String gainScore = "0";
	public int activityType = 0;
}
