/*
 * Runs on a worker thread started by ApiClient.confirmOrder. It turns the checkout state in
 * ApiClient's static fields into form fields and posts them through NetworkUtils.postRequest with
 * the callback as parser. It then reports the outcome to the caller's Handler as one empty
 * message. Goods and cards are flattened into id|value pairs separated by $, coupons into single
 * values joined by |. The static fields are read when the thread runs, so changes made after
 * confirmOrder returns but before run starts are included.
 */
package com.britenix.android.yemaijiu.tools;

import android.content.Context;
import android.os.Handler;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.YeMaiJiuBaseActivity;
import com.britenix.android.yemaijiu.data.OrderPromotionResponse;
import com.britenix.android.yemaijiu.data.PresentCard;
import com.britenix.android.yemaijiu.others.Pair;
import com.britenix.android.yemaijiu.others.ShopCartItem;

import java.util.HashMap;
import java.util.Map;

/**
 * 组装参数，同步结算信息到服务器
 */
final class ConfirmOrderTask implements Runnable
{
    private final Context activity;

    private final OrderPromotionResponse callback;

    final ApiClient orderManager;

    private final Handler handler;

    ConfirmOrderTask(ApiClient ordermanager, Context context,
            OrderPromotionResponse serviceCallback, Handler handler)
    {
        orderManager = ordermanager;

        activity = context;
        callback = serviceCallback;
        this.handler = handler;
    }

