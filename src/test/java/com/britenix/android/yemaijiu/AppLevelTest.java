/*
 * Checks the app-wide jobs set off by starting from the launcher screen: the version check with
 * its update dialog and download, the hourly push poll with its notification, the home-screen
 * shortcut broadcast on first run, and the statistics events screens send. Server seed data is
 * swapped by reflection through replaceSeed, and the @After hook puts the earlier object back so
 * later tests see the seed they expect. Results are read through Robolectric shadows of dialogs,
 * started intents, alarms, notifications and broadcasts, and through the event list the server
 * records. AppTestSupport.await runs the main looper while waiting; until waits without running
 * it, for when a posted message must be seen before it is handled.
 */
package com.britenix.android.yemaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import analytics.StatsFacade;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The app-level jobs from the app's start: update, push poll, shortcut, statistics from the screens. */
@RunWith(RobolectricTestRunner.class)
public class AppLevelTest {
    /**
     * The action the app broadcasts to ask the launcher for a home-screen shortcut;
     * shortcutBroadcast filters on it.
     */
    private static final String INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null means no seed was replaced during the test, so putSeedBack does nothing.
     */
    private String seedKey;
    private JSONObject seedValue;

    /**
     * The server's classes are reached by reflection; replaceSeed returns the object that held the
     * key before, which is what gets restored.
     */
    private static JSONObject swapSeed(String key, JSONObject value) throws Exception {
        AppTestSupport.startServer();
        return (JSONObject) Class.forName("ShopApi").getMethod("replaceSeed", String.class, JSONObject.class)
                .invoke(null, key, value);
    }

    /** Replaces a seed object of the stand-in (ShopApi.replaceSeed, as a release would); put back after the test. */
    private void replaceSeed(String key, JSONObject value) throws Exception {
        seedValue = swapSeed(key, value);
        seedKey = key;
    }

    @After
    public void putSeedBack() throws Exception {
        if (seedKey != null) {
            swapSeed(seedKey, seedValue);
        }
    }

    /**
     * The tests use update type 0 for an optional and 1 for a forced update; apkSize 50000 is
     * later checked against the downloaded file's length.
     */
    private void release(String version, String updateType) throws Exception {
        replaceSeed("version", new JSONObject().put("currentVersion", version).put("updateType", updateType)
                .put("apkName", "shop-" + version + ".apk").put("apkSize", 50000).put("updateMessage", "<p>新增到货提醒</p>"));
    }

