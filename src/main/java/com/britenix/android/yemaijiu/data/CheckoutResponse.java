/*
 * Turns a checkout answer into pay-center totals, address, pay types, delivery times, charges,
 * usage statuses, present cards and coupons. One shared object is created on the first getInstance
 * call, and every later call returns it, so all callers see the last parse. Fields are never reset
 * between parses. Each list is replaced only when its array is non-empty, so an empty array in a
 * later answer leaves the list from an earlier answer in place.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import com.britenix.android.yemaijiu.others.Pair;
import com.britenix.android.yemaijiu.tools.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CheckoutResponse implements ResponseParser
{
	/**
	 * The single shared object; it is created lazily by getInstance and kept for the life of the
	 * class.
	 */
	private static CheckoutResponse instance;
	public String result;
	public String message;
	public String activityMessage;
	// 支付中心信息
	public PayCenterInfo payCenter;
	// 收货地址
	public AddressInfo address;
	// 支付方式列表
	public ArrayList payTypes;
	// 送货时间列表
	public ArrayList deliverTimes;
	// 费用信息
	public ChargeInfo charge;
	public UsageStatus scoreStatus;
	public UsageStatus ymBalanceStatus;
	public ArrayList ymCouponStatuses;
	public ArrayList presentCardStatuses;
	public ArrayList boundPresentCards;
	public ArrayList usedPresentCards;
	// 优惠券列表
	public ArrayList ymCoupons;

	/**
	 * Private so getInstance is the only way to obtain an object.
	 */
	private CheckoutResponse()
	{
	}

	public static CheckoutResponse getInstance()
	{
		if (instance == null)
			instance = new CheckoutResponse();
		return instance;
	}

	/**
	 * Sections are read in a fixed order. The first missing key or wrong type throws, gets
	 * printed, and stops parsing, so later sections keep their earlier values; result is then
	 * cleared, so callers, which check for "0", see the answer as failed.
	 */
	@Override
	public final void parse(JSONObject json)
	{
		try
		{
			result = json.getString("result");
			message = json.getString("message");
			// "activityMessage" must be present: a missing key throws here and ends parsing with
			// result cleared.
			if (json.getString("activityMessage") != null)
			{
				activityMessage = json.getString("activityMessage");
			}
			JSONObject payCenterJson = json.getJSONObject("payCenterInfo");
			if (payCenterJson != null)
			{
				// Only the four amounts below are set; id, name and url on PayCenterInfo are not
				// touched by this parser.
				payCenter = new PayCenterInfo(this);
				payCenter.totalAmount = payCenterJson.getString("totalAmount");
				payCenter.score = payCenterJson.getString("score");
				payCenter.conversionRatio = payCenterJson
						.getString("conversionRatio");
				payCenter.balance = payCenterJson.getString("balance");
			}
			JSONObject addressJson = json.getJSONObject("address");
			if (addressJson != null)
			{
				address = new AddressInfo();
				address.itemId = addressJson.getString("itemId");
				address.name = addressJson.getString("name");
				address.provinceId = addressJson.getString("provinceId");
				address.province = addressJson.getString("province");
				address.cityId = addressJson.getString("cityId");
				address.city = addressJson.getString("city");
				address.areaId = addressJson.getString("areaId");
				address.area = addressJson.getString("area");
				address.address = addressJson.getString("address");
				address.postalcode = addressJson.getString("postalcode");
				address.mobile = addressJson.getString("mobile");
				address.phone = addressJson.getString("phone");
			}
			JSONArray payTypeArray = json.getJSONArray("paytypeList");
			// Example: a first answer with two pay types and a second with "paytypeList": []
			// leaves payTypes holding the first answer's two Pairs.
			if ((payTypeArray != null) && (payTypeArray.length() > 0))
			{
				payTypes = new ArrayList();
				int count = payTypeArray.length();
				for (int i = 0; i < count; i++)
				{
					JSONObject payTypeJson = payTypeArray.getJSONObject(i);
					// first holds the id and second the display name; delivery times and coupons
					// use Pair the same way.
					Pair payType = new Pair();
					payType.first = payTypeJson.getString("itemId");
					payType.second = payTypeJson.getString("name");
					payTypes.add(payType);
				}
			}
			JSONArray deliverTimeArray = json.getJSONArray("deliverTimeList");
			if ((deliverTimeArray != null) && (deliverTimeArray.length() > 0))
			{
				deliverTimes = new ArrayList();
				int count = deliverTimeArray.length();
				for (int i = 0; i < count; i++)
				{
					JSONObject deliverTimeJson = deliverTimeArray
							.getJSONObject(i);
					Pair deliverTime = new Pair();
					deliverTime.first = deliverTimeJson.getString("itemId");
					deliverTime.second = deliverTimeJson.getString("name");
					deliverTimes.add(deliverTime);
				}
			}
			JSONObject chargeJson = json.getJSONObject("chargeInfo");
			if (chargeJson != null)
			{
				// All amounts are kept as the strings sent; nothing here converts or checks them.
				charge = new ChargeInfo();
				charge.totalAmount = chargeJson.getString("totalAmount");
				charge.couponAmount = chargeJson.getString("couponAmount");
				charge.freightAmount = chargeJson.getString("freightAmount");
				charge.scoreAmount = chargeJson.getString("scoreAmount");
				charge.ymAccountAmount = chargeJson.getString("ymAccountAmount");
				charge.ymCouponAmount = chargeJson.getString("ymCouponAmount");
				charge.presentCardAmount = chargeJson
						.getString("presentCardAmount");
				charge.realAmount = chargeJson.getString("realAmount");
				// The score, balance, coupon and card statuses sit inside "chargeInfo", so they
				// are read only after all eight charge amounts were read.
				JSONObject scoreStatusJson = chargeJson
						.getJSONObject("scoreStatus");
				if (scoreStatusJson != null)
				{
					scoreStatus = new UsageStatus();
					scoreStatus.result = scoreStatusJson.getString("result");
					scoreStatus.message = scoreStatusJson.getString("message");
					// usedValue holds a different key for each kind of status: "scoreUsed" here,
					// "balanceUsed", "ymCouponID" and "presentCardID" below.
					scoreStatus.usedValue = scoreStatusJson
							.getString("scoreUsed");
				}
				JSONObject ymBalanceStatusJson = chargeJson
						.getJSONObject("ymBalanceStatus");
				if (ymBalanceStatusJson != null)
				{
					ymBalanceStatus = new UsageStatus();
					ymBalanceStatus.result = ymBalanceStatusJson
							.getString("result");
					ymBalanceStatus.message = ymBalanceStatusJson
							.getString("message");
					ymBalanceStatus.usedValue = ymBalanceStatusJson
							.getString("balanceUsed");
				}
				JSONArray ymCouponStatusArray = chargeJson
						.getJSONArray("ymCouponListStatus");
				if ((ymCouponStatusArray != null)
						&& (ymCouponStatusArray.length() > 0))
				{
					ymCouponStatuses = new ArrayList();
					int count = ymCouponStatusArray.length();
					for (int i = 0; i < count; i++)
					{
						UsageStatus ymCouponStatus = new UsageStatus();
						JSONObject ymCouponStatusJson = ymCouponStatusArray
								.getJSONObject(i);
						ymCouponStatus.result = ymCouponStatusJson
								.getString("result");
						ymCouponStatus.message = ymCouponStatusJson
								.getString("message");
						ymCouponStatus.usedValue = ymCouponStatusJson
								.getString("ymCouponID");
						ymCouponStatuses.add(ymCouponStatus);
					}
				}
				JSONArray presentCardStatusArray = chargeJson
						.getJSONArray("presentCardListStatus");
				if ((presentCardStatusArray != null)
						&& (presentCardStatusArray.length() > 0))
				{
					presentCardStatuses = new ArrayList();
					int count = presentCardStatusArray.length();
					for (int i = 0; i < count; i++)
					{
						UsageStatus presentCardStatus = new UsageStatus();
						JSONObject presentCardStatusJson = presentCardStatusArray
								.getJSONObject(i);
						presentCardStatus.result = presentCardStatusJson
								.getString("result");
						presentCardStatus.message = presentCardStatusJson
								.getString("message");
						presentCardStatus.usedValue = presentCardStatusJson
								.getString("presentCardID");
						presentCardStatuses.add(presentCardStatus);
					}
				}
			}
			JSONArray cardsArray = json.getJSONArray("presentCardList");
			if ((cardsArray != null) && (cardsArray.length() > 0))
			{
				// Both card lists are rebuilt together, and a card lands in at most one of them.
				boundPresentCards = new ArrayList();
				usedPresentCards = new ArrayList();
				int count = cardsArray.length();
				for (int i = 0; i < count; i++)
				{
					JSONObject cardJson = cardsArray.getJSONObject(i);
					PresentCard card = new PresentCard();
					card.itemId = cardJson.getString("itemId");
					card.parValue = cardJson.getString("parValue");
					card.balance = cardJson.getString("balance");
					card.closeTime = cardJson.getString("closeTime");
					card.cardType = cardJson.getString("bind");
					card.cardStatus = cardJson.getString("used");
					// Used status wins over binding. Example: bind "1", used "1" goes to
					// usedPresentCards; bind "1", used "0" goes to boundPresentCards; bind "0",
					// used "0" is dropped.
					if (card.cardStatus.equals("1"))
					{
						usedPresentCards.add(card);
					}
					else if ("1".equals(card.cardType))
					{
						boundPresentCards.add(card);
					}
				}
			}
			JSONArray ymCouponArray = json.getJSONArray("ymCouponList");
			if ((ymCouponArray != null) && (ymCouponArray.length() > 0))
			{
				ymCoupons = new ArrayList();
				int count = ymCouponArray.length();
				for (int i = 0; i < count; i++)
				{
					JSONObject ymCouponJson = ymCouponArray.getJSONObject(i);
					Pair ymCoupon = new Pair();
					ymCoupon.first = ymCouponJson.getString("itemId");
					// For coupons, second holds the "introduce" text rather than a name.
					ymCoupon.second = ymCouponJson.getString("introduce");
					ymCoupons.add(ymCoupon);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = null;
		}
	}
}
