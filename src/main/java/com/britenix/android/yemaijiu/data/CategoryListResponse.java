/*
 * Reads a category-list answer into CategoryItem objects, one per entry of "categoryList". The
 * result code is not checked first, so an answer without "categoryList" throws and leaves
 * categories unchanged. Any failure inside the loop leaves categories holding the entries read so
 * far.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CategoryListResponse
		implements com.britenix.android.yemaijiu.tools.ResponseParser
{
	public String result;
	public String message;
	/**
	 * Working state for the loop: the array, the entry being read and its CategoryItem,
	 * overwritten on every pass.
	 */
	JSONArray categoryArray;
	JSONObject categoryObject;
	CategoryItem currentCategory;
	public ArrayList categories;

	public void parse(JSONObject json)
	{
		try
		{
			this.result = json.getString("result");
			this.message = json.getString("message");
			this.categoryArray = json.getJSONArray("categoryList");
			if (("null".equals(this.categoryArray))
					|| ("".equals(this.categoryArray))
					|| (this.categoryArray == null))
				return;
			// Replaced on each parse that reaches this line, so earlier results are dropped even
			// if this pass fails midway.
			this.categories = new ArrayList();
			for (int i = 0; i < this.categoryArray.length(); i++)
			{
				this.categoryObject = this.categoryArray.getJSONObject(i);
				this.currentCategory = new CategoryItem();
				this.currentCategory.itemId = this.categoryObject
						.getString("itemId");
				this.currentCategory.categoryName = this.categoryObject
						.getString("name");
				this.currentCategory.parentCode = this.categoryObject
						.getString("parentId");
				this.currentCategory.isHasSub = this.categoryObject
						.getString("isHasSub");
				this.currentCategory.imageUrl = this.categoryObject
						.getString("imgUrl");
				this.categories.add(this.currentCategory);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
