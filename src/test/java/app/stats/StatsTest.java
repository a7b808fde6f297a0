package app.stats;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import analytics.StatsFacade;
import app.stats.event.FlagEvent;

import java.util.List;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    /** Starts the stand-in server; it is in the default package, which a named package reaches only by reflection. */
    @SuppressWarnings("unchecked")
    private static List<JSONObject> startServer() throws Exception {
        Class.forName("ShopServer").getMethod("start").invoke(null);
        return (List<JSONObject>) Class.forName("StatsApi").getField("events").get(null);
    }

    /** The first event the stand-in decoded that matches; CacheUploader sends the log file every 10 s. */
    private static JSONObject await(List<JSONObject> events, Predicate<JSONObject> match) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            for (JSONObject event : events) {
                if (match.test(event)) {
                    return event;
                }
            }
        }
        throw new AssertionError("the stand-in got no such event: " + events);
    }

    @Test
    public void pageAndClickAreWrittenAndUploadedExitFlagIsSentDirectly() throws Exception {
        List<JSONObject> events = startServer();
        Context app = RuntimeEnvironment.getApplication();
        // As YeMaiJiuActivity does (Constant.sourceIdValue and subSourceIdValue are both "ShopShopA27").
        StatsFacade.getInstance(app, "shopclient", "2.1.0", "ShopShopA27", "ShopShopA27");
        StatsFacade.setVersion(app, "2.1.0");

        int from = Integer.parseInt(StatsFacade.appId); // the page events come from: 1001 at the start
        StatsFacade.trackDirectEventAt(app, "菜单", "YeMaiJiuBaseActivity");
        StatsFacade.trackClickEventAt(app, "2|干红|1001", "ShopCaraActivityOnClickAddBuy");
        StatsFacade.sendByteEvent(FlagEvent.STATE_ON.byteValue());

        JSONObject flag = await(events, e -> e.optInt("category") == 1003);
        assertEquals(1002, flag.getInt("pageId"));
        assertEquals(1, flag.getInt("first"));

        // page and click ids from res/values/stats.xml
        JSONObject page = await(events, e -> e.optInt("category") == 1004 && "菜单".equals(e.optString("text")));
        assertEquals(from, page.getInt("pageId"));
        assertEquals(1043, page.getInt("first"));
        JSONObject click = await(events, e -> e.optInt("category") == 1005 && "2|干红|1001".equals(e.optString("text")));
        assertEquals(from, click.getInt("pageId"));
        assertEquals(1052, click.getInt("first"));
    }
}
