/*
 * Holds the integer IDs of the app's layout resources, one constant per layout, for calls such as
 * setContentView; among the activities shown, RegisterClauseActivity uses memberregisterclause,
 * RuleActivity uses scorerule and SecKillActivity uses seckill. Each value has the Android
 * resource ID form 0xPPTTEEEE: package 0x7f, type 0x03 for every entry here, and an entry index in
 * the low four hex digits. The 136 entries use each index from 0x00 to 0x87 exactly once, with no
 * gaps.
 */
package com.britenix.android.yemaijiu;

/**
 * Holds only public static final int fields, so callers read the constants directly. Because they
 * are compile-time constants, their values are inlined into each class that uses them, so a
 * changed ID reaches a caller only when that caller is recompiled.
 */
public final class R$layout {
    /**
     * Entry 0x0000 starts the count; for example favorite, 0x7f03001c, is entry 0x1c, decimal 28,
     * the 29th index.
     */
    public static final int about=0x7f030000;
    public static final int activitynotice=0x7f030001;
    public static final int activitynotice_item=0x7f030002;
    public static final int activitynoticedetail=0x7f030003;
    public static final int add_address=0x7f030004;
    public static final int addbuy_item=0x7f030005;
    public static final int address_choose=0x7f030006;
    public static final int address_list_detail=0x7f030007;
    public static final int address_manage=0x7f030008;
    public static final int balancededuction=0x7f030009;
    public static final int barcodescanning=0x7f03000a;
    public static final int barcodescanning_title_layout=0x7f03000b;
    public static final int browser_layout=0x7f03000c;
    public static final int browseritem=0x7f03000d;
    public static final int buttom_layout=0x7f03000e;
    public static final int cardchooseditem=0x7f03000f;
    public static final int cardeductionroll=0x7f030010;
    public static final int cardeductionrollist=0x7f030011;
    public static final int cardeductionrollitem=0x7f030012;
    public static final int cardoperatorselcted=0x7f030013;
    public static final int categories=0x7f030014;
    public static final int categories_list=0x7f030015;
    public static final int classify_seach_failure_item=0x7f030016;
    public static final int company_info=0x7f030017;
    public static final int coupon_list_item=0x7f030018;
    public static final int evaluateitem=0x7f030019;
    public static final int evaluatelistview=0x7f03001a;
    public static final int everylist=0x7f03001b;
    public static final int favorite=0x7f03001c;
    public static final int favorite_list_item=0x7f03001d;
    public static final int giftcard=0x7f03001e;
    public static final int giftcard_item=0x7f03001f;
    public static final int giftcardrecord=0x7f030020;
    public static final int giftcardrecord_item=0x7f030021;
    public static final int giftcardrule=0x7f030022;
    public static final int grallyitem=0x7f030023;
    public static final int gridview_item=0x7f030024;
    public static final int help_content_more=0x7f030025;
    public static final int help_item=0x7f030026;
    public static final int help_more=0x7f030027;
    public static final int hotwordsitems=0x7f030028;
    public static final int index=0x7f030029;
    public static final int index_image=0x7f03002a;
    public static final int index_list_item=0x7f03002b;
    public static final int index_list_type=0x7f03002c;
    public static final int inivoice_layout=0x7f03002d;
    public static final int keyvalueitem=0x7f03002e;
    public static final int loading_more=0x7f03002f;
    public static final int loveapp=0x7f030030;
    public static final int loveapp_item=0x7f030031;
    public static final int main=0x7f030032;
    public static final int memberinfo=0x7f030033;
    public static final int memberregister=0x7f030034;
    public static final int memberregisterclause=0x7f030035;
    public static final int message_layout=0x7f030036;
    public static final int more=0x7f030037;
    public static final int mycouponitem=0x7f030038;
    public static final int mycouponlist=0x7f030039;
    public static final int myorderdetail=0x7f03003a;
    public static final int myorderfollowinfoitem=0x7f03003b;
    public static final int myorderitem=0x7f03003c;
    public static final int myorderlist=0x7f03003d;
    public static final int myproductitem=0x7f03003e;
    public static final int new_every=0x7f03003f;
    /**
     * order_filter ends the first run in name order at entry 0x40; the order_*_layout names that
     * follow it alphabetically are numbered elsewhere.
     */
    public static final int order_filter=0x7f030040;
    /**
     * These five order_*_layout entries hold the top indices 0x83 to 0x87, and they are not in
     * name order among themselves either: type 0x83, state 0x84, use 0x85, price 0x86, other 0x87.
     * No code should infer an ID from a name's alphabetical position.
     */
    public static final int order_other_layout=0x7f030087;
    public static final int order_price_layout=0x7f030086;
    public static final int order_state_layout=0x7f030084;
    public static final int order_type_layout=0x7f030083;
    public static final int order_use_layout=0x7f030085;
    /**
     * Numbering picks up at 0x41 here, directly after order_filter at 0x40, and runs in name order
     * to yesmywineticket at 0x82.
     */
    public static final int paymethod_layout=0x7f030041;
    public static final int paytime_layout=0x7f030042;
    public static final int pointsdeduction=0x7f030043;
    public static final int product_bigimg=0x7f030044;
    public static final int product_evaluate_layout=0x7f030045;
    public static final int productdescription_layout=0x7f030046;
    public static final int productdetail_layout=0x7f030047;
    public static final int productitem=0x7f030048;
    public static final int productlist=0x7f030049;
    public static final int productssearch=0x7f03004a;
    public static final int scorerule=0x7f03004b;
    public static final int sec_kill_detail=0x7f03004c;
    /**
     * seckill, seckill_2 and seckill_3 are three distinct layouts with consecutive IDs 0x4d to
     * 0x4f; of them, SecKillActivity passes only seckill to setContentView.
     */
    public static final int seckill=0x7f03004d;
    public static final int seckill_2=0x7f03004e;
    public static final int seckill_3=0x7f03004f;
    public static final int share=0x7f030050;
    public static final int shopcar=0x7f030051;
    public static final int shopcaritem=0x7f030052;
    public static final int shopcart_addbuy_item=0x7f030053;
    public static final int shopcart_normal_item=0x7f030054;
    public static final int shopcart_present_item=0x7f030055;
    public static final int shopcartitem=0x7f030056;
    public static final int skill_guide=0x7f030057;
    public static final int snap_up_time=0x7f030058;
    /**
     * spikeitem and its _2 and _3 variants are likewise separate layouts, numbered 0x59 to 0x5b.
     */
    public static final int spikeitem=0x7f030059;
    public static final int spikeitem_2=0x7f03005a;
    public static final int spikeitem_3=0x7f03005b;
    /**
     * submit_order, submit_order_ok and submitorderok are different names and so different IDs,
     * 0x5c, 0x5d and 0x60; swapping one for another would inflate a different layout.
     */
    public static final int submit_order=0x7f03005c;
    public static final int submit_order_ok=0x7f03005d;
    public static final int submit_order_onlien=0x7f03005e;
    public static final int submititem=0x7f03005f;
    public static final int submitorderok=0x7f030060;
    public static final int topicsitem=0x7f030061;
    public static final int total_price=0x7f030062;
    /**
     * The upomp_bypay_ entries form one unbroken run of 29 IDs, 0x63 to 0x7f, with only the low
     * byte changing.
     */
    public static final int upomp_bypay_account_main=0x7f030063;
    public static final int upomp_bypay_add_card=0x7f030064;
    public static final int upomp_bypay_bottom=0x7f030065;
    public static final int upomp_bypay_card_balance=0x7f030066;
    public static final int upomp_bypay_card_balance_result=0x7f030067;
    public static final int upomp_bypay_card_bank_result=0x7f030068;
    public static final int upomp_bypay_card_dialog=0x7f030069;
    public static final int upomp_bypay_card_info=0x7f03006a;
    public static final int upomp_bypay_card_list_item=0x7f03006b;
    public static final int upomp_bypay_card_main=0x7f03006c;
    public static final int upomp_bypay_edit_info=0x7f03006d;
    public static final int upomp_bypay_edit_pass=0x7f03006e;
    public static final int upomp_bypay_get_pass=0x7f03006f;
    public static final int upomp_bypay_keyboard=0x7f030070;
    public static final int upomp_bypay_keyboard_dialog=0x7f030071;
    public static final int upomp_bypay_keyboard_letter=0x7f030072;
    public static final int upomp_bypay_keyboard_num=0x7f030073;
    public static final int upomp_bypay_keyboard_symbol=0x7f030074;
    public static final int upomp_bypay_loading1_dialog=0x7f030075;
    public static final int upomp_bypay_loading_dialog=0x7f030076;
    public static final int upomp_bypay_login=0x7f030077;
    public static final int upomp_bypay_navigator=0x7f030078;
    public static final int upomp_bypay_pay_it=0x7f030079;
    public static final int upomp_bypay_pay_main=0x7f03007a;
    public static final int upomp_bypay_pay_result=0x7f03007b;
    public static final int upomp_bypay_register=0x7f03007c;
    public static final int upomp_bypay_splash=0x7f03007d;
    public static final int upomp_bypay_userinfo=0x7f03007e;
    public static final int upomp_bypay_userprotocal=0x7f03007f;
    /**
     * userlogin at 0x80 follows straight after the upomp_bypay_ run ends at 0x7f.
     */
    public static final int userlogin=0x7f030080;
    public static final int version=0x7f030081;
    /**
     * yesmywineticket at 0x82 is the last entry in name order, while the largest value in the
     * class is order_other_layout at 0x87.
     */
    public static final int yesmywineticket=0x7f030082;
}
