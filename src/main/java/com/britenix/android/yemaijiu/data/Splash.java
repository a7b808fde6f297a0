package com.britenix.android.yemaijiu.data;

/**
 * Plain record of one splash image with its display window.
 */
public final class Splash {
	public String startTime;
	public String endTime;
	public String imageUrl;
	public String alt;
}
