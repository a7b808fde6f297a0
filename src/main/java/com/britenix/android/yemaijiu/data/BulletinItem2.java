/*
 * Holds one home-page bulletin's id and title, plus the HomeResponse that built it.
 */
package com.britenix.android.yemaijiu.data;

public final class BulletinItem2
{
	public String itemId;
	public String title;
	final HomeResponse owner;

	public BulletinItem2(HomeResponse response)
	{
		this.owner = response;
	}
}
