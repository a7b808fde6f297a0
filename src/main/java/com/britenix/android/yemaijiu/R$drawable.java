/*
 * Maps drawable resource names to the int ids that Android resource lookups take, one public
 * static final int per name, with no methods and no state beyond these constants. Callers read a
 * field such as R$drawable.logo and pass its value to resource-loading calls; nothing here loads,
 * checks or changes anything. The values span 0x7f020000 to 0x7f0201b2, which is 435 values for
 * 435 fields, so no two names share an id. Ids climb by one from field to field in name order,
 * except for list_normal and list_select, which hold the two top values.
 */
package com.britenix.android.yemaijiu;

/**
 * Final, and read only through static fields, so no instance is needed to get an id. Each field is
 * a compile-time constant, so javac copies its value into every class that reads it. Changing a
 * number here without recompiling those readers leaves them with the old id. Each number must also
 * match the id the packaged resources were built with, or a lookup returns another drawable or
 * none.
 */
public final class R$drawable {
    /**
     * Ids follow the standard Android layout 0xPPTTEEEE. 0x7f is the package byte and 0x02 the
     * type byte, shared by every field in this class. The low 16 bits are the entry index, here
     * 0x0000. addbuy below is entry 0x0001 and addcar is 0x0002, so within this first run the
     * index equals the field's position counted from zero.
     */
    public static final int add_shop_logo=0x7f020000;
    public static final int addbuy=0x7f020001;
    public static final int addcar=0x7f020002;
    public static final int arr_down_normal=0x7f020003;
    public static final int arr_down_selected=0x7f020004;
    public static final int arr_up_normal=0x7f020005;
    public static final int arr_up_selected=0x7f020006;
    /**
     * arrows follows all four arr_ names because the order compares character codes. '_' (0x5f)
     * sorts before 'o' (0x6f), so arr_up_selected gets 0x7f020006 and arrows gets 0x7f020007.
     */
    public static final int arrows=0x7f020007;
    public static final int awards_img=0x7f020008;
    public static final int bar_limit_top=0x7f020009;
    public static final int bar_search=0x7f02000a;
    public static final int barcodescanning_service=0x7f02000b;
    public static final int bg320=0x7f02000c;
    public static final int big_button_yesmaiticket_normal=0x7f02000d;
    public static final int big_button_yesmaiticket_selected=0x7f02000e;
    public static final int big_view_normal=0x7f02000f;
    public static final int big_view_selected=0x7f020010;
    public static final int bignormal=0x7f020011;
    public static final int bigselected=0x7f020012;
    public static final int border_80=0x7f020013;
    public static final int btn_2=0x7f020014;
    public static final int btn_png=0x7f020015;
    public static final int btn_rush=0x7f020016;
    public static final int btn_rush_b_gray=0x7f020017;
    public static final int btn_rush_b_gray_selected=0x7f020018;
    public static final int btn_rush_b_line=0x7f020019;
    public static final int btn_rush_b_r=0x7f02001a;
    public static final int btn_rush_b_r_2=0x7f02001b;
    public static final int btn_shoppingcart_stock=0x7f02001c;
    public static final int btn_soldout=0x7f02001d;
    public static final int button_filter_complete_click=0x7f02001e;
    public static final int button_filter_complete_normal=0x7f02001f;
    public static final int button_icon_complete_click=0x7f020020;
    public static final int button_normal=0x7f020021;
    public static final int button_selected=0x7f020022;
    /**
     * Worked example of the position rule: buy_car_empty is entry 0x23, decimal 35. Counting from
     * add_shop_logo at index 0, it is the thirty-sixth field.
     */
    public static final int buy_car_empty=0x7f020023;
    public static final int buyed_wine=0x7f020024;
    public static final int cart_cell_bg_normal=0x7f020025;
    public static final int cart_cell_bg_selected=0x7f020026;
    /**
     * cart_cell_bg_selected (0x7f020026) and cart_cell_bg_selectes (0x7f020027) are two separate
     * constants that differ in one letter. A reference to one never yields the other's id, so the
     * exact name decides which drawable is used.
     */
    public static final int cart_cell_bg_selectes=0x7f020027;
    public static final int cat_table_cell_41_normal=0x7f020028;
    public static final int cat_table_cell_41_selected=0x7f020029;
    public static final int categories_background_normal=0x7f02002a;
    public static final int categories_background_select=0x7f02002b;
    public static final int categories_by_all=0x7f02002c;
    public static final int categories_by_city=0x7f02002d;
    public static final int categories_by_tableware=0x7f02002e;
    public static final int categories_by_wineclass=0x7f02002f;
    public static final int categories_list_bg_normal=0x7f020030;
    public static final int categories_list_bg_select=0x7f020031;
    /**
     * categries_list_bg sorts after the whole categories_ group: at the sixth letter 'r' comes
     * after 'o'. That places it at 0x7f020032, just past categories_list_bg_select at 0x7f020031.
     */
    public static final int categries_list_bg=0x7f020032;
    public static final int click_tips_imageview=0x7f020033;
    public static final int clock_normal=0x7f020034;
    public static final int clock_selected=0x7f020035;
    public static final int color_more_normal=0x7f020036;
    public static final int couponlist_devide=0x7f020037;
    public static final int deduction_article=0x7f020038;
    public static final int detai_down_frame_=0x7f020039;
    public static final int detai_down_frame_line=0x7f02003a;
    public static final int diff_comment_=0x7f02003b;
    public static final int difference_comment_new_normal=0x7f02003c;
    public static final int difference_comment_new_selected=0x7f02003d;
    public static final int down=0x7f02003e;
    public static final int draw_line=0x7f02003f;
    /**
     * A field may share the short name drawable with its class's role, because field and type
     * names live in separate namespaces. It is read as R$drawable.drawable and holds entry 0x40,
     * decimal 64.
     */
    public static final int drawable=0x7f020040;
    public static final int dropdown_normal=0x7f020041;
    public static final int dropdown_selected=0x7f020042;
    public static final int edit_address_icon=0x7f020043;
    public static final int email_d=0x7f020044;
    public static final int email_x=0x7f020045;
    public static final int email_z=0x7f020046;
    public static final int evaluate_high=0x7f020047;
    public static final int evaluate_input_bg=0x7f020048;
    public static final int frame_scan=0x7f020049;
    public static final int good_comment_=0x7f02004a;
    public static final int good_comment_new_normal=0x7f02004b;
    public static final int good_comment_new_selected=0x7f02004c;
    public static final int help_title_bg=0x7f02004d;
    public static final int home_head_bg=0x7f02004e;
    public static final int home_head_bg_1=0x7f02004f;
    public static final int home_head_bg_shadow=0x7f020050;
    public static final int home_menu_bg=0x7f020051;
    /**
     * The home_menu_ names come as _normal/_selected pairs on consecutive ids, for example class
     * at 0x7f020052 and 0x7f020053. In all five pairs here _normal has the even id and _selected
     * the next one. That pattern comes only from name order: nothing in this class enforces it,
     * and adding a name that sorts between a pair would shift the later ids.
     */
    public static final int home_menu_class_normal=0x7f020052;
    public static final int home_menu_class_selected=0x7f020053;
    public static final int home_menu_home_normal=0x7f020054;
    public static final int home_menu_home_selected=0x7f020055;
    public static final int home_menu_more_normal=0x7f020056;
    public static final int home_menu_more_selected=0x7f020057;
    public static final int home_menu_search_normal=0x7f020058;
    public static final int home_menu_search_selected=0x7f020059;
    public static final int home_menu_shopping_normal=0x7f02005a;
    public static final int home_menu_shopping_selected=0x7f02005b;
    public static final int hot_call_normal=0x7f02005c;
    public static final int hot_call_selected=0x7f02005d;
    public static final int hotline=0x7f02005e;
    public static final int hotline_click=0x7f02005f;
    public static final int hotline_font=0x7f020060;
    public static final int hotword_list_bg=0x7f020061;
    public static final int icon=0x7f020062;
    public static final int img_stars_normal=0x7f020063;
    public static final int img_stars_selected=0x7f020064;
    public static final int in_comment_=0x7f020065;
    public static final int in_comment_new_normal=0x7f020066;
    public static final int in_comment_new_selected=0x7f020067;
    public static final int index=0x7f020068;
    public static final int index_back_bg_normal=0x7f020069;
    public static final int index_back_bg_selected=0x7f02006a;
    public static final int index_evaluate=0x7f02006b;
    public static final int index_hot=0x7f02006c;
    public static final int index_list1_bg_normal=0x7f02006d;
    public static final int index_list1_bg_selected=0x7f02006e;
    public static final int index_list2_bg_normal=0x7f02006f;
    public static final int index_list2_bg_selected=0x7f020070;
    public static final int index_list3_bg_normal=0x7f020071;
    public static final int index_list3_bg_selected=0x7f020072;
    /**
     * index_list4_bg_selected comes before index_list_item_normal because '4' (0x34) is below '_'
     * (0x5f). Digits therefore sort ahead of underscores at the same position.
     */
    public static final int index_list4_bg_normal=0x7f020073;
    public static final int index_list4_bg_selected=0x7f020074;
    public static final int index_list_item_normal=0x7f020075;
    public static final int index_list_item_selected=0x7f020076;
    public static final int index_listframe=0x7f020077;
    public static final int index_small_img_null=0x7f020078;
    public static final int index_top_bg=0x7f020079;
    public static final int index_transparent=0x7f02007a;
    public static final int index_transparent_1=0x7f02007b;
    public static final int input_edittext_bg=0x7f02007c;
    public static final int jiesuanzhongxin2=0x7f02007d;
    public static final int left_34=0x7f02007e;
    public static final int left_arrow_normal=0x7f02007f;
    public static final int left_arrow_selected=0x7f020080;
    public static final int left_normal=0x7f020081;
    public static final int left_normal_new=0x7f020082;
    public static final int left_selected=0x7f020083;
    public static final int left_selected_new=0x7f020084;
    public static final int line=0x7f020085;
    public static final int list_button_normal=0x7f020086;
    /**
     * list_button_selected, at 0x7f020087 (index 135), is the last entry of the first unbroken run
     * that began at 0x7f020000.
     */
    public static final int list_button_selected=0x7f020087;
    /**
     * list_normal breaks the run. By name it sits between list_button_selected and
     * list_separastor, yet it holds 0x7f0201b2, the highest value in the class. Code that finds a
     * neighbouring drawable by adding or subtracting one from an id gets wrong results here.
     */
    public static final int list_normal=0x7f0201b2;
    /**
     * list_select holds 0x7f0201b1, one below list_normal and one above xiao's 0x7f0201b0. So the
     * two list_ ids are in the reverse of their name order.
     */
    public static final int list_select=0x7f0201b1;
    /**
     * list_separastor resumes the run at 0x7f020088, directly after list_button_selected's
     * 0x7f020087. The two out-of-place list_ ids therefore leave no hole in the sequence. From
     * here to the end, each id is one above the previous field's id.
     */
    public static final int list_separastor=0x7f020088;
    public static final int listitem_bg_normal=0x7f020089;
    public static final int loading=0x7f02008a;
    public static final int loading_1=0x7f02008b;
    public static final int login_bg_normal=0x7f02008c;
    public static final int login_bg_selected=0x7f02008d;
    public static final int login_normal=0x7f02008e;
    public static final int login_selected=0x7f02008f;
    public static final int logo=0x7f020090;
    public static final int logo_1=0x7f020091;
    public static final int map_bg=0x7f020092;
    public static final int menu_address=0x7f020093;
    public static final int menu_memberinfo=0x7f020094;
    public static final int menu_more=0x7f020095;
    public static final int menu_notice=0x7f020096;
    public static final int menu_order=0x7f020097;
    public static final int menu_record=0x7f020098;
    public static final int mid_normal_new=0x7f020099;
    public static final int mid_selected_new=0x7f02009a;
    public static final int modify_normal=0x7f02009b;
    public static final int modify_selected=0x7f02009c;
    public static final int monthred=0x7f02009d;
    public static final int more_addritem_bg_normal=0x7f02009e;
    public static final int more_addritem_bg_selected=0x7f02009f;
    public static final int mycoupon_bg=0x7f0200a0;
    public static final int myorder_bg=0x7f0200a1;
    public static final int myorder_item_bg_normal=0x7f0200a2;
    public static final int myorder_item_bg_selected=0x7f0200a3;
    public static final int newthing_bg_normal=0x7f0200a4;
    public static final int newthing_bg_selected=0x7f0200a5;
    public static final int nowbuy_bg=0x7f0200a6;
    public static final int num_frame=0x7f0200a7;
    public static final int number_bg=0x7f0200a8;
    public static final int o=0x7f0200a9;
    public static final int order_by_county_icon_x=0x7f0200aa;
    public static final int order_by_other_icon_x=0x7f0200ab;
    public static final int order_by_price_icon_x=0x7f0200ac;
    public static final int order_by_type_bg=0x7f0200ad;
    public static final int order_by_type_normal=0x7f0200ae;
    public static final int order_by_type_selected=0x7f0200af;
    public static final int order_by_use_icon_x=0x7f0200b0;
    public static final int order_by_wineclass_icon_d=0x7f0200b1;
    public static final int order_by_wineclass_icon_x=0x7f0200b2;
    public static final int pay_money_bg=0x7f0200b3;
    public static final int point_bg_index=0x7f0200b4;
    public static final int present=0x7f0200b5;
    public static final int prics_bg=0x7f0200b6;
    public static final int prics_fame=0x7f0200b7;
    public static final int probackground0=0x7f0200b8;
    public static final int probackground1=0x7f0200b9;
    public static final int product_add_cart_bg=0x7f0200ba;
    public static final int product_avaluate_good_d=0x7f0200bb;
    public static final int product_avaluate_good_x=0x7f0200bc;
    public static final int product_avaluate_good_z=0x7f0200bd;
    public static final int product_awards_bg=0x7f0200be;
    public static final int product_bg_normal=0x7f0200bf;
    public static final int product_bg_selected=0x7f0200c0;
    public static final int product_buy_service=0x7f0200c1;
    public static final int product_detai_new=0x7f0200c2;
    public static final int product_detail_bg=0x7f0200c3;
    public static final int product_evaluate_medium_d=0x7f0200c4;
    public static final int product_evaluate_medium_x=0x7f0200c5;
    public static final int product_evaluate_medium_z=0x7f0200c6;
    public static final int product_evaluate_poor_d=0x7f0200c7;
    public static final int product_evaluate_poor_x=0x7f0200c8;
    public static final int product_evaluate_poor_z=0x7f0200c9;
    public static final int product_information_bg_normal=0x7f0200ca;
    public static final int product_list_bg=0x7f0200cb;
    public static final int product_point_normal=0x7f0200cc;
    public static final int product_point_selected=0x7f0200cd;
    /**
     * product_s follows product_point_selected because at the ninth character 's' is above 'p'. It
     * gets 0x7f0200ce, one past 0x7f0200cd.
     */
    public static final int product_s=0x7f0200ce;
    /**
     * progress_barcolor comes after every product_ name: at the fourth letter 'g' is above 'd'. It
     * takes 0x7f0200cf.
     */
    public static final int progress_barcolor=0x7f0200cf;
    public static final int promotion_logo=0x7f0200d0;
    public static final int promotionarea=0x7f0200d1;
    public static final int public_classification_arrow_right=0x7f0200d2;
    public static final int ratingstars=0x7f0200d3;
    public static final int redbeer_normal=0x7f0200d4;
    public static final int redbeer_selected=0x7f0200d5;
    public static final int redbig=0x7f0200d6;
    public static final int register_bg_normal=0x7f0200d7;
    public static final int register_bg_selected=0x7f0200d8;
    public static final int register_icon_selected=0x7f0200d9;
    public static final int regitser_icon_normal=0x7f0200da;
    public static final int right_34=0x7f0200db;
    public static final int right_arrow_normal=0x7f0200dc;
    public static final int right_arrow_selected=0x7f0200dd;
    public static final int right_normal_new=0x7f0200de;
    public static final int right_selected=0x7f0200df;
    public static final int right_selected_new=0x7f0200e0;
    /**
     * rigth_normal (0x7f0200e1) sorts after right_selected_new (0x7f0200e0) because 't' is above
     * 'h' at the fourth letter. It is a separate id from right_selected and the other right_
     * entries.
     */
    public static final int rigth_normal=0x7f0200e1;
    public static final int sadaaa=0x7f0200e2;
    public static final int seach_fork=0x7f0200e3;
    public static final int seach_front=0x7f0200e4;
    public static final int seach_list_item_normal=0x7f0200e5;
    public static final int seach_list_item_selected=0x7f0200e6;
    /**
     * seach_ names sort before search_ names ('c' before 'r' at the fourth letter). Both groups
     * sort before sec_ names, where the third letter 'c' is above 'a'. This gives the order
     * seach_selected 0x7f0200e8, search_bg_edit 0x7f0200e9, then sec_frame 0x7f0200ef.
     */
    public static final int seach_normal=0x7f0200e7;
    public static final int seach_selected=0x7f0200e8;
    public static final int search_bg_edit=0x7f0200e9;
    public static final int search_bg_hotword=0x7f0200ea;
    public static final int search_btn_bg=0x7f0200eb;
    public static final int search_edit_bg=0x7f0200ec;
    public static final int search_hotlist_bg_normal=0x7f0200ed;
    public static final int search_hotlist_bg_select=0x7f0200ee;
    public static final int sec_frame=0x7f0200ef;
    public static final int sec_list1_bg_normal=0x7f0200f0;
    public static final int sec_list1_bg_selected=0x7f0200f1;
    public static final int sec_list2_bg_normal=0x7f0200f2;
    public static final int sec_list2_bg_selected=0x7f0200f3;
    /**
     * seck_bg_normal (0x7f0200f4) follows sec_list2_bg_selected because 'k' is above '_'. seckill_
     * follows seck_ because 'i' is above '_'. seclist_ follows seckill_ because 'l' is above 'k'.
     */
    public static final int seck_bg_normal=0x7f0200f4;
    public static final int seckill_product_detail=0x7f0200f5;
    public static final int seclist_normal=0x7f0200f6;
    public static final int seclist_selected=0x7f0200f7;
    /**
     * The twelve shape_rounded_ entries span 0x7f0200f8 to 0x7f020103. All _normal_ names come
     * before all _select_ names. Within each, first, last and middle alternate with their _address
     * variants, because a name sorts directly before the same name with a suffix.
     */
    public static final int shape_rounded_normal_first=0x7f0200f8;
    public static final int shape_rounded_normal_first_address=0x7f0200f9;
    public static final int shape_rounded_normal_last=0x7f0200fa;
    public static final int shape_rounded_normal_last_address=0x7f0200fb;
    public static final int shape_rounded_normal_middle=0x7f0200fc;
    public static final int shape_rounded_normal_middle_address=0x7f0200fd;
    public static final int shape_rounded_select_first=0x7f0200fe;
    public static final int shape_rounded_select_first_address=0x7f0200ff;
    public static final int shape_rounded_select_last=0x7f020100;
    public static final int shape_rounded_select_last_address=0x7f020101;
    public static final int shape_rounded_select_middle=0x7f020102;
    public static final int shape_rounded_select_middle_address=0x7f020103;
    public static final int shop_car_money=0x7f020104;
    /**
     * shop_car_money (0x7f020104) precedes shopcardropdown (0x7f020105) because '_' (0x5f) is
     * below 'c' (0x63) at the fifth character.
     */
    public static final int shopcardropdown=0x7f020105;
    public static final int shopcarok_normal=0x7f020106;
    public static final int shopcarok_selected=0x7f020107;
    public static final int split_line=0x7f020108;
    public static final int submit_list_normal=0x7f020109;
    public static final int submit_list_selected=0x7f02010a;
    public static final int submit_ok_normal=0x7f02010b;
    public static final int submit_ok_selected=0x7f02010c;
    public static final int submit_order=0x7f02010d;
    public static final int submit_order_arrow=0x7f02010e;
    public static final int submit_order_line=0x7f02010f;
    public static final int submit_order_ok=0x7f020110;
    public static final int submit_txt_bg=0x7f020111;
    public static final int tableview_cell_50_bg_normal=0x7f020112;
    public static final int tableview_cell_50_bg_selected=0x7f020113;
    public static final int tel_d=0x7f020114;
    public static final int tel_x=0x7f020115;
    public static final int tel_z=0x7f020116;
    /**
     * test11 (0x7f020117) precedes testicon (0x7f020118) because the digit '1' is below 'i'.
     */
    public static final int test11=0x7f020117;
    public static final int testicon=0x7f020118;
    public static final int thing_con_bg=0x7f020119;
    public static final int thing_con_bg_1=0x7f02011a;
    public static final int thing_con_big_bg=0x7f02011b;
    public static final int tiaoxinma=0x7f02011c;
    public static final int tiaoxinma_2=0x7f02011d;
    public static final int u26_original=0x7f02011e;
    /**
     * up, at 0x7f02011f, sorts right before the upomp_bypay_ block, because a name sorts before
     * any longer name that starts with it.
     */
    public static final int up=0x7f02011f;
    /**
     * The upomp_bypay_ block runs without a break from 0x7f020120 to 0x7f0201ab. That is 0x1ab -
     * 0x120 + 1 = 0x8c, or 140 entries. Adding or removing a name inside it shifts the id of every
     * later field, including userimg, win_bg and the rest.
     */
    public static final int upomp_bypay_btn_big_bg=0x7f020120;
    public static final int upomp_bypay_btn_big_bg_click=0x7f020121;
    public static final int upomp_bypay_btn_button=0x7f020122;
    public static final int upomp_bypay_btn_enter=0x7f020123;
    public static final int upomp_bypay_btn_esc=0x7f020124;
    public static final int upomp_bypay_btn_esc_bg=0x7f020125;
    public static final int upomp_bypay_btn_esc_bg_click=0x7f020126;
    public static final int upomp_bypay_btn_letter=0x7f020127;
    public static final int upomp_bypay_btn_month=0x7f020128;
    public static final int upomp_bypay_btn_newweb=0x7f020129;
    public static final int upomp_bypay_btn_number=0x7f02012a;
    public static final int upomp_bypay_btn_small_bg=0x7f02012b;
    public static final int upomp_bypay_btn_small_bg_click=0x7f02012c;
    public static final int upomp_bypay_btn_sub1=0x7f02012d;
    public static final int upomp_bypay_btn_sub2=0x7f02012e;
    public static final int upomp_bypay_btn_sub3=0x7f02012f;
    public static final int upomp_bypay_btn_symbol=0x7f020130;
    public static final int upomp_bypay_btn_webv=0x7f020131;
    public static final int upomp_bypay_btn_xzm=0x7f020132;
    public static final int upomp_bypay_btn_xzm_click=0x7f020133;
    /**
     * upomp_bypay_btn_year (0x7f020134) ends the btn_ names, and upomp_bypay_card_btn1
     * (0x7f020135) starts the card_ names, since 'b' is below 'c'.
     */
    public static final int upomp_bypay_btn_year=0x7f020134;
    public static final int upomp_bypay_card_btn1=0x7f020135;
    public static final int upomp_bypay_card_btn2=0x7f020136;
    public static final int upomp_bypay_card_btn3=0x7f020137;
    public static final int upomp_bypay_card_btn4=0x7f020138;
    /**
     * upomp_bypay_card_btn4 (0x7f020138) precedes upomp_bypay_card_btn_1 (0x7f020139) because '4'
     * is below '_'. So the digit-suffixed btnN names and the underscored btn_N names form two
     * separate runs.
     */
    public static final int upomp_bypay_card_btn_1=0x7f020139;
    public static final int upomp_bypay_card_btn_1_on=0x7f02013a;
    /**
     * upomp_bypay_card_btn_1a (0x7f02013b) follows upomp_bypay_card_btn_1_on (0x7f02013a) because
     * '_' (0x5f) is below 'a' (0x61). It is not next to upomp_bypay_card_btn_1 at 0x7f020139.
     */
    public static final int upomp_bypay_card_btn_1a=0x7f02013b;
    public static final int upomp_bypay_card_btn_2=0x7f02013c;
    public static final int upomp_bypay_card_btn_2_on=0x7f02013d;
    public static final int upomp_bypay_card_btn_3=0x7f02013e;
    public static final int upomp_bypay_card_btn_3_on=0x7f02013f;
    public static final int upomp_bypay_card_btn_4=0x7f020140;
    public static final int upomp_bypay_card_btn_4_on=0x7f020141;
    public static final int upomp_bypay_card_btn_bg=0x7f020142;
    public static final int upomp_bypay_card_info_bg=0x7f020143;
    public static final int upomp_bypay_card_info_bot=0x7f020144;
    public static final int upomp_bypay_card_info_title=0x7f020145;
    public static final int upomp_bypay_card_list=0x7f020146;
    public static final int upomp_bypay_card_list_bg=0x7f020147;
    public static final int upomp_bypay_card_list_bg_click=0x7f020148;
    public static final int upomp_bypay_icon=0x7f020149;
    public static final int upomp_bypay_icon_what=0x7f02014a;
    public static final int upomp_bypay_input_bg=0x7f02014b;
    public static final int upomp_bypay_input_bg_on=0x7f02014c;
    public static final int upomp_bypay_input_btn2=0x7f02014d;
    public static final int upomp_bypay_input_btn4=0x7f02014e;
    public static final int upomp_bypay_input_btn_2=0x7f02014f;
    public static final int upomp_bypay_input_btn_2_click=0x7f020150;
    public static final int upomp_bypay_input_btn_4=0x7f020151;
    public static final int upomp_bypay_input_btn_4_click=0x7f020152;
    public static final int upomp_bypay_input_btn_hq=0x7f020153;
    public static final int upomp_bypay_input_btn_hq_click=0x7f020154;
    public static final int upomp_bypay_keyboard_bg=0x7f020155;
    /**
     * upomp_bypay_keyboard_btn1_default and upomp_bypay_keyboard_btn1_on (0x7f020156, 0x7f020157)
     * sort ahead of the btn_clear names because '1' is below '_'.
     */
    public static final int upomp_bypay_keyboard_btn1_default=0x7f020156;
    public static final int upomp_bypay_keyboard_btn1_on=0x7f020157;
    public static final int upomp_bypay_keyboard_btn_clear=0x7f020158;
    public static final int upomp_bypay_keyboard_btn_clear_default=0x7f020159;
    public static final int upomp_bypay_keyboard_btn_clear_on=0x7f02015a;
    public static final int upomp_bypay_keyboard_btn_enter=0x7f02015b;
    public static final int upomp_bypay_keyboard_btn_enter_default=0x7f02015c;
    public static final int upomp_bypay_keyboard_btn_enter_on=0x7f02015d;
    public static final int upomp_bypay_keyboard_btn_l_clear=0x7f02015e;
    public static final int upomp_bypay_keyboard_fh_bg=0x7f02015f;
    public static final int upomp_bypay_keyboard_fh_bg_on=0x7f020160;
    public static final int upomp_bypay_keyboard_input_bg=0x7f020161;
    public static final int upomp_bypay_keyboard_letter_a1=0x7f020162;
    public static final int upomp_bypay_keyboard_letter_a2=0x7f020163;
    public static final int upomp_bypay_keyboard_letter_bg=0x7f020164;
    public static final int upomp_bypay_keyboard_letter_bg_on=0x7f020165;
    public static final int upomp_bypay_keyboard_letter_clear_bg=0x7f020166;
    public static final int upomp_bypay_keyboard_letter_clear_bg_on=0x7f020167;
    public static final int upomp_bypay_keyboard_nav_bg=0x7f020168;
    public static final int upomp_bypay_keyboard_number_bg=0x7f020169;
    public static final int upomp_bypay_keyboard_number_bg_on=0x7f02016a;
    public static final int upomp_bypay_keyboard_pw_bg=0x7f02016b;
    public static final int upomp_bypay_loading=0x7f02016c;
    public static final int upomp_bypay_loading_bg=0x7f02016d;
    public static final int upomp_bypay_loading_bg2=0x7f02016e;
    public static final int upomp_bypay_loading_dialog=0x7f02016f;
    public static final int upomp_bypay_main_bg=0x7f020170;
    public static final int upomp_bypay_member_btn_bg=0x7f020171;
    public static final int upomp_bypay_my_checkbox=0x7f020172;
    public static final int upomp_bypay_my_radiobutton=0x7f020173;
    public static final int upomp_bypay_nav1_click=0x7f020174;
    public static final int upomp_bypay_nav1_default=0x7f020175;
    public static final int upomp_bypay_nav1_on=0x7f020176;
    public static final int upomp_bypay_nav2_click=0x7f020177;
    public static final int upomp_bypay_nav2_default=0x7f020178;
    public static final int upomp_bypay_nav2_on=0x7f020179;
    public static final int upomp_bypay_nav3_click=0x7f02017a;
    public static final int upomp_bypay_nav3_default=0x7f02017b;
    public static final int upomp_bypay_nav3_on=0x7f02017c;
    public static final int upomp_bypay_nav4_click=0x7f02017d;
    public static final int upomp_bypay_nav4_default=0x7f02017e;
    public static final int upomp_bypay_progress=0x7f02017f;
    public static final int upomp_bypay_progress_init=0x7f020180;
    public static final int upomp_bypay_psw_bg=0x7f020181;
    public static final int upomp_bypay_select_card_add=0x7f020182;
    public static final int upomp_bypay_select_card_bg=0x7f020183;
    public static final int upomp_bypay_select_card_default_bg=0x7f020184;
    public static final int upomp_bypay_select_card_on_bg=0x7f020185;
    public static final int upomp_bypay_select_dx=0x7f020186;
    public static final int upomp_bypay_select_dx_on=0x7f020187;
    public static final int upomp_bypay_select_month=0x7f020188;
    public static final int upomp_bypay_select_month_on=0x7f020189;
    public static final int upomp_bypay_select_year=0x7f02018a;
    public static final int upomp_bypay_select_year_on=0x7f02018b;
    public static final int upomp_bypay_spinner=0x7f02018c;
    /**
     * upomp_bypay_sub10_ and upomp_bypay_sub11_ come before upomp_bypay_sub1_ because '0' and '1'
     * (0x30, 0x31) are below '_' (0x5f) at that position. sub10_default through sub11_on take
     * 0x7f02018d to 0x7f020190, and sub1_click comes after them at 0x7f020191. So the numeric
     * suffix does not set the id order.
     */
    public static final int upomp_bypay_sub10_default=0x7f02018d;
    public static final int upomp_bypay_sub10_on=0x7f02018e;
    public static final int upomp_bypay_sub11_default=0x7f02018f;
    public static final int upomp_bypay_sub11_on=0x7f020190;
    public static final int upomp_bypay_sub1_click=0x7f020191;
    public static final int upomp_bypay_sub1_default=0x7f020192;
    public static final int upomp_bypay_sub1_on=0x7f020193;
    public static final int upomp_bypay_sub2_click=0x7f020194;
    public static final int upomp_bypay_sub2_default=0x7f020195;
    public static final int upomp_bypay_sub2_on=0x7f020196;
    public static final int upomp_bypay_sub3_click=0x7f020197;
    public static final int upomp_bypay_sub3_default=0x7f020198;
    public static final int upomp_bypay_sub3_on=0x7f020199;
    public static final int upomp_bypay_sub_bg=0x7f02019a;
    public static final int upomp_bypay_tips3_bg=0x7f02019b;
    public static final int upomp_bypay_tips3_bot=0x7f02019c;
    public static final int upomp_bypay_tips3_top1=0x7f02019d;
    public static final int upomp_bypay_tips3_top2=0x7f02019e;
    public static final int upomp_bypay_tips3_top3=0x7f02019f;
    public static final int upomp_bypay_tips_bg=0x7f0201a0;
    public static final int upomp_bypay_tips_bot=0x7f0201a1;
    public static final int upomp_bypay_tips_title=0x7f0201a2;
    public static final int upomp_bypay_title_bg=0x7f0201a3;
    public static final int upomp_bypay_title_logo=0x7f0201a4;
    public static final int upomp_bypay_toast_bg=0x7f0201a5;
    public static final int upomp_bypay_user_title_bg1=0x7f0201a6;
    public static final int upomp_bypay_user_title_bg2=0x7f0201a7;
    public static final int upomp_bypay_user_title_icon=0x7f0201a8;
    public static final int upomp_bypay_view_xy=0x7f0201a9;
    public static final int upomp_bypay_xieyi_select_1=0x7f0201aa;
    /**
     * upomp_bypay_xieyi_select_2, at 0x7f0201ab, is the last id of the upomp_bypay_ block. The
     * next field continues at 0x7f0201ac.
     */
    public static final int upomp_bypay_xieyi_select_2=0x7f0201ab;
    /**
     * userimg (0x7f0201ac) follows the whole upomp_bypay_ block: at the second letter 's' (0x73)
     * is above 'p' (0x70).
     */
    public static final int userimg=0x7f0201ac;
    public static final int win_bg=0x7f0201ad;
    /**
     * wine_pic_normal (0x7f0201ae) follows win_bg (0x7f0201ad) because '_' is below 'e' at the
     * fourth character.
     */
    public static final int wine_pic_normal=0x7f0201ae;
    public static final int wine_pic_selected=0x7f0201af;
    /**
     * xiao is last in name order but holds 0x7f0201b0, only the third-highest value. list_select
     * (0x7f0201b1) and list_normal (0x7f0201b2) sit above it, so the last field here is not the
     * largest id.
     */
    public static final int xiao=0x7f0201b0;
}
