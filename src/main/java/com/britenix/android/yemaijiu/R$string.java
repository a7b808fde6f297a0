/*
 * Maps string-resource names to the int identifiers that the Android resource system uses to look
 * up text, so callers can write a symbolic name instead of a raw number. Every member is a public
 * static final int set from a literal, so the class holds no changing state and needs no instance,
 * setup or call order. Each value follows the Android resource ID layout: top byte 0x7f for the
 * application package, next byte 0x06 shared by every member here, and a low 16-bit entry index. A
 * caller hands one of these ints to a lookup such as Resources.getString, which resolves it
 * against the resource table for the current configuration.
 */
package com.britenix.android.yemaijiu;

/**
 * Declared final, so it cannot be subclassed. With no constructor declared, Java supplies a public
 * no-argument one, but no member reads instance state, so fields are reached only through the
 * class name. Each field is a compile-time constant, so Java inlines its value into every class
 * that reads it. Editing a value here without rebuilding those readers leaves them holding the old
 * number.
 */
public final class R$string {
  /**
   * Fields are listed by name in ASCII order, so capitalized names such as this one come before
   * every lower-case name. The numeric values do not follow that order: this entry is 0x0003,
   * while entry 0x0000 sits far below. Code must go by name, never by a field's position or by
   * assuming that neighbouring fields hold neighbouring numbers.
   */
  public static final int IndexListTypeProductList = 0x7f060003;
  /**
   * A worked split of this value: 0x7f060046 gives package byte 0x7f, type byte 0x06 and entry
   * 0x0046, which is 70 in decimal. Because the top two bytes are the same for every member, two
   * fields here would collide only if their entry parts matched.
   */
  public static final int LoadContent = 0x7f060046;
  public static final int SearchList = 0x7f06002b;
  public static final int SecKillActivitySnappingUpOnClick = 0x7f06003d;
  public static final int ShopCaraActivityOnClickAddBuy = 0x7f060033;
  /**
   * This entry is 0x0004, and com_britenix_android_yemaijiu_SecKillActivity holds 0x0005.
   * Numerically adjacent values can therefore sit far apart in this listing, so finding the name
   * for a given number means scanning the whole class.
   */
  public static final int SnappingUpTimeActivity = 0x7f060004;
  public static final int Stockout = 0x7f060047;
  public static final int SubmitOrderOkActivityOnClick = 0x7f060030;
  /**
   * Entry 0x002a here sits between com_britenix_android_yemaijiu_ProductListBySearchActivity at
   * 0x0029 and SearchList at 0x002b. The three are consecutive in value, yet the name order places
   * them in three separate spots.
   */
  public static final int YeMaiJiuBaseActivity = 0x7f06002a;
  /**
   * From here the names mix camelCase, snake_case and all-lower spellings. A lookup by string
   * name, such as Resources.getIdentifier, must use the exact spelling and case shown, because
   * Java identifiers and resource names are case-sensitive. For example, searchURL and search are
   * two unrelated members.
   */
  public static final int activityNoticeUrl = 0x7f06005e;
  public static final int addAddressUrl = 0x7f060061;
  /**
   * This field (entry 0x002e) and add_favorite_url (entry 0x0075) are separate constants.
   * Resolving one never yields the other's resource, so switching a caller from one to the other
   * changes which resource it reads.
   */
  public static final int addFavoriteProductDetai = 0x7f06002e;
  public static final int add_favorite_url = 0x7f060075;
  public static final int addevaluate = 0x7f060051;
  public static final int addressListUrl = 0x7f060064;
  public static final int addshopcar = 0x7f060068;
  public static final int addshopcarcheck = 0x7f060052;
  public static final int allarealist_url = 0x7f060074;
  public static final int app_name = 0x7f060040;
  public static final int arealist_url = 0x7f060073;
  public static final int barcodescanning_context = 0x7f0600a7;
  public static final int barcodescanning_title_name = 0x7f0600a5;
  public static final int barcodescanning_title_name_2 = 0x7f0600a6;
  public static final int boundGiftCardListUrl = 0x7f060058;
  public static final int cancelOrder = 0x7f06005d;
  public static final int classification_title_back = 0x7f0600a8;
  public static final int client = 0x7f060095;
  /**
   * The com_ prefixed names embed a dotted package path with underscores in place of dots, plus a
   * trailing word. Every entry in this group falls between 0x0000 and 0x003e, which is the same
   * low band used by the capitalized names at the top of the class.
   */
  public static final int com_britenix_android_yemaijiu_AboutActivity = 0x7f060028;
  public static final int com_britenix_android_yemaijiu_ActivityNoticeActivity = 0x7f060024;
  public static final int com_britenix_android_yemaijiu_ActivityNoticeDetailActivity = 0x7f060025;
  public static final int com_britenix_android_yemaijiu_AddAddressActivity = 0x7f060010;
  public static final int com_britenix_android_yemaijiu_AddressManageActivity = 0x7f06001f;
  public static final int com_britenix_android_yemaijiu_AddressManageActivityOnClick = 0x7f06003a;
  public static final int com_britenix_android_yemaijiu_BalanceDeductionActivity = 0x7f060014;
  public static final int com_britenix_android_yemaijiu_BrowseRecordActivity = 0x7f060023;
  public static final int com_britenix_android_yemaijiu_CarDeductionRollActivity = 0x7f060016;
  public static final int com_britenix_android_yemaijiu_CategoriesActivity = 0x7f060006;
  public static final int com_britenix_android_yemaijiu_CategoriesNextActivity = 0x7f060007;
  public static final int com_britenix_android_yemaijiu_FavoriteActivity = 0x7f060022;
  public static final int com_britenix_android_yemaijiu_GiftCardActivity = 0x7f060021;
  public static final int com_britenix_android_yemaijiu_HelpActivity = 0x7f060026;
  public static final int com_britenix_android_yemaijiu_HelpContentActivity = 0x7f060027;
  /**
   * This entry is 0x0001, com_britenix_android_yemaijiu_IndexListType is 0x0002 and
   * IndexListTypeProductList is 0x0003. Name order separates the three, but their values run in
   * sequence.
   */
  public static final int com_britenix_android_yemaijiu_IndexActivity = 0x7f060001;
  public static final int com_britenix_android_yemaijiu_IndexActivityOnClick = 0x7f060037;
  public static final int com_britenix_android_yemaijiu_IndexActivityTopicOnClick = 0x7f06003c;
  public static final int com_britenix_android_yemaijiu_IndexListType = 0x7f060002;
  public static final int com_britenix_android_yemaijiu_InivoiceActivity = 0x7f060011;
  public static final int com_britenix_android_yemaijiu_MemberInfoActivity = 0x7f06001c;
  public static final int com_britenix_android_yemaijiu_MemberInfoActivityOnClick = 0x7f060038;
  public static final int com_britenix_android_yemaijiu_MemberRegisterActivity = 0x7f06001a;
  public static final int com_britenix_android_yemaijiu_MemberRegisterActivityOnClick = 0x7f060039;
  public static final int com_britenix_android_yemaijiu_MessageActivity = 0x7f060012;
  public static final int com_britenix_android_yemaijiu_MoreActivity = 0x7f060019;
  public static final int com_britenix_android_yemaijiu_MyCouponActivity = 0x7f060020;
  public static final int com_britenix_android_yemaijiu_MyOrderDetailActivity = 0x7f06001e;
  public static final int com_britenix_android_yemaijiu_MyOrderDetailActivityOnClick = 0x7f060032;
  public static final int com_britenix_android_yemaijiu_MyOrderListActivity = 0x7f06001d;
  public static final int com_britenix_android_yemaijiu_OrderFilterActivity = 0x7f060008;
  public static final int com_britenix_android_yemaijiu_OrderFilterActivityOnClick = 0x7f060034;
  public static final int com_britenix_android_yemaijiu_PointsDeductionActivity = 0x7f060013;
  public static final int com_britenix_android_yemaijiu_ProductBigimgDisplayActivity = 0x7f06000a;
  public static final int com_britenix_android_yemaijiu_ProductDescriptionActivity = 0x7f06000b;
  public static final int com_britenix_android_yemaijiu_ProductDetailActivity = 0x7f060009;
  /**
   * A name that differs from another only by an OnClick suffix is still its own resource.
   * ProductDetailActivity holds entry 0x0009, while this one holds 0x002c, and nothing ties the
   * two values together.
   */
  public static final int com_britenix_android_yemaijiu_ProductDetailActivityOnClick = 0x7f06002c;
  public static final int com_britenix_android_yemaijiu_ProductEvaluate = 0x7f06000d;
  public static final int com_britenix_android_yemaijiu_ProductEvaluateListActivity = 0x7f06000c;
  public static final int com_britenix_android_yemaijiu_ProductListBySearchActivity = 0x7f060029;
  public static final int com_britenix_android_yemaijiu_ProductSearchActivity = 0x7f060018;
  public static final int com_britenix_android_yemaijiu_ProductSearchActivityOnClick = 0x7f060035;
  public static final int com_britenix_android_yemaijiu_SecKillActivity = 0x7f060005;
  public static final int com_britenix_android_yemaijiu_SecKillActivityOnClick = 0x7f06003e;
  public static final int com_britenix_android_yemaijiu_ShopCarActivity = 0x7f06000e;
  public static final int com_britenix_android_yemaijiu_ShopCarKeyWordOnClick = 0x7f06003b;
  public static final int com_britenix_android_yemaijiu_SubmitOrderActivity = 0x7f06000f;
  public static final int com_britenix_android_yemaijiu_SubmitOrderActivityAddFOnClick = 0x7f06002d;
  public static final int com_britenix_android_yemaijiu_SubmitOrderActivityFailureOnClick = 0x7f060031;
  public static final int com_britenix_android_yemaijiu_SubmitOrderActivityOnClick = 0x7f06002f;
  public static final int com_britenix_android_yemaijiu_SubmitOrderOkActivity = 0x7f060017;
  public static final int com_britenix_android_yemaijiu_UserLoginActivity = 0x7f06001b;
  public static final int com_britenix_android_yemaijiu_UserLoginActivityOnClick = 0x7f060036;
  /**
   * This is the lowest entry in the class, 0x0000. The full value is still 0x7f060000, not zero.
   * Android treats an ID of 0 as "no resource", and the 0x7f top byte keeps every member here away
   * from that value.
   */
  public static final int com_britenix_android_yemaijiu_YeMaiJiuActivity = 0x7f060000;
  public static final int com_britenix_android_yemaijiu_YesmywineTicketDeductionActivity = 0x7f060015;
  public static final int confirmOrder = 0x7f060070;
  /**
   * This holds the highest entry in the class, 0x019f, which is 415 in decimal. It is the upper
   * bound of the entry range here, even though the field sits near the middle of the name order.
   */
  public static final int coupon_is_null = 0x7f06019f;
  public static final int deleteAddressUrl = 0x7f060062;
  /**
   * Entries 0x0041 through 0x0047 run in sequence: errorTitle, nonetwork, this field, timeout,
   * loadTitle, LoadContent and Stockout. The name order spreads them across the class, and the mix
   * of capitals means LoadContent and loadTitle are distinct names.
   */
  public static final int errorContent = 0x7f060043;
  public static final int errorTitle = 0x7f060041;
  public static final int evaluatelist = 0x7f060050;
  public static final int favoriteListUrl = 0x7f060059;
  public static final int getHelpListUrl = 0x7f060065;
  public static final int get_ = 0x7f06008d;
  public static final int getcateindexdata = 0x7f060087;
  public static final int gethotselldata = 0x7f06008b;
  public static final int getindexdata = 0x7f060086;
  public static final int getnewthingdata = 0x7f06008c;
  public static final int getonlinedataurl = 0x7f06007a;
  public static final int getonlinehotsellurl = 0x7f060079;
  public static final int getproductdetaidata = 0x7f060088;
  public static final int getproductlistdata = 0x7f06008a;
  /**
   * Each field named with test (twelve in all, such as this one, home_test_url and
   * writeOrder_test) takes an entry from the block 0x0097 to 0x00a2, which holds exactly twelve
   * values. The partner without test keeps its own separate entry, 0x008a for getproductlistdata.
   */
  public static final int getproductlistdata_test = 0x7f06009d;
  public static final int getseachindexdata = 0x7f060089;
  public static final int getsubmit_ok = 0x7f06008f;
  public static final int getweblogidurl = 0x7f06007b;
  public static final int getyesmywinededuction = 0x7f06008e;
  public static final int giftCardListUrl = 0x7f060057;
  public static final int hello = 0x7f06003f;
  public static final int helpNoticeUrl = 0x7f06005f;
  public static final int help_tel = 0x7f060049;
  public static final int home_test_url = 0x7f06009b;
  public static final int hotword = 0x7f06006a;
  public static final int indexactivityurl = 0x7f06007c;
  public static final int indexneweveryurl = 0x7f06007d;
  public static final int indexnormalurl = 0x7f06007e;
  public static final int know = 0x7f06004d;
  public static final int limit_time_buy_test_url = 0x7f06009c;
  public static final int loadTitle = 0x7f060045;
  public static final int loveAppUrl = 0x7f060060;
  public static final int memberregister = 0x7f060054;
  public static final int memberregisterclause = 0x7f060056;
  public static final int modifyorder = 0x7f06006b;
  public static final int myCoupon = 0x7f06005a;
  public static final int myOrderList = 0x7f06005b;
  /**
   * This entry is 0x00a1, and myOrderList is 0x005b. Choosing between the two names is the only
   * thing that decides which resource a caller reads. The values give no hint that the two are
   * related.
   */
  public static final int myOrderList_test = 0x7f0600a1;
  public static final int noOrder = 0x7f06004b;
  public static final int noevaluate = 0x7f060091;
  public static final int nonetwork = 0x7f060042;
  public static final int nullpic = 0x7f06004e;
  public static final int order = 0x7f060096;
  public static final int orderDetail = 0x7f06005c;
  public static final int orderDetail_test = 0x7f0600a2;
  public static final int pay_for_data_url = 0x7f0600a3;
  public static final int pay_for_success = 0x7f0600a4;
  public static final int product = 0x7f06004f;
  public static final int product_detail_test_url = 0x7f060098;
  public static final int pushinterface = 0x7f060090;
  public static final int remove_favorite_url = 0x7f060077;
  public static final int retry = 0x7f06004c;
  public static final int search = 0x7f06004a;
  /**
   * This name differs from search (0x004a) and SearchList (0x002b) in spelling and in case. Each
   * resolves to its own entry, so a lookup by string name must match the capitals exactly.
   */
  public static final int searchURL = 0x7f060066;
  public static final int searchresult = 0x7f060067;
  public static final int seckill = 0x7f060092;
  public static final int seckill_detail = 0x7f060083;
  public static final int seckillguide = 0x7f060093;
  public static final int seckillhdurl = 0x7f060080;
  public static final int seckilllisturl = 0x7f06007f;
  public static final int shop_car_test_url = 0x7f06009a;
  public static final int show_favoriteList_url = 0x7f060076;
  public static final int skillgetInfo = 0x7f060082;
  public static final int submitOrder = 0x7f06006d;
  public static final int submitOrder_test = 0x7f0600a0;
  public static final int sure_cancel_alert = 0x7f060078;
  /**
   * This entry is 0x0048 and help_tel is 0x0049. The two are adjacent in value even though the
   * name order places them far apart.
   */
  public static final int tel = 0x7f060048;
  public static final int time = 0x7f060094;
  public static final int timebuy_detail = 0x7f060084;
  public static final int timedbuyurl = 0x7f060081;
  public static final int timeout = 0x7f060044;
  public static final int update_address_url = 0x7f060063;
  /**
   * The upomp_bypay_ prefix covers 246 fields, from here through upomp_bypay_yuan. Their entries
   * span 0x00a9 to 0x019e, a stretch of exactly 246 values, above the barcodescanning_ and
   * classification_ names at 0x00a5 to 0x00a8.
   */
  public static final int upomp_bypay_accountmain_email = 0x7f0600ea;
  public static final int upomp_bypay_accountmain_myinfo = 0x7f0600e8;
  public static final int upomp_bypay_accountmain_username = 0x7f0600e9;
  /**
   * Within the prefix, names sort by raw character code, and underscore (0x5f) sorts before any
   * lower-case letter. That is why upomp_bypay_accountmain_username comes before this field.
   * Likewise, a shorter name such as upomp_bypay_editinfo precedes its longer extensions.
   */
  public static final int upomp_bypay_accountmainactivity_header = 0x7f0600e7;
  public static final int upomp_bypay_addcard = 0x7f0600c5;
  public static final int upomp_bypay_addcard_binduser = 0x7f0600eb;
  public static final int upomp_bypay_addcard_cvn2 = 0x7f0600ec;
  public static final int upomp_bypay_addcard_selectdefultcard = 0x7f0600ed;
  public static final int upomp_bypay_affirm = 0x7f0600cd;
  public static final int upomp_bypay_affirmchangedefultcard = 0x7f0600db;
  public static final int upomp_bypay_affirmremovecard = 0x7f0600d9;
  public static final int upomp_bypay_backnum = 0x7f0600cc;
  public static final int upomp_bypay_balance = 0x7f0600e0;
  public static final int upomp_bypay_balanceresult_balance = 0x7f0600ee;
  public static final int upomp_bypay_balanceresult_balancefail = 0x7f0600f0;
  public static final int upomp_bypay_balanceresult_balancenumber = 0x7f0600f1;
  public static final int upomp_bypay_balanceresult_balancesucceed = 0x7f0600ef;
  public static final int upomp_bypay_balanceresult_yuan = 0x7f0600f2;
  public static final int upomp_bypay_bankrestlt_cardid = 0x7f0600f5;
  public static final int upomp_bypay_bankrestlt_continuebank = 0x7f0600f6;
  public static final int upomp_bypay_bankrestlt_fail = 0x7f0600f4;
  public static final int upomp_bypay_bankrestlt_succeed = 0x7f0600f3;
  public static final int upomp_bypay_cancel = 0x7f0600d3;
  public static final int upomp_bypay_carddialog_seecardinfo = 0x7f06015f;
  public static final int upomp_bypay_carddialog_select = 0x7f06015e;
  public static final int upomp_bypay_cardinfo = 0x7f0600fa;
  public static final int upomp_bypay_cardinfo_cardid = 0x7f0600fc;
  public static final int upomp_bypay_cardinfo_hint1 = 0x7f0600f7;
  public static final int upomp_bypay_cardinfo_hint2 = 0x7f0600f8;
  public static final int upomp_bypay_cardinfo_issuercard = 0x7f0600fb;
  public static final int upomp_bypay_cardinfo_removecardsucceed = 0x7f0600f9;
  public static final int upomp_bypay_cardmain_hint1 = 0x7f060106;
  public static final int upomp_bypay_cardmain_hint2 = 0x7f060107;
  public static final int upomp_bypay_cardmain_norelevancecard = 0x7f060105;
  public static final int upomp_bypay_cardmain_relevancecard = 0x7f060104;
  public static final int upomp_bypay_cardmainactivity_cancelbanksucced = 0x7f0600ff;
  public static final int upomp_bypay_cardmainactivity_cardid = 0x7f060102;
  public static final int upomp_bypay_cardmainactivity_cardtype = 0x7f060101;
  public static final int upomp_bypay_cardmainactivity_close = 0x7f060103;
  public static final int upomp_bypay_cardmainactivity_defultcard = 0x7f0600fe;
  public static final int upomp_bypay_cardmainactivity_firstlogin = 0x7f0600fd;
  public static final int upomp_bypay_cardmainactivity_issuedcard = 0x7f060100;
  public static final int upomp_bypay_cardmanage = 0x7f0600d0;
  public static final int upomp_bypay_cardtype = 0x7f0600d5;
  public static final int upomp_bypay_cardunknown = 0x7f0600d7;
  public static final int upomp_bypay_changedefultcard = 0x7f0600da;
  public static final int upomp_bypay_changepswsucceed = 0x7f0600e1;
  public static final int upomp_bypay_checkcode = 0x7f0600ca;
  public static final int upomp_bypay_creditcard = 0x7f0600b0;
  public static final int upomp_bypay_date = 0x7f0600c7;
  public static final int upomp_bypay_debitcard = 0x7f0600af;
  public static final int upomp_bypay_editinfo = 0x7f0600c4;
  public static final int upomp_bypay_editinfo_hint = 0x7f060112;
  public static final int upomp_bypay_editinfo_newtel = 0x7f060110;
  public static final int upomp_bypay_editinfo_newtelhint = 0x7f060111;
  public static final int upomp_bypay_editinfo_oldtel = 0x7f06010e;
  public static final int upomp_bypay_editinfo_oldtelhint = 0x7f06010f;
  public static final int upomp_bypay_editinfo_registertel = 0x7f06010d;
  public static final int upomp_bypay_editinfoactivity_changetelfail = 0x7f06010b;
  public static final int upomp_bypay_editinfoactivity_changetelsucceed = 0x7f06010c;
  public static final int upomp_bypay_editinfoactivity_inputtelnum = 0x7f060109;
  public static final int upomp_bypay_editinfoactivity_inputtelnum1 = 0x7f06010a;
  public static final int upomp_bypay_editinfoactivity_nochange = 0x7f060108;
  public static final int upomp_bypay_editpass = 0x7f0600c3;
  public static final int upomp_bypay_editpass_oldpsw = 0x7f060115;
  public static final int upomp_bypay_editpass_oldpswhint = 0x7f060116;
  public static final int upomp_bypay_editpassactivity_inputoldpsw = 0x7f060113;
  /**
   * Eight names are an existing name plus a trailing _hint, such as this one and
   * upomp_bypay_editpassactivity_inputoldpsw at 0x0113. Those eight take entries 0x0197 to 0x019e,
   * away from their partners. For example, upomp_bypay_utils_cardpsw is 0x018f, while
   * upomp_bypay_utils_cardpsw_hint is 0x0197.
   */
  public static final int upomp_bypay_editpassactivity_inputoldpsw_hint = 0x7f060199;
  public static final int upomp_bypay_editpassactivity_oldpswfail = 0x7f060114;
  public static final int upomp_bypay_enternewpsw = 0x7f0600e3;
  public static final int upomp_bypay_error = 0x7f0600a9;
  public static final int upomp_bypay_failcause = 0x7f0600cf;
  public static final int upomp_bypay_fileerror = 0x7f0600ab;
  public static final int upomp_bypay_firstcardid = 0x7f0600bd;
  public static final int upomp_bypay_firstcardpsw = 0x7f0600bf;
  public static final int upomp_bypay_firstmobilenum = 0x7f0600b4;
  public static final int upomp_bypay_firstshortmessagesecuritycode = 0x7f0600ba;
  public static final int upomp_bypay_gantan = 0x7f0600d1;
  public static final int upomp_bypay_get = 0x7f0600ae;
  public static final int upomp_bypay_getpass = 0x7f0600d4;
  public static final int upomp_bypay_getpassactivity_updatepsw = 0x7f060117;
  public static final int upomp_bypay_hint = 0x7f0600c2;
  /**
   * The four keyboard entries are contiguous, 0x0160 to 0x0163, but name order and value order
   * differ. By name the order is clear, letter, number, symbol. By value it is clear (0x0160),
   * number (0x0161), letter (0x0162), symbol (0x0163).
   */
  public static final int upomp_bypay_keyboard_clear = 0x7f060160;
  public static final int upomp_bypay_keyboard_letter = 0x7f060162;
  public static final int upomp_bypay_keyboard_number = 0x7f060161;
  public static final int upomp_bypay_keyboard_symbol = 0x7f060163;
  public static final int upomp_bypay_linkerror = 0x7f0600aa;
  public static final int upomp_bypay_loading = 0x7f0600b7;
  public static final int upomp_bypay_loading1dialog_loading = 0x7f060164;
  public static final int upomp_bypay_login_hint = 0x7f06011e;
  public static final int upomp_bypay_login_psw = 0x7f06011c;
  public static final int upomp_bypay_login_username = 0x7f06011b;
  public static final int upomp_bypay_login_webvalidcode = 0x7f06011d;
  public static final int upomp_bypay_loginactivity_loginfail = 0x7f06011a;
  public static final int upomp_bypay_loginactivity_loginsucceed = 0x7f060119;
  public static final int upomp_bypay_loginactivity_userlogin = 0x7f060118;
  public static final int upomp_bypay_logined = 0x7f0600e4;
  public static final int upomp_bypay_newpsw = 0x7f0600e2;
  public static final int upomp_bypay_next = 0x7f0600d2;
  public static final int upomp_bypay_pay_it_approvepay = 0x7f060120;
  public static final int upomp_bypay_pay_it_bankmobilenum = 0x7f060124;
  public static final int upomp_bypay_pay_it_cardid = 0x7f06012f;
  public static final int upomp_bypay_pay_it_cardpsw = 0x7f060130;
  public static final int upomp_bypay_pay_it_changecard = 0x7f060137;
  public static final int upomp_bypay_pay_it_choosevalueacrdtype = 0x7f06012a;
  public static final int upomp_bypay_pay_it_cvn2 = 0x7f06012e;
  public static final int upomp_bypay_pay_it_defultcard = 0x7f060136;
  public static final int upomp_bypay_pay_it_expresspay = 0x7f060121;
  public static final int upomp_bypay_pay_it_getlistfail = 0x7f060134;
  public static final int upomp_bypay_pay_it_getmac = 0x7f060132;
  public static final int upomp_bypay_pay_it_hint_auth = 0x7f06013c;
  public static final int upomp_bypay_pay_it_hint_normal = 0x7f06013b;
  public static final int upomp_bypay_pay_it_hint_valuecard = 0x7f06013d;
  public static final int upomp_bypay_pay_it_inputtel = 0x7f060131;
  public static final int upomp_bypay_pay_it_macfail = 0x7f060133;
  public static final int upomp_bypay_pay_it_other = 0x7f060128;
  public static final int upomp_bypay_pay_it_paycardnum = 0x7f060127;
  public static final int upomp_bypay_pay_it_pleaseaddcard = 0x7f060126;
  public static final int upomp_bypay_pay_it_preventfish = 0x7f060123;
  public static final int upomp_bypay_pay_it_previewdifferent = 0x7f06011f;
  public static final int upomp_bypay_pay_it_secondcheckcode = 0x7f06012d;
  public static final int upomp_bypay_pay_it_securitycode = 0x7f060125;
  public static final int upomp_bypay_pay_it_selectcard = 0x7f060135;
  public static final int upomp_bypay_pay_it_selectmm = 0x7f060139;
  public static final int upomp_bypay_pay_it_selectyy = 0x7f06013a;
  public static final int upomp_bypay_pay_it_valueacrdcode = 0x7f06012c;
  public static final int upomp_bypay_pay_it_valueacrdnum = 0x7f06012b;
  public static final int upomp_bypay_pay_it_valueacrdtype = 0x7f060129;
  public static final int upomp_bypay_pay_it_valuecardpay = 0x7f060122;
  public static final int upomp_bypay_pay_it_yesornopay = 0x7f060138;
  public static final int upomp_bypay_pay_main_cancelpay = 0x7f060146;
  public static final int upomp_bypay_pay_main_checkinfocarefully = 0x7f060147;
  public static final int upomp_bypay_pay_main_immediatelypay = 0x7f060145;
  public static final int upomp_bypay_pay_main_merchantname = 0x7f06013f;
  public static final int upomp_bypay_pay_main_moneytype = 0x7f060143;
  public static final int upomp_bypay_pay_main_secondexchangetime = 0x7f060142;
  public static final int upomp_bypay_pay_main_secondindentnum = 0x7f060140;
  public static final int upomp_bypay_pay_main_secondpayamount = 0x7f060141;
  public static final int upomp_bypay_pay_main_tradetype = 0x7f060144;
  public static final int upomp_bypay_pay_main_tradeverify = 0x7f06013e;
  public static final int upomp_bypay_pay_result_exchangetime = 0x7f06014a;
  public static final int upomp_bypay_pay_result_failinfo = 0x7f06014f;
  public static final int upomp_bypay_pay_result_indentnum = 0x7f060149;
  public static final int upomp_bypay_pay_result_paysucceed = 0x7f06014c;
  public static final int upomp_bypay_pay_result_returnmerchant = 0x7f06014e;
  public static final int upomp_bypay_pay_result_traderesult = 0x7f060148;
  public static final int upomp_bypay_pay_result_traderesult_maohao = 0x7f06014b;
  public static final int upomp_bypay_pay_result_tradeturnover = 0x7f06014d;
  public static final int upomp_bypay_payamount = 0x7f0600cb;
  public static final int upomp_bypay_payfail = 0x7f0600e5;
  public static final int upomp_bypay_please = 0x7f0600ac;
  public static final int upomp_bypay_prompt = 0x7f0600dc;
  public static final int upomp_bypay_register = 0x7f0600b8;
  public static final int upomp_bypay_register_customquestion = 0x7f060156;
  public static final int upomp_bypay_register_email = 0x7f060153;
  public static final int upomp_bypay_register_emailhint = 0x7f060154;
  public static final int upomp_bypay_register_iagreewithuserdeal = 0x7f060157;
  public static final int upomp_bypay_register_makesurepassword = 0x7f060152;
  public static final int upomp_bypay_register_password = 0x7f060151;
  public static final int upomp_bypay_register_setsecuritypromptquestion = 0x7f060155;
  public static final int upomp_bypay_registeractivity_register = 0x7f060150;
  public static final int upomp_bypay_registeractivity_succeed = 0x7f060159;
  public static final int upomp_bypay_registeractivity_usernamerepeat = 0x7f06015a;
  public static final int upomp_bypay_registeractivity_yes = 0x7f060158;
  public static final int upomp_bypay_removecard = 0x7f0600d8;
  public static final int upomp_bypay_return = 0x7f0600ce;
  public static final int upomp_bypay_returnlist = 0x7f0600d6;
  public static final int upomp_bypay_secondcardid = 0x7f0600be;
  public static final int upomp_bypay_secondcardpsw = 0x7f0600c0;
  public static final int upomp_bypay_secondmobilenum = 0x7f0600b5;
  public static final int upomp_bypay_secondshortmessagesecuritycode = 0x7f0600bb;
  public static final int upomp_bypay_securityissue = 0x7f0600c8;
  public static final int upomp_bypay_securityquestionanswer = 0x7f0600c9;
  public static final int upomp_bypay_selectcard = 0x7f0600bc;
  public static final int upomp_bypay_selectdate = 0x7f0600c6;
  public static final int upomp_bypay_selectfail = 0x7f0600de;
  public static final int upomp_bypay_selectsucceed = 0x7f0600dd;
  public static final int upomp_bypay_sendMac = 0x7f0600ad;
  public static final int upomp_bypay_sixtotwelve = 0x7f0600b2;
  public static final int upomp_bypay_sixtotwenty = 0x7f0600b1;
  public static final int upomp_bypay_splash_info = 0x7f06015d;
  /**
   * The splash entries likewise disagree with name order. By value, loading is 0x015b, version
   * 0x015c and info 0x015d, while by name info comes first.
   */
  public static final int upomp_bypay_splash_loading = 0x7f06015b;
  public static final int upomp_bypay_splash_version = 0x7f06015c;
  public static final int upomp_bypay_splashactivity_custom = 0x7f060169;
  public static final int upomp_bypay_splashactivity_initfail = 0x7f060165;
  public static final int upomp_bypay_splashactivity_pay = 0x7f060168;
  public static final int upomp_bypay_splashactivity_quit = 0x7f060166;
  public static final int upomp_bypay_splashactivity_rmb = 0x7f060167;
  public static final int upomp_bypay_thirdmobilenum = 0x7f0600b6;
  public static final int upomp_bypay_twotosixteen = 0x7f0600b3;
  public static final int upomp_bypay_updatelist = 0x7f0600df;
  public static final int upomp_bypay_username = 0x7f0600b9;
  public static final int upomp_bypay_utils_cardid = 0x7f06018d;
  public static final int upomp_bypay_utils_cardidfail = 0x7f06018e;
  public static final int upomp_bypay_utils_cardpsw = 0x7f06018f;
  public static final int upomp_bypay_utils_cardpsw_hint = 0x7f060197;
  public static final int upomp_bypay_utils_cardpswfail = 0x7f060190;
  public static final int upomp_bypay_utils_cvn2 = 0x7f060195;
  public static final int upomp_bypay_utils_cvn2_hint = 0x7f060198;
  public static final int upomp_bypay_utils_cvn2fail = 0x7f060196;
  public static final int upomp_bypay_utils_enterquit = 0x7f06016e;
  public static final int upomp_bypay_utils_inputemail = 0x7f060183;
  public static final int upomp_bypay_utils_inputemailfail = 0x7f060184;
  public static final int upomp_bypay_utils_inputenternewpsw = 0x7f06017a;
  public static final int upomp_bypay_utils_inputenternewpsw_hint = 0x7f06019b;
  public static final int upomp_bypay_utils_inputenterpsw = 0x7f060175;
  public static final int upomp_bypay_utils_inputenterpsw_hint = 0x7f06019e;
  public static final int upomp_bypay_utils_inputloginpsw = 0x7f060172;
  public static final int upomp_bypay_utils_inputloginpswinfo = 0x7f060173;
  public static final int upomp_bypay_utils_inputloginusername = 0x7f06016f;
  public static final int upomp_bypay_utils_inputloginusernamefail = 0x7f060170;
  public static final int upomp_bypay_utils_inputmac = 0x7f06017f;
  public static final int upomp_bypay_utils_inputmacfail = 0x7f060180;
  public static final int upomp_bypay_utils_inputnewpsw = 0x7f060178;
  public static final int upomp_bypay_utils_inputnewpsw_hint = 0x7f06019a;
  public static final int upomp_bypay_utils_inputnewpswfail = 0x7f060179;
  public static final int upomp_bypay_utils_inputnewtel = 0x7f06017d;
  public static final int upomp_bypay_utils_inputnewtelfail = 0x7f06017e;
  public static final int upomp_bypay_utils_inputpsw = 0x7f06016c;
  public static final int upomp_bypay_utils_inputpsw_hint = 0x7f06019c;
  public static final int upomp_bypay_utils_inputpswfail = 0x7f060174;
  public static final int upomp_bypay_utils_inputpswinfo = 0x7f06016d;
  public static final int upomp_bypay_utils_inputtel = 0x7f06017b;
  public static final int upomp_bypay_utils_inputtelfail = 0x7f06017c;
  public static final int upomp_bypay_utils_inputusername = 0x7f06016a;
  public static final int upomp_bypay_utils_inputusernamefail = 0x7f06016b;
  public static final int upomp_bypay_utils_inputusernameinfo = 0x7f060171;
  public static final int upomp_bypay_utils_inputwebvalidcode = 0x7f060181;
  public static final int upomp_bypay_utils_inputwebvalidcodefail = 0x7f060182;
  public static final int upomp_bypay_utils_myquestion = 0x7f060189;
  public static final int upomp_bypay_utils_myquestionfail = 0x7f06018a;
  public static final int upomp_bypay_utils_question = 0x7f060187;
  public static final int upomp_bypay_utils_questionfail = 0x7f060188;
  public static final int upomp_bypay_utils_questionresult = 0x7f06018b;
  public static final int upomp_bypay_utils_questionresultfail = 0x7f06018c;
  public static final int upomp_bypay_utils_twonewpswfail = 0x7f060177;
  public static final int upomp_bypay_utils_twopswfail = 0x7f060176;
  public static final int upomp_bypay_utils_valuecardid = 0x7f060191;
  public static final int upomp_bypay_utils_valuecardidfail = 0x7f060192;
  public static final int upomp_bypay_utils_valuecardpsw = 0x7f060193;
  public static final int upomp_bypay_utils_valuecardpsw_hint = 0x7f06019d;
  public static final int upomp_bypay_utils_valuecardpswfail = 0x7f060194;
  public static final int upomp_bypay_utils_welcome = 0x7f060185;
  public static final int upomp_bypay_utils_welcomefail = 0x7f060186;
  public static final int upomp_bypay_welcome = 0x7f0600c1;
  public static final int upomp_bypay_yuan = 0x7f0600e6;
  /**
   * This entry is 0x0072, useScore is 0x006e and useYmCoupon is 0x006f. They share a prefix, but
   * their values are not one block, because useYmCoupon is followed by 0x0070 for confirmOrder.
   */
  public static final int useDiscountCoupon = 0x7f060072;
  public static final int useScore = 0x7f06006e;
  public static final int useYmCoupon = 0x7f06006f;
  public static final int user_login_test_url = 0x7f060099;
  public static final int userinfo = 0x7f060055;
  public static final int userlogin = 0x7f060053;
  public static final int version_url = 0x7f060085;
  public static final int viewCart = 0x7f060071;
  public static final int viewCart_test = 0x7f06009f;
  public static final int weblogid = 0x7f060069;
  public static final int welcome_pic_test_url = 0x7f060097;
  public static final int writeOrder = 0x7f06006c;
  /**
   * This field is last in name order but not highest in value. Its entry 0x009e lies inside the
   * test block, while the top entry 0x019f belongs to coupon_is_null. Two names holding the same
   * value would resolve to the same resource, so each field's entry here must stay distinct from
   * every other.
   */
  public static final int writeOrder_test = 0x7f06009e;
}
