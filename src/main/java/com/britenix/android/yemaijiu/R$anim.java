/*
 * Holds eighty-five named int constants in one final class, so other code can refer to each value
 * by name. The names are declared in ASCII order, where an underscore sorts before a letter, and
 * the values rise by one in that same order from 0x7f040000. Every field is static, final and
 * initialised with a literal, so each is a compile-time constant that javac copies into any class
 * using it. A changed value therefore reaches other classes only after they are recompiled.
 */
package com.britenix.android.yemaijiu;

/**
 * Declared final with no instance members, so it serves only as a holder for the static constants
 * below.
 */
public final class R$anim {
    /**
     * Lowest value of the run; subtracting it from any later field gives that field's position, so
     * add_button sits at offset 0.
     */
    public static final int add_button = 0x7f040000;
    public static final int address_item_selector = 0x7f040001;
    public static final int back_selector = 0x7f040002;
    public static final int big_button_yesmaiticket = 0x7f040003;
    public static final int big_view = 0x7f040004;
    public static final int bigbutton = 0x7f040005;
    public static final int categories_list_click = 0x7f040006;
    public static final int categories_list_first = 0x7f040007;
    public static final int categories_list_last = 0x7f040008;
    public static final int categories_list_middle = 0x7f040009;
    public static final int draw_line = 0x7f04000a;
    public static final int dropdown = 0x7f04000b;
    public static final int favorite_item_selector = 0x7f04000c;
    public static final int four_frame = 0x7f04000d;
    public static final int hotcall = 0x7f04000e;
    public static final int hotword_list_click = 0x7f04000f;
    public static final int index_list_items_selected = 0x7f040010;
    public static final int index_type = 0x7f040011;
    public static final int index_type_bg = 0x7f040012;
    /**
     * Offset 0x13, which is nineteen, so is_login is the twentieth constant in the list.
     */
    public static final int is_login = 0x7f040013;
    public static final int item_background = 0x7f040014;
    public static final int item_background_normal = 0x7f040015;
    public static final int item_background_selected = 0x7f040016;
    public static final int left_arrow = 0x7f040017;
    public static final int left_list_type = 0x7f040018;
    /**
     * A trailing underscore sorts before letters, which is why list_ comes before list_button and
     * its value is one lower.
     */
    public static final int list_ = 0x7f040019;
    public static final int list_button = 0x7f04001a;
    public static final int listbg_ = 0x7f04001b;
    public static final int login_selector = 0x7f04001c;
    public static final int lookbutton = 0x7f04001d;
    public static final int memberregister_bg = 0x7f04001e;
    public static final int mid_list_type = 0x7f04001f;
    public static final int middlebutton = 0x7f040020;
    public static final int modify = 0x7f040021;
    public static final int myorder_item_bg = 0x7f040022;
    public static final int one = 0x7f040023;
    public static final int orderfilter_layout_click = 0x7f040024;
    public static final int pay_list_select = 0x7f040025;
    public static final int product_listitem_bg = 0x7f040026;
    /**
     * 0x27 minus the base gives 39, so push_up_in is the fortieth field, and push_up_out follows
     * at 0x28.
     */
    public static final int push_up_in = 0x7f040027;
    public static final int push_up_out = 0x7f040028;
    public static final int right_arrow = 0x7f040029;
    public static final int right_list_tpe = 0x7f04002a;
    public static final int seach = 0x7f04002b;
    public static final int seach_list_item_ = 0x7f04002c;
    public static final int secitems = 0x7f04002d;
    public static final int send_cancel = 0x7f04002e;
    public static final int send_message = 0x7f04002f;
    public static final int send_message_font = 0x7f040030;
    /**
     * shap_model_retangle comes before every shape_ name because the underscore after shap sorts
     * before e, so it gets 0x31, just ahead of shape_all_bg at 0x32.
     */
    public static final int shap_model_retangle = 0x7f040031;
    public static final int shape_all_bg = 0x7f040032;
    public static final int shape_all_normal = 0x7f040033;
    public static final int shape_all_selected = 0x7f040034;
    public static final int shape_bottom_bg = 0x7f040035;
    public static final int shape_bottom_normal = 0x7f040036;
    public static final int shape_bottom_selected = 0x7f040037;
    public static final int shape_middle_bg = 0x7f040038;
    public static final int shape_middle_normal = 0x7f040039;
    public static final int shape_middle_selected = 0x7f04003a;
    public static final int shape_rounded_ju = 0x7f04003b;
    public static final int shape_rounded_normal_first = 0x7f04003c;
    public static final int shape_rounded_normal_first_address = 0x7f04003d;
    public static final int shape_rounded_normal_last = 0x7f04003e;
    public static final int shape_rounded_normal_last_address = 0x7f04003f;
    public static final int shape_rounded_normal_middle = 0x7f040040;
    public static final int shape_rounded_normal_middle_address = 0x7f040041;
    public static final int shape_rounded_rectangle = 0x7f040042;
    public static final int shape_rounded_rectangle2 = 0x7f040043;
    /**
     * The digit 3 sorts before the underscore, so rectangle3 takes 0x44 and rectangle_down takes
     * the next value, 0x45.
     */
    public static final int shape_rounded_rectangle3 = 0x7f040044;
    public static final int shape_rounded_rectangle_down = 0x7f040045;
    public static final int shape_rounded_selectable = 0x7f040046;
    public static final int shape_top_bg = 0x7f040047;
    public static final int shape_top_normal = 0x7f040048;
    public static final int shape_top_rectangle = 0x7f040049;
    public static final int shape_top_selected = 0x7f04004a;
    public static final int shopcarok = 0x7f04004b;
    public static final int size_choose = 0x7f04004c;
    public static final int skec_item = 0x7f04004d;
    public static final int submit_item_selected = 0x7f04004e;
    public static final int submit_ok = 0x7f04004f;
    public static final int telephone = 0x7f040050;
    public static final int tiaoxingma_select = 0x7f040051;
    public static final int wheel_bg = 0x7f040052;
    public static final int wheel_val = 0x7f040053;
    /**
     * Highest value; 0x54 is 84, so offsets 0 through 84 cover all eighty-five constants with no
     * gaps or duplicates.
     */
    public static final int wine_pic_selector = 0x7f040054;
}