    /** Waits for the app's threads without running the main looper. */
    private static void until(BooleanSupplier done, String what) throws InterruptedException {
        // Polls every 20 ms for up to 20 seconds; since the main looper is not run, messages
        // posted to main-thread handlers stay queued and can be inspected.
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
        }
    }

    @Test
    public void newerVersionPromptsAndUpgradeHandsTheDownloadedApkToTheInstaller() throws Exception {
        release("2.2.0", "0");
        AppTestSupport.launchToHome();
        // Launching with a newer version on the server leaves the update prompt as the latest
        // dialog.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本2.2.0", shadowOf(prompt).getTitle().toString());
        // The update message's HTML is shown in a WebView set as the dialog's view, not as plain
        // text.
        assertEquals("<p>新增到货提醒</p>", shadowOf((WebView) shadowOf(prompt).getView()).getLastLoadDataWithBaseURL().data);
        assertEquals("立即升级", prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Version download = AppTestSupport.awaitStarted(Version.class);
        assertEquals("检测到新版本2.2.0,正在下载安装包...", ((TextView) download.findViewById(R.id.hint)).getText().toString());
        // The installer intent is captured rather than launched; its data path points at the
        // downloaded file.
        Intent install = AppTestSupport.await(() -> shadowOf(app).getNextStartedActivity(), "the installer");
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "yemaijiu/apk/shop-2.2.0.apk"), apk);
        // The file length must equal the apkSize from the seed, so the whole package was written.
        assertEquals(50000, apk.length());
        // Idling delivers the queued progress updates, after which the bar reads 100 and the
        // download screen finishes itself.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, ((ProgressBar) download.findViewById(R.id.progressBar)).getProgress());
        assertTrue(((TextView) download.findViewById(R.id.textView)).getText().toString().startsWith("100%"));
        assertTrue(download.isFinishing());
    }

    @Test
    public void sameVersionGivesNoPromptAndLaterGoesOnToHome() throws Exception {
        IndexActivity home = AppTestSupport.launchToHome();
        // With the server's unchanged seed the latest dialog is home's loading dialog, so no
        // update was offered.
        assertTrue("home's loading dialog, no prompt", ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        AppTestSupport.await(() -> home.bannerList != null, "home's banners");

        release("2.2.0", "0");
        IndexActivity later = AppTestSupport.launchToHome();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("暂不升级", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The positive button is the later choice; home must then go on to load its four banners.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(() -> later.bannerList != null && later.bannerList.size() == 4, "home's banners after 暂不升级");
    }

    @Test
    public void forcedUpdateOffersOnlyTheUpgrade() throws Exception {
        release("3.0.0", "1");
        IndexActivity home = AppTestSupport.launchToHome();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本3.0.0", shadowOf(prompt).getTitle().toString());
        // A forced update hides both the positive and the neutral button, leaving only the
        // upgrade.
        assertEquals(View.GONE, prompt.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, prompt.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        assertEquals("立即升级", prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Home loads nothing while the forced prompt is open; choosing the upgrade opens the
        // download screen and finishes home.
        assertNull("home not loaded", home.bannerList);
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppTestSupport.awaitStarted(Version.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void hourlyAlarmPollsThePushServerAndItsMessageOpensTheApp() throws Exception {
        AppTestSupport.launchToHome();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Picks the alarm whose pending intent targets PushReceiver from everything the launch
        // scheduled.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().stream()
                .filter(a -> PushReceiver.class.getName().equals(
                        shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                .findFirst().get();
        assertEquals(AlarmManager.RTC, alarm.type);
        // An hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
        assertEquals(60 * 60 * 1000, alarm.interval);
        // Firing the alarm delivers its broadcast, which starts the poll against the server.
        alarms.fireAlarm(alarm);

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification message = AppTestSupport.await(() -> shadowOf(notifications).getNotification(0), "the notification");
        assertEquals("冬季红酒节开始啦", shadowOf(message).getContentTitle().toString());
        assertEquals("冬季红酒节开始啦", shadowOf(message).getContentText().toString());
        // Tapping the notification opens the launcher activity, so the app starts from its welcome
        // screen.
        Intent open = shadowOf(message.contentIntent).getSavedIntent();
        assertEquals(YeMaiJiuActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void emptyPushContentShowsNoNotification() throws Exception {
        replaceSeed("push", new JSONObject().put("content", ""));
        PushReceiver receiver = new PushReceiver();
        // The receiver is called directly, with no alarm, so only the poll's own handling runs.
        receiver.onReceive(app, new Intent(app, PushReceiver.class));
        // until is used because running the looper would handle the poll's answer before the
        // check; the looper is idled once the message is queued.
        until(() -> receiver.handler.hasMessages(500), "the poll's answer");
        shadowOf(Looper.getMainLooper()).idle();
        // The empty content is stored on the receiver, and no notification may be shown for it.
        assertEquals("", receiver.pushInfo.content);
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    private Intent shortcutBroadcast() {
        // The first shortcut broadcast sent so far, or null when the app sent none.
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> INSTALL_SHORTCUT.equals(i.getAction()))
                .findFirst().orElse(null);
    }

    @Test
    public void firstRunBroadcastsTheInstallShortcut() throws Exception {
        AppTestSupport.launchToHome();
        Intent install = shortcutBroadcast();
        assertNotNull(install);
        assertEquals("酒商城", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // The duplicate extra is false, so the launcher is asked not to add a second icon.
        assertFalse(install.getBooleanExtra("duplicate", true));
        Intent target = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(YeMaiJiuActivity.class.getName(), target.getComponent().getClassName());
        assertTrue(target.hasCategory(Intent.CATEGORY_LAUNCHER));
        // The first run clears the isFirst flag in the user preferences, which is what stops the
        // broadcast next time.
        assertFalse(app.getSharedPreferences("user", 0).getBoolean("isFirst", true));
    }

    /** The launcher's favourites, holding the app's shortcut. */
    public static class LauncherFavorites extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"title"});
            cursor.addRow(new Object[] {a[0]});
            return cursor;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void noShortcutBroadcastOnTheSecondRunOrWhenTheLauncherHasOne() throws Exception {
        AppTestSupport.launchToHome();
        // Earlier broadcasts are dropped so only the second launch's broadcasts are searched.
        shadowOf(app).clearBroadcastIntents();
        AppTestSupport.launchToHome();
        assertNull("second run", shortcutBroadcast());

        // Clearing the preferences makes the next launch a first run again, so only the launcher
        // lookup can suppress the broadcast.
        app.getSharedPreferences("user", 0).edit().clear().commit();
        Robolectric.buildContentProvider(LauncherFavorites.class).create("com.android.launcher.settings");
        AppTestSupport.launchToHome();
        assertNull("launcher has one", shortcutBroadcast());
        // Even with no broadcast the app still clears isFirst, so the lookup is not repeated.
        assertFalse(app.getSharedPreferences("user", 0).getBoolean("isFirst", true));
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> statsEvents() throws Exception {
        // The events list lives in the server's StatsApi class and grows as screens send events.
        return (List<JSONObject>) AppTestSupport.server("StatsApi.events");
    }

    /** The first event the stand-in decoded, from index `from` on, that matches (text null: any). */
    private static JSONObject event(int from, int category, int first, String text) throws Exception {
        List<JSONObject> events = statsEvents();
        // Events arrive from the app's threads, so the search is retried; skipping from leaves out
        // events recorded by earlier tests.
        return AppTestSupport.await(() -> events.stream().skip(from)
                .filter(e -> e.optInt("category") == category && e.optInt("first") == first
                        && (text == null || text.equals(e.optString("text"))))
                .findFirst().orElse(null), "event " + category + "/" + first + " " + text);
    }

    @Test
    public void screensSendPageAndClickEventsAndLeavingFromHomeTheExitEvent() throws Exception {
        AppTestSupport.startServer();
        // The server is started first so the count taken here marks where this test's events
        // begin.
        int from = statsEvents().size();
        IndexActivity home = AppTestSupport.launchToHome();
        AppTestSupport.logIn(home, "wine@example.com", "abcdef");

        // The back key on home asks whether to exit; confirming it finishes home and sends the
        // exit event.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要退出？", shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());

        // ids from res/values/member.xml: launcher 1001, home 1002, login 1028 (its click 1055)
        event(from, 1004, 1001, "欢迎页");
        event(from, 1004, 1002, null);
        event(from, 1004, 1028, "登录");
        event(from, 1005, 1055, "wine@example.com");
        // The exit event carries the page it was sent from, which must be home's page id 1002.
        assertEquals(1002, event(from, 1003, 1, null).getInt("pageId"));
    }

    /** A phone that refuses the device's ids, as recent platforms do without the phone-state permission. */
    @Test
    public void withoutThePhoneStatePermissionHomeLoadsAndStatisticsStillGoUp() throws Exception {
        // Turns off the phone-state permission that launchToHome grants, on the shadow telephony
        // service.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setReadPhoneStatePermission(false);
        // Clearing the static service makes the statistics code set itself up again during this
        // launch.
        ReflectionHelpers.setStaticField(StatsFacade.class, "service", null); // a first start: the device registers anew
        int from = statsEvents().size();
        IndexActivity home = AppTestSupport.launchToHome();
        // Home must still load its four banners, and the launcher's page event must still reach
        // the server.
        AppTestSupport.await(() -> home.bannerList != null && home.bannerList.size() == 4, "home's banners");
        event(from, 1004, 1001, "欢迎页");
    }
}
