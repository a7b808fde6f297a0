package com.britenix.android.yemaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launcher, client validation, splash list, then the home screen fed by the stand-in. Prints what home
 * shows, in poster mode and, after the mode toggle, in list mode with the bottom menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherRunsToHomeShowingTheStandInsData() throws Exception {
        IndexActivity home = AppTestSupport.launchToHome();
        String poster = AppTestSupport.awaitText(home, "冬季红酒节：全场满299包邮");
        System.out.println("== home screen ==\n" + poster);
        assertEquals("banners: the seed's topics", 4, home.bannerList.size());

        home.findViewById(R.id.index_show_style_btn).performClick();
        String list = AppTestSupport.awaitText(home, "香槟起泡酒");
        System.out.println("== home screen, list mode ==\n" + list);
        assertTrue(list, list.contains("热销排行"));
        assertEquals(Arrays.asList("香槟起泡酒", "热销排行", "限时抢购"), home.itemTitles);
    }
}
