/*
 * Parses one order's detail reply into its header, tracking steps, charges and a single mixed
 * goods list. The result and message are read in their own try block, then, only when the result
 * is "0", six sections are read one after another, each in its own try block. A missing key or bad
 * value in one section is printed and abandons just that section, leaving objects or lists already
 * created in it partly filled while later sections still parse. The goods list collects products,
 * then presents, then add-on buys, and activityType tells them apart.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.tools.ResponseParser;

public final class OrderDetailResponse implements ResponseParser {

	/**
	 * Stays "" if "result" is missing, which skips every section below.
	 */
	public String resultCode = "";
	public String message;
	
	public OrderInfo orderInfo;
	public ArrayList orderTracks;
	public ArrayList goods;
	public ChargeInfo chargeInfo;
	
	@Override
	public void parse(JSONObject json) {
		JSONObject jobj;
		JSONArray array;
		try {
			resultCode = json.getString("result");
			message = json.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sections are kept in separate try blocks so one malformed section does not drop the
		// others.
		if("0".equals(resultCode)) {
			try {
				jobj = json.getJSONObject("orderInfo");
				if(jobj != null) {
					orderInfo = new OrderInfo();
					orderInfo.itemId = jobj.getString("itemId");
					orderInfo.status = jobj.getString("status");
					orderInfo.carryType = jobj.getString("carryType");
					orderInfo.carrier = jobj.getString("carrier");
					orderInfo.carryItemId = jobj.getString("carryItemId");
					orderInfo.carrierWebSite = jobj.getString("carrierWebSite");
					orderInfo.time = jobj.getString("time");
					// The server key is lowercase "paytype", unlike the field name; "postalcode"
					// below is likewise lowercase.
					orderInfo.payType = jobj.getString("paytype");
					orderInfo.deliverTime = jobj.getString("deliverTime");
					orderInfo.invoiceInfo = jobj.getString("invoiceInfo");
					orderInfo.remark = jobj.getString("remark");
					orderInfo.receiverName = jobj.getString("receiverName");
					orderInfo.address = jobj.getString("address");
					orderInfo.postalCode = jobj.getString("postalcode");
					orderInfo.mobile = jobj.getString("mobile");
					orderInfo.phone = jobj.getString("phone");
					orderInfo.payTypeCode =jobj.getString("payTypeCode");
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			try {
				// Tracking steps keep server order; orderTracks stays null when the array is
				// empty.
				array = json.getJSONArray("orderTrackList");
				if(array != null&&array.length()>0) {
					orderTracks = new ArrayList();
					for(int i = 0, len = array.length(); i < len; i++) {
						OrderTrack _item = new OrderTrack();
						jobj = array.getJSONObject(i);
						_item.time = jobj.getString("time");
						_item.activity = jobj.getString("activity");
						_item.detail = jobj.getString("detail");
						_item.operator = jobj.getString("operator");
						orderTracks.add(_item);
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			try {
				jobj = json.getJSONObject("chargeInfo");
				if(jobj != null) {
					chargeInfo = new ChargeInfo();
					chargeInfo.totalAmount = jobj.getString("totalAmount");
					chargeInfo.couponAmount = jobj.getString("couponAmount");
					chargeInfo.freightAmount = jobj.getString("freightAmount");
					chargeInfo.scoreAmount = jobj.getString("scoreAmount");
					chargeInfo.ymAccountAmount = jobj.getString("ymAccountAmount");
					chargeInfo.ymCouponAmount = jobj.getString("ymCouponAmount");
					chargeInfo.presentCardAmount = jobj.getString("presentCardAmount");
					chargeInfo.gainScore = jobj.getString("gainScore");
					chargeInfo.realAmount = jobj.getString("realAmount");
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			try {
				// Products go into goods first and keep activityType 0 from ProductBase; their
				// gainScore comes from the reply.
				array = json.getJSONArray("productList");
				if(array!=null&&array.length()>0) {
					goods = new ArrayList();
					for(int i=0,len=array.length();i<len;++i) {
						ProductItem item = new ProductItem();
						jobj = array.getJSONObject(i);
						item.itemId = jobj.getString("itemId");
						item.name = jobj.getString("name");
						item.enName = jobj.getString("enName");
						item.saleAmount = jobj.getString("saleAmount");
						item.commentNum = jobj.getString("commentNum");
						item.ymPrice = jobj.getString("ymPrice");
						item.marketPrice = jobj.getString("marketPrice");
						item.promotionPrice = jobj.getString("promotionPrice");
						item.imageUrl = jobj.getString("imgUrl");
						// getInt fails on a non-numeric "number", abandoning the rest of the
						// product list from that entry on.
						item.number = jobj.getInt("number");
						item.gainScore = jobj.getString("gainScore");
						goods.add(item);
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			try {
				// Presents are appended after products; gainScore keeps the ProductBase default
				// "0".
				array = json.getJSONArray("presentList");
				if(array!=null&&array.length()>0) {
					// Creates goods here when no products were parsed, so presents alone still
					// form a list.
					if(goods==null) {
						goods = new ArrayList();
					}
					for(int i=0,len=array.length();i<len;++i) {
						PresentItem item = new PresentItem();
						jobj = array.getJSONObject(i);
						item.itemId = jobj.getString("itemId");
						item.name = jobj.getString("name");
						item.enName = jobj.getString("enName");
						item.activityName = jobj.getString("activityName");
						item.activityPrice = jobj.getString("activityPrice");
						item.number = jobj.getInt("number");
						item.imageUrl = jobj.getString("imgUrl");
						// Type 1 marks a present so consumers of the mixed goods list can tell it
						// from a product.
						item.activityType = 1;
						goods.add(item);
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
			try {
				// Add-on buys come last in goods, after products and presents.
				array = json.getJSONArray("addBuyList");
				if(array!=null&&array.length()>0) {
					if(goods==null) {
						goods = new ArrayList();
					}
					for(int i=0,len=array.length();i<len;++i) {
						AddBuyItem item = new AddBuyItem();
						jobj = array.getJSONObject(i);
						item.activityName = jobj.getString("activityName");
						item.itemId = jobj.getString("itemId");
						item.name = jobj.getString("name");
						item.enName = jobj.getString("enName");
						// salePrice and activityPrice are both taken from the same "activityPrice"
						// key, so they always hold equal values.
						item.salePrice = jobj.getString("activityPrice");
						item.activityPrice = jobj.getString("activityPrice");
						item.cheapAmount = jobj.getString("cheapAmount");
						item.number = jobj.getInt("number");
						item.imageUrl = jobj.getString("imgUrl");
						// Type 2 marks an add-on buy line in goods.
						item.activityType = 2;
						goods.add(item);
					}
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
}
