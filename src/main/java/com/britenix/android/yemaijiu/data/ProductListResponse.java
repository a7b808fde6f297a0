/*
 * Turns a product-list answer into Product objects plus a total count. Nothing past the message is
 * read unless result is "0". "totalCount" is read before the list, so if it is absent or not an
 * integer, products keeps its earlier value. Like addresses, products is stored before the loop,
 * so a bad entry leaves the entries read so far.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import com.britenix.android.yemaijiu.tools.ResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductListResponse implements ResponseParser
{
	public ArrayList products;
	/**
	 * Starts as "" so a failed read of "result" still compares unequal to "0".
	 */
	public String result = "";
	public String message;
	public int totalCount;

	public void parse(JSONObject json)
	{
		try
		{
			result = json.getString("result");
			message = json.getString("message");
			if ("0".equals(result))
			{
				totalCount = json.getInt("totalCount");
				JSONArray productArray = json.getJSONArray("productList");
				if ((productArray != null) && (productArray.length() > 0))
				{
					// Not created for an empty array, so products stays null on a fresh object
					// when the page has no items.
					products = new ArrayList();
					int count = productArray.length();
					for (int i = 0; i < count; i++)
					{
						Product product = new Product();
						JSONObject productJson = productArray.getJSONObject(i);
						product.itemId = productJson.getString("itemId");
						product.name = productJson.getString("name");
						product.enName = productJson.getString("enName");
						product.favoritePrice = productJson.getString("favoritePrice");
						product.nowPrice = productJson.getString("nowPrice");
						product.imgUrl = productJson.getString("imgUrl");
						products.add(product);
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
