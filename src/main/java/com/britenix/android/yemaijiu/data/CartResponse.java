/*
 * Parses the shopping-cart JSON reply into totals, a coupon status and five lists. Amounts come
 * from the nested shopCarInfo object. Present, add-buy, product and selected add-buy entries each
 * become a ShopCartItem, and several of its fields hold values unlike their names. Coupons become
 * a Pair of itemId and introduce. Sections are read in a fixed order and one JSONException ends
 * the whole parse, so every section after the failing one keeps its old value. The scratch fields
 * jsonArray, jsonObject and the item fields are reused from section to section.
 */
package com.britenix.android.yemaijiu.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.britenix.android.yemaijiu.others.Pair;
import com.britenix.android.yemaijiu.others.ShopCartItem;
import com.britenix.android.yemaijiu.tools.ResponseParser;

/**
 * 返回购物车JSON结果
 */
public final class CartResponse implements ResponseParser
{
    public String result;

    public String message;

    public String productAmount;

    public String discountAmount;

    public String cheapAmount;

    public String totalAmount;

    /**
     * Pairs of coupon itemId (first) and introduce text (second); unset when couponList is empty.
     */
    public ArrayList couponList;

    public ArrayList productList;

    public ArrayList presentList;

    /**
     * Scratch fields that hold the last item built; the lists keep the items.
     */
    private ShopCartItem presentItem;

    private ShopCartItem productItem;

    /**
     * Unset when addBuyList is empty, since a list is created only for a non-empty array.
     */
    public ArrayList addBuyList;

    public ArrayList selectAddBuyList;

    private JSONArray jsonArray;

    private JSONObject jsonObject;

    /**
     * Reuses ShopCartItem: remark holds the status result, barcode its message and goodsId its
     * itemId.
     */
    public ShopCartItem couponStatus;

    private ShopCartItem addBuyItem;

    public CartResponse()
    {
    }

    @Override
    public final void parse(JSONObject json)
    {
        try
        {
            // result and message are read first, so they stay set even if a later section fails.
            result = json.getString("result");
            message = json.getString("message");

            // shopCarInfo is looked up again for each amount; all four are kept as the strings
            // sent.
            productAmount = json.getJSONObject("shopCarInfo").getString("productAmount");
            discountAmount = json.getJSONObject("shopCarInfo").getString("discountAmount");
            cheapAmount = json.getJSONObject("shopCarInfo").getString("cheapAmount");
            totalAmount = json.getJSONObject("shopCarInfo").getString("totalAmount");

            // 优惠劵状态
            jsonObject = null;
            // getJSONObject throws when couponListStatus is missing, which ends parsing before any
            // list is read.
            jsonObject = json.getJSONObject("shopCarInfo")
                    .getJSONObject("couponListStatus");
            // An empty {} leaves couponStatus unset rather than creating an empty item.
            if (jsonObject != null && jsonObject.length() > 0)
            {
                this.couponStatus = new ShopCartItem();
                this.couponStatus.remark = jsonObject.getString("result");
                this.couponStatus.barcode = jsonObject.getString("message");
                this.couponStatus.goodsId = jsonObject.getString("itemId");
            }

            // 赠品集合
            jsonArray = null;
            jsonArray = json.getJSONArray("presentList");
            if (jsonArray != null && jsonArray.length() > 0)
            {
                // A new list is made on each parse of a non-empty array; an empty array keeps
                // whatever list was there before.
                presentList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    presentItem = new ShopCartItem();
                    // Presents store activityName in stock and activityPrice in weight.
                    presentItem.stock = jsonArray.getJSONObject(i)
                            .getString("activityName");
                    presentItem.goodsId = jsonArray.getJSONObject(i)
                            .getString("itemId");
                    presentItem.goodsName = jsonArray.getJSONObject(i)
                            .getString("name");
                    presentItem.engName = jsonArray.getJSONObject(i)
                            .getString("enName");
                    presentItem.weight = jsonArray.getJSONObject(i)
                            .getString("activityPrice");
                    presentItem.goodsAmount = jsonArray.getJSONObject(i)
                            .getString("number");
                    presentItem.imgUrl = jsonArray.getJSONObject(i)
                            .getString("imgUrl");
                    // unit tags each item's kind, PRESENT here and ADDBUY for both add-buy lists,
                    // so the kind can be read from the item alone.
                    presentItem.unit = "PRESENT";

                    presentList.add(presentItem);
                }
            }

            // 加购 集合
            jsonArray = null;
            jsonArray = json.getJSONArray("addBuyList");
            if (jsonArray != null && jsonArray.length() > 0)
            {
                addBuyList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    addBuyItem = new ShopCartItem();
                    addBuyItem.stock = jsonArray.getJSONObject(i)
                            .getString("activityName");
                    addBuyItem.goodsId = jsonArray.getJSONObject(i)
                            .getString("itemId");
                    addBuyItem.goodsName = jsonArray.getJSONObject(i)
                            .getString("name");
                    addBuyItem.engName = jsonArray.getJSONObject(i)
                            .getString("enName");
                    addBuyItem.weight = jsonArray.getJSONObject(i)
                            .getString("activityPrice");
                    addBuyItem.goodsAmount = jsonArray.getJSONObject(i)
                            .getString("number");
                    addBuyItem.imgUrl = jsonArray.getJSONObject(i)
                            .getString("imgUrl");
                    // Add-buy items also put marketPrice in size and cheapAmount in material.
                    addBuyItem.size = jsonArray.getJSONObject(i)
                            .getString("marketPrice");
                    addBuyItem.material = jsonArray.getJSONObject(i)
                            .getString("cheapAmount");
                    addBuyItem.unit = "ADDBUY";

                    addBuyList.add(addBuyItem);
                }
            }