    public final void run()
    {
        // 购物车设置
        String cartItems = "";
        // A null or empty cart sends an empty string for items; every element must be a
        // ShopCartItem, or the cast throws ClassCastException and no message reaches the handler.
        if (ApiClient.items != null && ApiClient.items.size() > 0)
        {
            // 将商品拼接为 商品ID|数量|$ 的格式
            StringBuffer items = new StringBuffer(80);
            cartItems = null;

            if (ApiClient.items != null && ApiClient.items.size() > 0)
            {
                for (Object object : ApiClient.items)
                {
                    ShopCartItem shopcartitemget = (ShopCartItem) object;

                    // Two items, goods 101 with amount 2 and goods 205 with amount 1, build
                    // 101|2|$205|1|$.
                    items.append(shopcartitemget.getGoodsId()).append("|")
                            .append(shopcartitemget.goodsAmount).append("|$");
                }

                // 去除末尾的|$字符
                String itemString = items.toString();
                // Dropping the last two characters removes the trailing |$, so the example becomes
                // 101|2|$205|1.
                cartItems = itemString.substring(0, -2 + itemString.length());
            }
        }

        // 赠品设置
        String cartPresentItems = "";
        if (ApiClient.presentItems != null && ApiClient.presentItems.size() > 0)
        {
            // 将商品拼接为 商品ID|数量|$ 的格式
            StringBuffer items = new StringBuffer(80);
            cartPresentItems = null;

            if (ApiClient.presentItems != null
                    && ApiClient.presentItems.size() > 0)
            {
                for (Object object : ApiClient.presentItems)
                {
                    ShopCartItem shopcartitemget = (ShopCartItem) object;

                    // Gifts use the same id|amount|$ format and the same trim as the cart list.
                    items.append(shopcartitemget.getGoodsId()).append("|")
                            .append(shopcartitemget.goodsAmount).append("|$");
                }

                // 去除末尾的|$字符
                String itemString = items.toString();
                cartPresentItems = itemString.substring(0, -2 + itemString
                        .length());
            }
        }

        // 加购操作列表
        String cartAddBuyItems = "";
        if (ApiClient.addBuyItems != null && ApiClient.addBuyItems.size() > 0)
        {
            // 将商品拼接为 商品ID|数量|$ 的格式
            StringBuffer items = new StringBuffer(80);
            cartAddBuyItems = null;

            if (ApiClient.addBuyItems != null
                    && ApiClient.addBuyItems.size() > 0)
            {
                for (Object object : ApiClient.addBuyItems)
                {
                    ShopCartItem shopcartitemget = (ShopCartItem) object;

                    // 加购数量为所选件数 origin，goodsAmount 是活动可购上限
                    items.append(shopcartitemget.getGoodsId()).append("|")
                            .append(shopcartitemget.origin).append("|$");
                }

                // 去除末尾的|$字符
                String itemString = items.toString();
                // Same trailing |$ trim as the cart; an empty add-on list leaves the field as an
                // empty string.
                cartAddBuyItems = itemString.substring(0, -2 + itemString
                        .length());
            }
        }

        // 酒券和赠品酒卡抵扣信息
        String ymCoupon = "";
        String presentCard = "";

        // 酒券抵扣部分
        if (ApiClient.ymCouponList != null && ApiClient.ymCouponList.size() > 0)
        {
            // 将酒券列表格式化为固定格式的字符串
            StringBuffer items = new StringBuffer(80);

            // 将酒券信息用 | 字符连接
            if (ApiClient.ymCouponList != null
                    && ApiClient.ymCouponList.size() > 0)
            {
                for (Object o : ApiClient.ymCouponList)
                {
                    // Only the first value of each Pair is sent: firsts A and B give A|B|, and
                    // trimming one character leaves A|B.
                    items.append(((Pair) o).first).append("|");
                }

                // 去除最后一个|字符
                String itemString = items.toString();
                ymCoupon = itemString.substring(0, -1 + itemString.length());
            }
        }

        // 赠品酒卡列表
        if (ApiClient.presentCardList != null
                && ApiClient.presentCardList.size() > 0)
        {
            // 将赠品酒卡列表格式化为固定格式的字符串
            StringBuffer items = new StringBuffer(80);

            for (Object o : ApiClient.presentCardList)
            {
                PresentCard present = (PresentCard) o;

                // Each card contributes itemId|cardCode|$; cards 7/X and 8/Y give 7|X|$8|Y after
                // the trim.
                items.append(present.itemId).append("|")
                        .append(present.cardCode).append("|$");
            }

            // 去除末尾的|$字符
            String itemString = items.toString();
            presentCard = itemString.substring(0, -2 + itemString.length());
        }

        Map<String, String> params = new HashMap<String, String>();

        // 设置传入参数
        params.put("items", cartItems);

        params.put("presentItems", cartPresentItems);
        params.put("addBuyItems", cartAddBuyItems);

        // A missing address is sent as an empty addressId rather than left out.
        if (ApiClient.address != null)
        {
            params.put("addressId", ApiClient.address.itemId);
        }
        else
        {
            params.put("addressId", "");
        }

        // 固定参数设置
        params.put("paytypeId", ApiClient.paytypeId);
        // These values are copied as stored; invoiceInfo and remark have no initial value, so
        // before ApiClient.reset runs they may be null.
        params.put("deliverTime", ApiClient.deliverTime);
        params.put("invoiceType", ApiClient.invoiceType);
        params.put("invoiceInfo", ApiClient.invoiceInfo);
        params.put("remark", ApiClient.remark);
        params.put("couponDiscount", ApiClient.couponDiscount);
        params.put("scoreDiscount", ApiClient.scoreDiscount);
        params.put("balanceDiscount", ApiClient.balanceDiscount);

        // 赠品酒卡信息
        params.put("ymCouponDiscount", ymCoupon);
        params.put("presentCardDiscount", presentCard);

        // 接口访问路径
        String url = "";
        // useFixedUrls selects the fixed confirm endpoint; otherwise the address comes from the
        // confirmOrder string resource.
        if (YeMaiJiuBaseActivity.useFixedUrls)
        {
            url = "http://api.shop.example/order/confirmOrder.do";
        }
        else
        {
            url = activity.getString(R.string.confirmOrder);
        }

        // 请求网络
        int resultCode = NetworkUtils.postRequest(activity, url, params,
                callback);
        // Only postRequest code 1 counts as a completed exchange, and then a result of 0 sends 161
        // while any other or missing result sends 151; codes 0, 2 and 3 all send 141.
        if (resultCode == 1)
        {
            if ("0".equals(callback.result))
            {
                handler.sendEmptyMessage(161);
            }
            else
            {
                // 业务有异常
                handler.sendEmptyMessage(151);
            }
        }
        else
        {
            // 网络访问异常，交由网络处理的错误标识
            handler.sendEmptyMessage(141);
        }
    }
}
