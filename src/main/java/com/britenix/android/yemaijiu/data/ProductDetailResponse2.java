/*
 * Turns a product-detail answer into one GoodsInfo, then adds its image URLs and honor tags. The
 * "productDetail" object must be present, or parsing stops before product is created. The
 * GoodsInfo is stored before its keys are read, so any missing key leaves a partly filled product
 * that getProduct still returns. getProduct is the read path, and it never returns null.
 */
package com.britenix.android.yemaijiu.data;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProductDetailResponse2
		implements com.britenix.android.yemaijiu.tools.ResponseParser
{
	public String result;
	public String message;
	/**
	 * Before a successful parse this hands back a new empty GoodsInfo on every call and does not
	 * store it, so changes made to that object are lost.
	 */
	public GoodsInfo getProduct()
	{
		if (this.product == null)
			return new GoodsInfo(this);
		return this.product;
	}

	/**
	 * Working state reused during parse; imgUrlArray holds "imgUrlList" first and then
	 * "honorList".
	 */
	JSONObject productObject;
	JSONArray imgUrlArray;
	GoodsInfo product;

	@Override
	public void parse(JSONObject json)
	{
		// Logs the whole answer at info level under the tag "Test".
		Log.i("Test", "商品详情.............=" + json.toString());
		try
		{
			// the result value is read but not stored
			json.getString("result");
			this.message = json.getString("message");
			this.productObject = json.getJSONObject("productDetail");
			if ((this.productObject == null)
					|| ("null".equals(this.productObject))
					|| ("".equals(this.productObject)))
				return;
			// Example: if "brief" is missing, every field from name through the card prices is
			// set, while shortDescription, description, imgUrls and tags stay unset.
			this.product = new GoodsInfo(this);
			this.product.itemId = this.productObject
					.getString("itemId");
			this.product.itemType = this.productObject
					.getString("itemType");
			this.product.name = this.productObject.getString("name");
			this.product.enName = this.productObject.getString("enName");
			this.product.saleAmount = this.productObject
					.getString("saleAmount");
			this.product.commentNum = this.productObject
					.getString("commentNum");
			this.product.ymPrice = this.productObject
					.getString("ymPrice");
			// price comes from "marketPrice", while ymPrice and promotionPrice come from their own
			// keys.
			this.product.price = this.productObject
					.getString("marketPrice");
			this.product.promotionPrice = this.productObject
					.getString("promotionPrice");
			this.product.imageUrl = this.productObject.getString("imgUrl");
			this.product.goodCommentNum = this.productObject
					.getString("goodCommentNum");
			this.product.midCommentNum = this.productObject
					.getString("midCommentNum");
			this.product.badCommentNum = this.productObject
					.getString("badCommentNum");
			// The key is read as "sillerCardPrice", the spelling the answer uses.
			this.product.silverPrice = this.productObject
					.getString("sillerCardPrice");
			this.product.goldPrice = this.productObject
					.getString("goldCardPrice");
			this.product.platinumPrice = this.productObject
					.getString("platinumCardPrice");
			this.product.diamondPrice = this.productObject
					.getString("diamondCardPrice");
			this.product.shortDescription = this.productObject
					.getString("brief");
			this.product.description = this.productObject
					.getString("description");
			// inStore is optional. It is read only when the object has that key.
			if (this.productObject.has("inStore"))
				this.product.stockStatus = this.productObject
						.getString("inStore");
			this.imgUrlArray = this.productObject
					.getJSONArray("imgUrlList");
			// imgUrlList is read before honorList. If imgUrlList is missing, parsing stops and
			// tags stays unset.
			if ((this.imgUrlArray == null)
					|| ("null".equals(this.imgUrlArray))
					|| ("".equals(this.imgUrlArray)))
				return;
			// A new list is created on each parse, so image URLs from an earlier product do not
			// carry over.
			this.product.imgUrls = new ArrayList();
			for (int i = 0; i < this.imgUrlArray.length(); i++)
				this.product.imgUrls.add(this.imgUrlArray.getString(i));
			this.imgUrlArray = this.productObject
					.getJSONArray("honorList");
			if ((this.imgUrlArray == null)
					|| ("null".equals(this.imgUrlArray))
					|| ("".equals(this.imgUrlArray)))
				return;
			this.product.tags = new ArrayList();
			for (int i = 0; i < this.imgUrlArray.length(); i++)
				this.product.tags.add(this.imgUrlArray.getString(i));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
