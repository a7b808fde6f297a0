/*
 * Holds one entry of the home page's bottom list, plus the HomeResponse that built it.
 */
package com.britenix.android.yemaijiu.data;

public final class BottomItem
{
	public String itemId;
	public String type;
	public String title;
	public String imgUrl;
	final HomeResponse owner;

	public BottomItem(HomeResponse response)
	{
		this.owner = response;
	}
}
