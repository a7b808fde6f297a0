package com.britenix.android.yemaijiu.data;

/**
 * Plain record of one bulletin headline, filled by BulletinList.
 */
public final class BulletinItem {

	public String itemId;
	public String title;
	public String time;
}
