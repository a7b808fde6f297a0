/*
 * IDs of the app's style resources, all of type 0x09 with entries 0 to 6; fields are listed by
 * name, so title, which is entry 0, comes near the end.
 */
package com.britenix.android.yemaijiu;

public final class R$style {
    public static final int back=0x7f090001;
    public static final int dialog=0x7f090004;
    public static final int enter=0x7f090002;
    public static final int enter_2=0x7f090003;
    public static final int foodRatingBar=0x7f090005;
    public static final int title=0x7f090000;
    public static final int upomp_bypay_MyDialog=0x7f090006;
}
