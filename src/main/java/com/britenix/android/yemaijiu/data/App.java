/*
 * Plain record of one downloadable app entry, filled by AppListResponse.
 */
package com.britenix.android.yemaijiu.data;

public final class App {

	public String itemId;
	public String name;
	public String description;
	public String imageUrl;
	public String downloadUrl;
}