            jsonArray = null;
            // Products are read after both add-buy sections, so a failure there leaves productList
            // unset.
            jsonArray = json.getJSONArray("productList");
            if (jsonArray != null && jsonArray.length() > 0)
            {
                productList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    productItem = new ShopCartItem();
                    productItem.engName = jsonArray.getJSONObject(i)
                            .getString("enName");
                    // goodsId, brandName and sumPrice go through setters, unlike the other fields;
                    // brandName holds preferentialPrice and sumPrice holds amountPrice.
                    productItem.setGoodsId(jsonArray.getJSONObject(i)
                            .getString("itemId"));
                    productItem.itemType = jsonArray.getJSONObject(i)
                            .getString("itemType");
                    productItem.goodsAmount = jsonArray.getJSONObject(i)
                            .getString("number");
                    productItem.goodsName = jsonArray.getJSONObject(i)
                            .getString("name");
                    productItem.imgUrl = jsonArray.getJSONObject(i)
                            .getString("imgUrl");
                    // privilege holds the ymPrice value.
                    productItem.privilege = jsonArray.getJSONObject(i)
                            .getString("ymPrice");

                    productItem.setBrandName(jsonArray.getJSONObject(i)
                            .getString("preferentialPrice"));
                    productItem.setSumPrice(jsonArray.getJSONObject(i)
                            .getString("amountPrice"));

                    productList.add(productItem);
                }
            }

            jsonArray = null;
            jsonArray = json.getJSONArray("selectAddBuyList");
            if (jsonArray != null && jsonArray.length() > 0)
            {
                selectAddBuyList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    // addBuyItem is reused as scratch here; items already in addBuyList are
                    // separate objects, because a new one is created on each pass.
                    addBuyItem = new ShopCartItem();
                    addBuyItem.stock = jsonArray.getJSONObject(i)
                            .getString("activityName");
                    addBuyItem.goodsId = jsonArray.getJSONObject(i)
                            .getString("itemId");
                    addBuyItem.goodsName = jsonArray.getJSONObject(i)
                            .getString("name");
                    addBuyItem.engName = jsonArray.getJSONObject(i)
                            .getString("enName");
                    addBuyItem.weight = jsonArray.getJSONObject(i)
                            .getString("activityPrice");
                    addBuyItem.goodsAmount = jsonArray.getJSONObject(i)
                            .getString("number");
                    // Only selected add-buy items carry buyNumber, which is stored in origin next
                    // to number in goodsAmount.
                    addBuyItem.origin = jsonArray.getJSONObject(i)
                            .getString("buyNumber");
                    addBuyItem.imgUrl = jsonArray.getJSONObject(i)
                            .getString("imgUrl");
                    addBuyItem.size = jsonArray.getJSONObject(i)
                            .getString("marketPrice");
                    addBuyItem.material = jsonArray.getJSONObject(i)
                            .getString("cheapAmount");
                    addBuyItem.unit = "ADDBUY";

                    selectAddBuyList.add(addBuyItem);

                }
            }

            // 优惠劵列表
            jsonArray = null;
            jsonArray = json.getJSONArray("couponList");
            if (jsonArray != null && jsonArray.length() > 0)
            {
                couponList = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    // Example: {"itemId":"7","introduce":"x"} gives a Pair with first "7" and
                    // second "x".
                    Pair pair = new Pair();
                    pair.first = jsonArray.getJSONObject(i).getString("itemId");
                    pair.second = jsonArray.getJSONObject(i)
                            .getString("introduce");

                    couponList.add(pair);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
