/*
 * Declares ten int constants with distinct values from 0x7f070000 to 0x7f070009, listed by name in
 * alphabetical order rather than by value.
 */
package com.britenix.android.yemaijiu;

public final class R$color {
    public static final int classification_title_back = 0x7f070009;
    /**
     * Holds the lowest value even though it is declared second.
     */
    public static final int orange = 0x7f070000;
    public static final int possible_result_points = 0x7f070008;
    public static final int red = 0x7f070001;
    public static final int red_2 = 0x7f070002;
    public static final int result_view = 0x7f070007;
    public static final int viewfinder_flash = 0x7f070006;
    public static final int viewfinder_frame = 0x7f070003;
    public static final int viewfinder_laser = 0x7f070004;
    public static final int viewfinder_mask = 0x7f070005;
}
