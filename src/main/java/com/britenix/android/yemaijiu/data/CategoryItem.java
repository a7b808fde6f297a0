package com.britenix.android.yemaijiu.data;

/**
 * One entry of the home topic list or of a category list. Topics fill itemId, type, title and
 * both image URLs; categories fill itemId, categoryName, parentCode, isHasSub and imageUrl.
 */
public final class CategoryItem
{
	public String itemId;
	public String type;
	public String title;
	public String imageUrl;
	public String largeImageUrl;
	public String categoryName;
	public String parentCode;
	/**
	 * "0" when the category has no sub categories.
	 */
	public String isHasSub;
}
