/*
 * Reads an order-promotion answer into an OrderInfo2 and a list of Promotion objects. The result
 * code is not checked before "orderInfo" and "promotionList" are read. A failure is swallowed
 * silently: nothing is printed and no field is reset. Fields set before the failing key keep their
 * new values.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import com.britenix.android.yemaijiu.tools.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderPromotionResponse implements ResponseParser
{
	public String result;
	public String message;
	public OrderInfo2 order;
	public ArrayList promotions;
	private JSONArray promotionArray;
	private Promotion currentPromotion;

	public final void parse(JSONObject json)
	{
		try
		{
			this.result = json.getString("result");
			this.message = json.getString("message");
			// A new OrderInfo2 is stored before its keys are read, so a missing "remark" leaves
			// order holding only itemId.
			this.order = new OrderInfo2();
			this.order.itemId = json.getJSONObject("orderInfo").getString("itemId");
			this.order.remark = json.getJSONObject("orderInfo").getString("remark");
			this.order.totalAmount = json.getJSONObject("orderInfo").getString("totalAmount");
			this.promotionArray = null;
			this.promotionArray = json.getJSONArray("promotionList");
			// promotions is replaced only for a non-empty array; an empty one leaves the earlier
			// list, null on a fresh object.
			if ((this.promotionArray != null) && (this.promotionArray.length() > 0))
			{
				this.promotions = new ArrayList();
				for (int i = 0; i < this.promotionArray.length(); i++)
				{
					this.currentPromotion = new Promotion();
					// Each getJSONObject(i) call returns the same entry, so the four reads below
					// all describe one promotion.
					this.currentPromotion.itemId = this.promotionArray.getJSONObject(i).getString("itemId");
					this.currentPromotion.name = this.promotionArray.getJSONObject(i).getString("name");
					this.currentPromotion.marketPrice = this.promotionArray.getJSONObject(i).getString("marketPrice");
					this.currentPromotion.imgUrl = this.promotionArray.getJSONObject(i).getString("imgUrl");
					this.promotions.add(this.currentPromotion);
				}
			}
		}
		catch (Exception e)
		{
		}
	}
}
