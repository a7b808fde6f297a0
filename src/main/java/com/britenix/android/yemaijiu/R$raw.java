/*
 * IDs of the three raw resources apk_config, test and yesmy, all of type 0x05.
 */
package com.britenix.android.yemaijiu;

public final class R$raw {
    public static final int apk_config=0x7f050000;
    public static final int test=0x7f050001;
    public static final int yesmy=0x7f050002;
}
