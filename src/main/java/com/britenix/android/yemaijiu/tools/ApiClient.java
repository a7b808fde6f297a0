package com.britenix.android.yemaijiu.tools;

import android.content.Context;
import android.os.Handler;

import com.britenix.android.yemaijiu.data.AddressInfo;
import com.britenix.android.yemaijiu.data.CheckoutResponse;
import com.britenix.android.yemaijiu.data.OrderPromotionResponse;

import java.util.ArrayList;

/**
 * 订单管理类 <br>
 * 功能概述： 支付和配送等订单支持结算数据的缓存管理的一些操作。 涉及到订单的服务器交互由此类完成
 */
public final class ApiClient
{
    /** instance指示接单管理类的实例 */
    private static ApiClient instance;

    /** 结算中所包括的购物车列表 */
    public static ArrayList items;

    /** 结算中所包括的赠品列表 */
    public static ArrayList presentItems;

    /** 结算中所包括的加买购物车列表 */
    public static ArrayList addBuyItems;

    /** 结算中所包括的酒劵列表 */
    public static ArrayList ymCouponList;

    /** 结算中选中的赠品酒卡列表 */
    public static ArrayList presentCardList;

    /** 结算页面给定当前选择的送货地址信息 */
    public static AddressInfo address;

    /** 结算中选择的支付方式ID */
    public static String paytypeId = "";

    /** 结算中选择的配送时间 */
    public static String deliverTime = "";

    /** 结算中选择的发票类型 */
    public static String invoiceType = "-1";

    public static int pageIndex;

    /** 首页显示方式：0 海报型，1 图文型 */
    public static int showMode;

    /** 记录发票抬头的字符串描述 */
    public static String invoiceInfo;

    /** 其他备注信息 */
    public static String remark;

    /** 使用代金券的抵扣金额 */
    public static String couponDiscount = "";

    /** 使用积分的抵扣金额 */
    public static String scoreDiscount = "";

    /**
     * 账户余额抵扣金额
     */
    public static String balanceDiscount = "";

    /**
     * 功能： 私有构造方法 输入： 无 输出： 无 返回： 无
     */
    private ApiClient()
    {

    }

    /**
     * 功能： 返回一个单例， 获取ApiClient类的实例化对象 输入： 无 输出： 无 返回： ApiClient类的实例化对象引用
     */
    public static ApiClient getInstance()
    {
        if (instance == null)
        {
            instance = new ApiClient();
        }

        return instance;
    }

    /**
     * 功能： 恢复到初始态，销毁同步的对象 输入： 无 输出： 无 返回： 无
     */
    public static void reset()
    {
        items = null;
        presentItems = null;
        addBuyItems = null;
        ymCouponList = null;
        presentCardList = null;

        address = null;
        paytypeId = "";
        deliverTime = "";
        invoiceType = "-1";
        invoiceInfo = "";
        remark = "";
        couponDiscount = "";
        scoreDiscount = "";
        balanceDiscount = "";
    }

    /**
     * 功能： 将订单数据同步到服务器 输入： @param activity： 调用同步操作的Context对象,主要是为了获取服务器地址
     * 输入： @param callback： 访问服务器结束后的回调 输出： 无 返回： 无
     */
    public final void writeOrder(Context activity, Handler handler,
            CheckoutResponse callback)
    {
        new Thread(new WriteOrderTask(this, activity, callback, handler))
                .start();
    }

    /**
     * 功能： 将订单数据同步到服务器 输入： @param activity： 调用同步操作的Context对象,主要是为了获取服务器地址
     * 输入： @param callback： 访问服务器结束后的回调 输出： 无 返回： 无
     */
    public final void confirmOrder(Context activity, Handler handler,
            OrderPromotionResponse callback)
    {
        new Thread(new ConfirmOrderTask(this, activity, callback, handler))
                .start();
    }
}
