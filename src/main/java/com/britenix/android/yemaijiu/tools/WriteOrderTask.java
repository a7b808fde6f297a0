/*
 * Worker-thread counterpart of ConfirmOrderTask for ApiClient.writeOrder. From ApiClient's static
 * fields it sends only the address, the coupon, score and balance discounts, and the flattened
 * coupon and gift-card lists. It sends no goods lists and no payment, delivery or invoice fields.
 * The request goes through NetworkUtils.postRequest with the CheckoutResponse as parser, and the
 * outcome becomes one empty message on the caller's Handler.
 */
package com.britenix.android.yemaijiu.tools;

import android.content.Context;
import android.os.Handler;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.YeMaiJiuBaseActivity;
import com.britenix.android.yemaijiu.data.CheckoutResponse;
import com.britenix.android.yemaijiu.data.PresentCard;
import com.britenix.android.yemaijiu.others.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * 组装参数，同步结算信息到服务器
 */
final class WriteOrderTask implements Runnable
{
    private final Context activity;

    private final CheckoutResponse callback;

    private final Handler handler;

    final ApiClient orderManager;

    WriteOrderTask(ApiClient ordermanager, Context context,
            CheckoutResponse serviceCallback, Handler handler)
    {
        orderManager = ordermanager;

        activity = context;
        callback = serviceCallback;
        this.handler = handler;
    }

    public final void run()
    {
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
                    // Only each Pair's first value is sent, joined by |, and the final | is
                    // dropped: firsts A and B give A|B.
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

                // Each card becomes itemId|cardCode|$ and the last |$ is trimmed, so a single card
                // 7/X gives 7|X.
                items.append(present.itemId).append("|")
                        .append(present.cardCode).append("|$");
            }

            // 去除末尾的|$字符
            String itemString = items.toString();
            presentCard = itemString.substring(0, -2 + itemString.length());
        }

        Map<String, String> params = new HashMap<String, String>();
        // With no address selected an empty addressId is sent.
        if (ApiClient.address != null)
        {
            params.put("addressId", ApiClient.address.itemId);
        }
        else
        {
            params.put("addressId", "");
        }

        // 固定参数设置
        params.put("couponDiscount", ApiClient.couponDiscount);
        params.put("scoreDiscount", ApiClient.scoreDiscount);
        params.put("balanceDiscount", ApiClient.balanceDiscount);

        // 赠品酒卡信息
        params.put("ymCouponDiscount", ymCoupon);
        params.put("presentCardDiscount", presentCard);

        // 接口访问路径
        String url = "";
        // The fixed writeOrder endpoint is used when useFixedUrls is set; otherwise the address
        // comes from the writeOrder string resource.
        if (YeMaiJiuBaseActivity.useFixedUrls)
        {
            url = "http://api.shop.example/order/writeOrder.do";
        }
        else
        {
            url = activity.getString(R.string.writeOrder);
        }

        // 请求网络
        int resultCode = NetworkUtils.postRequest(activity, url, params,
                callback);
        // Code 1 with result 0 sends 131, code 1 with any other or missing result sends 121, and
        // every other code from postRequest sends 111.
        if (resultCode == 1)
        {
            if ("0".equals(callback.result))
            {
                handler.sendEmptyMessage(131);
            }
            else
            {
                // 业务有异常
                handler.sendEmptyMessage(121);
            }
        }
        else
        {
            // 网络访问异常，交由网络处理的错误标识
            handler.sendEmptyMessage(111);
        }
    }
}
