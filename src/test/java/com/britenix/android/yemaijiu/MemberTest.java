/*
 * Exercises the member screens under Robolectric, starting from the home screen and mostly through
 * the More hub. It covers login, silent re-login, registration, member info, coupons, gift cards,
 * favourites, history, help, about, love apps, notices and the options menu. Checks read the
 * "user" and "httphead" shared preferences, visible texts, rows built from list adapters, the data
 * loaded into WebViews and recorded started intents. The More hub is built by hand from the intent
 * the home footer started and kept in a static controller, so backToMore can cycle it. Every
 * further screen is awaited through AppTestSupport.
 */
package com.britenix.android.yemaijiu;

import static com.britenix.android.yemaijiu.AppTestSupport.awaitText;
import static com.britenix.android.yemaijiu.AppTestSupport.dialog;
import static com.britenix.android.yemaijiu.AppTestSupport.press;
import static com.britenix.android.yemaijiu.AppTestSupport.returnTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.britenix.android.yemaijiu.others.BrowseRecordDb;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The member jobs from the app's start against the stand-in: login, silent re-login, register, member info, coupons,
 * gift cards, favourites, history, help, about, the More hub, love apps, notices and the options menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @Test
    public void loginStoresTheUserAndReturnsToTheScreenThatAsked() throws Exception {
        MoreActivity more = more();
        assertTrue(texts(more).contains("未登录"));
        more.findViewById(R.id.more_temporaryUserLayout).performClick();
        UserLoginActivity login = AppTestSupport.logIn("13800138000", "123456");
        // Login ends with result code 1111 and finishes, so the screen that asked gets the result.
        assertEquals(1111, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        returnTo(more, login);
        assertTrue(texts(more).contains("13800138000"));
        SharedPreferences user = prefs("user");
        assertEquals("123456", user.getString("password", ""));
        assertTrue(user.getBoolean("isLogin", false));
        // A successful login stores the session id as weblogid in "httphead". That is the value
        // the re-login test replaces.
        assertFalse(prefs("httphead").getString("weblogid", "").isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageWithARetry() throws Exception {
        MoreActivity more = more();
        more.findViewById(R.id.more_temporaryUserLayout).performClick();
        UserLoginActivity login = AppTestSupport.awaitStarted(UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.username_input)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password_input)).setText("000000");
        login.findViewById(R.id.login_button).performClick();
        // A wrong password shows the server's message with a retry button, and no user name is
        // stored yet.
        AlertDialog retry = dialog("用户名或密码错误");
        assertEquals("重试", retry.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("", prefs("user").getString("username", ""));

        ((EditText) login.findViewById(R.id.password_input)).setText("123456");
        // The retry sends again with the password now in the field, and this time the name is
        // stored.
        press(retry, AlertDialog.BUTTON_POSITIVE);
        dialog("登录成功");
        assertEquals("13800138000", prefs("user").getString("username", ""));
    }

    @Test
    public void anUnknownSessionLogsInAgainSilentlyAndTheNextCallGoesThrough() throws Exception {
        MoreActivity more = more();
        logIn(more, "13800138000", "123456");
        // A stale session id makes the next member call answer "请先登录" (log in first). The app then
        // logs in again with the stored password and replaces weblogid.
        prefs("httphead").edit().putString("weblogid", "expired").commit();

        more.findViewById(R.id.more_temporaryUserLayout).performClick();
        AppTestSupport.awaitStarted(MemberInfoActivity.class);
        dialog("请先登录");
        AppTestSupport.await(() -> !"expired".equals(prefs("httphead").getString("weblogid", "")), "the new session");

        // The second opening goes through with the new session and shows the member level.
        more.findViewById(R.id.more_temporaryUserLayout).performClick();
        MemberInfoActivity info = AppTestSupport.awaitStarted(MemberInfoActivity.class);
        awaitText(info, "黄金会员");
    }

    @Test
    public void registerWithTermsThenTheNewMemberLogsIn() throws Exception {
        MoreActivity more = more();
        more.findViewById(R.id.more_temporaryUserLayout).performClick();
        UserLoginActivity login = AppTestSupport.awaitStarted(UserLoginActivity.class);
        login.findViewById(R.id.register_view).performClick();
        MemberRegisterActivity register = AppTestSupport.awaitStarted(MemberRegisterActivity.class);
        register.findViewById(R.id.register_clause).performClick();
        RegisterClauseActivity clause = AppTestSupport.awaitStarted(RegisterClauseActivity.class);
        awaitWeb(clause.findViewById(R.id.registerclause_webview), "会员注册条款");

        // The account is typed with a trailing space and stored trimmed, as the next assertion
        // shows.
        fillRegister(register, "15800001111 ", "secret1", "secret1");
        register.findViewById(R.id.register_submit).performClick();
        press("注册成功", AlertDialog.BUTTON_POSITIVE);
        assertEquals("15800001111", prefs("user").getString("username", ""));
        // After registering the app returns to the home screen, so a new More hub is built from
        // it.
        more = more(AppTestSupport.awaitStarted(IndexActivity.class));
        more.findViewById(R.id.more_temporaryUserLayout).performClick();
        logout(AppTestSupport.awaitStarted(MemberInfoActivity.class));
        // Logout finished MemberInfoActivity. Cycling the hub's lifecycle makes it redraw as
        // logged out.
        backToMore();
        assertTrue(texts(more).contains("未登录"));
        logIn(more, "15800001111", "secret1");
        assertTrue(texts(more).contains("15800001111"));
    }

    @Test
    public void registerChecksAccountPasswordConfirmationAndTerms() throws Exception {
        MoreActivity more = more();
        more.findViewById(R.id.more_temporaryUserLayout).performClick();
        AppTestSupport.awaitStarted(UserLoginActivity.class).findViewById(R.id.register_view).performClick();
        MemberRegisterActivity register = AppTestSupport.awaitStarted(MemberRegisterActivity.class);
        // Each row is account, password, confirmation and the expected message. It tests an
        // 11-digit number that is not a phone, an email without a domain ending, a 5-character
        // password under the 6–16 range, and a mismatch.
        String[][] cases = {{"12345678901", "secret1", "secret1", "账号只能是手机号或邮箱"},
                {"bad@mail", "secret1", "secret1", "账号只能是手机号或邮箱"},
                {"new@mail.com", "12345", "12345", "密码长度应为6-16位"},
                {"new@mail.com", "secret1", "secret2", "密码不一致"}};
        for (String[] c : cases) {
            fillRegister(register, c[0], c[1], c[2]);
            register.findViewById(R.id.register_submit).performClick();
            dialog(c[3]);
        }
        fillRegister(register, "13800138000", "secret1", "secret1");
        // The agree box starts ticked, so the first click unticks it and gets the terms message.
        // The second click ticks it again, and the server then refuses the existing account.
        register.findViewById(R.id.register_agree).performClick();
        register.findViewById(R.id.register_submit).performClick();
        dialog("请同意注册服务条款");
        register.findViewById(R.id.register_agree).performClick();
        register.findViewById(R.id.register_submit).performClick();
        dialog("该账号已被注册");
        assertEquals("", prefs("user").getString("username", ""));
    }

    @Test
    public void memberInfoPointsRuleAndLogout() throws Exception {
        MoreActivity more = more();
        logIn(more, "13800138000", "123456");
        // The cart count is set to 2 so that logout resetting it to 0 can be seen.
        prefs("user").edit().putInt("shopcartnum", 2).commit();
        // the first load fails (the stand-in finds no member and closes the call); the retry loads and leaves no loading dialog
        JSONObject seed = (JSONObject) AppTestSupport.server("seed");
        JSONArray users = seed.getJSONArray("users");
        // Emptying the seeded members makes the first member load fail. The finally restores them
        // even if the wait fails, so the retry and later tests find the member.
        seed.put("users", new JSONArray());
        MemberInfoActivity info;
        try {
            more.findViewById(R.id.more_temporaryUserLayout).performClick();
            info = AppTestSupport.awaitStarted(MemberInfoActivity.class);
            dialog("数据加载失败，是否重试？");
        } finally {
            seed.put("users", users);
        }
        press("数据加载失败，是否重试？", DialogInterface.BUTTON_POSITIVE);
        String shown = awaitText(info, "黄金会员");
        // After the retry, no ProgressDialog may still be showing.
        for (Dialog shownDialog : ShadowDialog.getShownDialogs()) {
            assertFalse("a loading dialog left showing", shownDialog instanceof ProgressDialog && shownDialog.isShowing());
        }
        // The member page shows the account, the ¥500.0 balance and 1200 points.
        assertTrue(shown, shown.contains("13800138000") && shown.contains("￥500.0") && shown.contains("1200"));

        info.findViewById(R.id.food_rule).performClick();
        awaitWeb(AppTestSupport.awaitStarted(RuleActivity.class).findViewById(R.id.rule_webview), "积分规则");

        logout(info);
        SharedPreferences user = prefs("user");
        assertEquals("", user.getString("username", "x"));
        assertFalse(user.getBoolean("isLogin", true));
        assertEquals(0, user.getInt("shopcartnum", -1));
        assertEquals("", prefs("httphead").getString("weblogid", "x"));
        // Logout also empties the local cart table.
        android.database.Cursor rows = new com.britenix.android.yemaijiu.others.ShopCartDbHelper(info, user)
                .getReadableDatabase().rawQuery("select * from shopcar", null);
        assertEquals(0, rows.getCount());
        rows.close();
        // a guest again: a product goes to the cart at the normal price
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("goodsId", "1001").putExtra("from", "index")).setup().get();
        AppTestSupport.await(() -> detail.goodsInfo != null, "the product");
        ((EditText) detail.findViewById(R.id.goods_num)).setText("1");
        detail.findViewById(R.id.buy_now).performClick();
        rows = new com.britenix.android.yemaijiu.others.ShopCartDbHelper(detail, user).getReadableDatabase()
                .rawQuery("select privilege from shopcar", null);
        assertTrue(rows.moveToNext());
        assertEquals(detail.goodsInfo.ymPrice, rows.getString(0));
        rows.close();
    }

    @Test
    public void couponsAskForLoginThenShowBothTabs() throws Exception {
        MoreActivity more = more();
        more.findViewById(R.id.more_myRecordCouponLayout).performClick();
        MyCouponActivity coupons = AppTestSupport.awaitStarted(MyCouponActivity.class);
        // Opening coupons as a guest goes to login first. The login result is handed back to the
        // coupon screen, which then loads.
        returnTo(coupons, AppTestSupport.logIn("13800138000", "123456"));
        ListView list = coupons.findViewById(R.id.mycoupon_list_id);
        // The first tab lists the discount coupons only. The used tab shows the other coupon and
        // hides the first.
        AppTestSupport.await(() -> rowTexts(list).contains("满100减20"), "the discount coupons");
        assertFalse(rowTexts(list).contains("满300减50"));
        coupons.findViewById(R.id.mycoupon_usedLayoutTab).performClick();
        assertTrue(rowTexts(list).contains("满300减50"));
        assertFalse(rowTexts(list).contains("满100减20"));
    }

    @Test
    public void giftCardsBindShowRecordsAndRules() throws Exception {
        MoreActivity more = more();
        logIn(more, "13700137000", "777777");
        more.findViewById(R.id.more_giftCardLayout).performClick();
        GiftCardActivity cards = AppTestSupport.awaitStarted(GiftCardActivity.class);
        // This member starts with no bound cards, so the empty text shows.
        awaitText(cards, "您还没有绑定礼品卡");

        ((EditText) cards.findViewById(R.id.input_card_number)).setText("8800003");
        ((EditText) cards.findViewById(R.id.input_password)).setText("112233");
        cards.findViewById(R.id.bind_button).performClick();
        dialog("绑定成功");
        ListView list = cards.findViewById(R.id.giftcard_list);
        // A successful bind adds the card to the list and hides the empty text.
        assertTrue(rowTexts(list).contains("8800003"));
        assertFalse(texts(cards).contains("您还没有绑定礼品卡"));

        cards.findViewById(R.id.records_button).performClick();
        GiftcardRecordActivity records = AppTestSupport.awaitStarted(GiftcardRecordActivity.class);
        AppTestSupport.await(() -> rowTexts(records.listView).contains("20261001001"), "the card's records");
        assertTrue(texts(records).contains("￥250.0"));

        cards.findViewById(R.id.rule_button).performClick();
        awaitWeb(AppTestSupport.awaitStarted(GiftcardRuleActivity.class).findViewById(R.id.gitf_card_rule_detial), "礼品卡规则");
    }

    @Test
    public void anUnknownGiftCardOrWrongPasswordIsRefused() throws Exception {
        MoreActivity more = more();
        logIn(more, "wine@example.com", "abcdef");
        more.findViewById(R.id.more_giftCardLayout).performClick();
        GiftCardActivity cards = AppTestSupport.awaitStarted(GiftCardActivity.class);
        awaitText(cards, "您还没有绑定礼品卡");
        // An unknown number and a wrong password get the same message, and neither binds a card.
        for (String[] card : new String[][] {{"9999999", "112233"}, {"8800002", "000000"}}) {
            ((EditText) cards.findViewById(R.id.input_card_number)).setText(card[0]);
            ((EditText) cards.findViewById(R.id.input_password)).setText(card[1]);
            cards.findViewById(R.id.bind_button).performClick();
            press("礼品卡卡号或密码错误", AlertDialog.BUTTON_POSITIVE);
        }
        assertTrue(texts(cards).contains("您还没有绑定礼品卡"));
    }

    @Test
    public void favouritesEditModeRemovesOneAndTheServerForgetsIt() throws Exception {
        MoreActivity more = more();
        logIn(more, "13700137000", "777777");
        more.findViewById(R.id.more_myCollectionLayout).performClick();
        FavoriteActivity favourites = AppTestSupport.awaitStarted(FavoriteActivity.class);
        ListView list = favourites.findViewById(R.id.favorite_list);
        AppTestSupport.await(() -> list.getAdapter() != null, "the favourites");
        String rows = rowTexts(list);
        assertTrue(rows, rows.contains("拉菲传奇波尔多红葡萄酒") && rows.contains("基安蒂经典干红") && rows.contains("香槟天然型"));

        favourites.findViewById(R.id.header_edit_button).performClick();
        assertEquals("完成", ((android.widget.TextView) favourites.findViewById(R.id.header_edit_button)).getText().toString());
        // Row 1 is built from the adapter, and its delete button asks for confirmation first.
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.favorite_delete).performClick();
        press("您是否要删除", AlertDialog.BUTTON_POSITIVE);
        // Confirming shrinks the screen's own list to 2.
        AppTestSupport.await(() -> favourites.favorites.size() == 2, "the removal");

        // Reopening reloads the favourites from the server, which proves the server forgot the
        // removed one.
        more.findViewById(R.id.more_myCollectionLayout).performClick();
        FavoriteActivity again = AppTestSupport.awaitStarted(FavoriteActivity.class);
        ListView list2 = again.findViewById(R.id.favorite_list);
        AppTestSupport.await(() -> list2.getAdapter() != null, "the favourites again");
        assertFalse(rowTexts(list2).contains("基安蒂经典干红"));
        assertEquals(2, list2.getAdapter().getCount());
    }

    @Test
    public void emptyListsShowTheirEmptyViews() throws Exception {
        MoreActivity more = more();
        logIn(more, "wine@example.com", "abcdef");
        more.findViewById(R.id.more_myCollectionLayout).performClick();
        // Each empty list shows its own empty text. The coupon screen has one for each tab.
        awaitText(AppTestSupport.awaitStarted(FavoriteActivity.class), "您还没有收藏商品");
        more.findViewById(R.id.more_myRecordCouponLayout).performClick();
        MyCouponActivity coupons = AppTestSupport.awaitStarted(MyCouponActivity.class);
        awaitText(coupons, "您没有折扣券!");
        coupons.findViewById(R.id.mycoupon_usedLayoutTab).performClick();
        assertTrue(texts(coupons).contains("您没有商城券!"));
        more.findViewById(R.id.more_viewHistoryLayout).performClick();
        assertTrue(texts(AppTestSupport.awaitStarted(BrowseRecordActivity.class)).contains("暂无浏览记录"));
    }

    @Test
    public void historyListsTheLocalTableAndOpensAProduct() throws Exception {
        MoreActivity more = more();
        // A browse record is written to the local table before the history screen reads it.
        new BrowseRecordDb(more).saveRecord("1002", "1002.jpg", "梅多克中级庄干红", "Medoc Cru Bourgeois", "218.00", "149.00");
        more.findViewById(R.id.more_viewHistoryLayout).performClick();
        BrowseRecordActivity history = AppTestSupport.awaitStarted(BrowseRecordActivity.class);
        ListView list = history.findViewById(2131230859);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(AppTestSupport.visibleTexts(row).contains("梅多克中级庄干红"));
        row.findViewById(R.id.id_mainactivity_item_container).performClick();
        Intent detail = AppTestSupport.started(ProductDetailActivity.class);
        assertEquals("1002", detail.getStringExtra("goodsId"));
        // The product screen is told it was opened from the history.
        assertEquals("BrowseRecord", detail.getStringExtra("from"));
    }

    @Test
    public void helpArticlePhoneLineAboutAndTheMoreHubRows() throws Exception {
        MoreActivity more = more();
        more.findViewById(R.id.more_helpLayout).performClick();
        HelpActivity help = AppTestSupport.awaitStarted(HelpActivity.class);
        ListView list = help.findViewById(R.id.list_view);
        AppTestSupport.await(() -> list.getAdapter() != null, "the help list");
        assertTrue(rowTexts(list).contains("配送说明"));
        // Clicking position 1 opens that help article, whose page text is awaited.
        list.performItemClick(null, 1, 1);
        HelpContentActivity article = AppTestSupport.awaitStarted(HelpContentActivity.class);
        awaitWeb(article.findViewById(R.id.webContent), "三日内送达");
        help.findViewById(R.id.phone).performClick();
        // The phone row starts an ACTION_CALL intent with a tel: number.
        Intent call = AppTestSupport.started(i -> true);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        more.findViewById(R.id.more_aboutLayout).performClick();
        assertTrue(texts(AppTestSupport.awaitStarted(AboutActivity.class)).contains("版本号: 2.1.0 for Android"));

        // Each hub row is paired with the screen it starts. While logged out, the user row opens
        // login.
        Object[][] rows = {{R.id.more_temporaryUserLayout, UserLoginActivity.class},
                {R.id.more_viewHistoryLayout, BrowseRecordActivity.class}, {R.id.more_myAddressLayout, AddressManageActivity.class},
                {R.id.more_myOrderLayout, MyOrderListActivity.class}, {R.id.more_myCollectionLayout, FavoriteActivity.class},
                {R.id.more_myYmLoveLayout, LoveAppActivity.class}, {R.id.more_myRecordCouponLayout, MyCouponActivity.class},
                {R.id.more_helpLayout, HelpActivity.class}, {R.id.more_aboutLayout, AboutActivity.class},
                {R.id.more_giftCardLayout, GiftCardActivity.class}, {R.id.more_publicNoticeLayout, ActivityNoticeActivity.class}};
        for (Object[] row : rows) {
            more.findViewById((Integer) row[0]).performClick();
            // started fails if the row started some other screen.
            AppTestSupport.started((Class<?>) row[1]);
        }
    }

    @Test
    public void loveAppsPageAndOpenTheirDownload() throws Exception {
        MoreActivity more = more();
        more.findViewById(R.id.more_myYmLoveLayout).performClick();
        LoveAppActivity love = AppTestSupport.awaitStarted(LoveAppActivity.class);
        ListView list = love.findViewById(R.id.support_shop_list);
        // The first page holds 10 items. Scrolling to the end loads a second page that adds 1
        // more.
        AppTestSupport.await(() -> love.items.size() == 10 && list.getAdapter() != null, "the first page");
        scrollToEnd(list);
        AppTestSupport.await(() -> love.items.size() == 11, "the second page");
        assertTrue(rowTexts(list).contains("侍酒课堂"));
        // a phone whose browser is not the stock one: the system's choice opens the download
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(love.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(love.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Position 10 is the 11th app, from the second page. It opens its apk download.
        list.performItemClick(null, 10, 10);
        Intent view = AppTestSupport.started(i -> true);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8088/apk/app11.apk", view.getDataString());
    }

    @Test
    public void noticesPageAndOpenTheirDetail() throws Exception {
        MoreActivity more = more();
        more.findViewById(R.id.more_publicNoticeLayout).performClick();
        ActivityNoticeActivity notices = AppTestSupport.awaitStarted(ActivityNoticeActivity.class);
        // Notices page by 10, and the second page brings the total to 12.
        AppTestSupport.await(() -> notices.noticeList.size() == 10 && notices.listView.getAdapter() != null, "the first page");
        scrollToEnd(notices.listView);
        AppTestSupport.await(() -> notices.noticeList.size() == 12, "the second page");
        View row = notices.listView.getAdapter().getView(11, null, notices.listView);
        assertTrue(AppTestSupport.visibleTexts(row).contains("新年酒会预告"));
        row.findViewById(R.id.message_list_item_layout).performClick();
        ActivityNoticeDetailActivity detail = AppTestSupport.awaitStarted(ActivityNoticeDetailActivity.class);
        // The 12th notice opens with noticeId "12", and both its web page and screen text show its
        // title.
        assertEquals("12", detail.noticeId);
        awaitWeb(detail.webView, "新年酒会预告");
        awaitText(detail, "新年酒会预告");
    }

    @Test
    public void optionsMenuOpensEachScreenButTheCurrentOne() throws Exception {
        IndexActivity home = AppTestSupport.launchToHome();
        RoboMenu menu = new RoboMenu(home);
        // The home menu has 6 items with ids 2 to 7. Item n starts targets[n − 2] with fromId
        // "菜单Menu".
        home.onCreateOptionsMenu(menu);
        assertEquals(6, menu.size());
        Class<?>[] targets = {UserLoginActivity.class, ActivityNoticeActivity.class, BrowseRecordActivity.class,
                MyOrderListActivity.class, AddressManageActivity.class, MoreActivity.class};
        for (int item = 2; item <= 7; item++) {
            shadowOf(home).clickMenuItem(item);
            assertEquals("菜单Menu", AppTestSupport.started(targets[item - 2]).getStringExtra("fromId"));
        }
        // With a user name stored, item 2 opens member info instead of login.
        prefs("user").edit().putString("username", "13800138000").commit();
        shadowOf(home).clickMenuItem(2);
        AppTestSupport.started(MemberInfoActivity.class);

        // Each screen is built with its own extras. Clicking its own menu item, from the matching
        // entry of own, must start nothing.
        Activity[] current = {build(MoreActivity.class, "菜单Menu"), build(ActivityNoticeActivity.class, null),
                build(BrowseRecordActivity.class, null), build(UserLoginActivity.class, null)};
        int[] own = {7, 3, 4, 2};
        for (int i = 0; i < current.length; i++) {
            // Earlier intents are drained so the null check sees only this click.
            drain();
            shadowOf(current[i]).clickMenuItem(own[i]);
            assertNull(current[i].getClass().getSimpleName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        RoboMenu none = new RoboMenu(home);
        build(MessageActivity.class, null).onCreateOptionsMenu(none);
        build(AddressManageActivity.class, "结算中心").onCreateOptionsMenu(none);
        // The remark screen, and the address list opened from checkout, add no menu items.
        assertEquals(0, none.size());
    }

    // --- steps shared by the tests ---

    private static ActivityController<MoreActivity> moreScreen;

    private static MoreActivity more() throws Exception {
        // Each call starts a fresh home screen.
        return more(AppTestSupport.launchToHome());
    }

    /** The More hub, from the footer of the home screen. */
    private static MoreActivity more(IndexActivity home) throws Exception {
        home.findViewById(R.id.footer_item_more).performClick();
        // moreScreen is replaced on every call, so backToMore always acts on the latest hub.
        moreScreen = Robolectric.buildActivity(MoreActivity.class, AppTestSupport.started(MoreActivity.class)).setup();
        return moreScreen.get();
    }

    /** The More hub shows again once the screen above it has closed. */
    private static void backToMore() {
        // Pause, stop, restart and resume, as when the screen above the hub closes, so the hub
        // refreshes its texts.
        moreScreen.pause().stop().restart().resume();
    }

    /** Logs in from the More hub's login row and hands the result back to it. */
    private static void logIn(MoreActivity more, String name, String password) throws Exception {
        more.findViewById(R.id.more_temporaryUserLayout).performClick();
        // logIn returns the finished login screen. returnTo hands its result to the hub.
        returnTo(more, AppTestSupport.logIn(name, password));
    }

    private static void logout(MemberInfoActivity info) throws Exception {
        awaitText(info, "会员");
        info.findViewById(R.id.setting_logout).performClick();
        // Older dialogs stay in Robolectric's history, so only an AlertDialog that is showing
        // counts as the confirmation.
        AlertDialog confirm = AppTestSupport.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
        }, "the logout confirmation");
        press(confirm, AlertDialog.BUTTON_POSITIVE);
        // Confirming logout finishes the member page.
        assertTrue(info.isFinishing());
    }


    private static void fillRegister(MemberRegisterActivity register, String account, String password, String confirm) {
        ((EditText) register.findViewById(R.id.register_account)).setText(account);
        ((EditText) register.findViewById(R.id.register_password)).setText(password);
        ((EditText) register.findViewById(R.id.register_confirm)).setText(confirm);
    }

    private static void awaitWeb(WebView web, String text) throws InterruptedException {
        // The pages are loaded with loadDataWithBaseURL. This polls until the last such call's
        // data contains the text.
        AppTestSupport.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text), "the page with " + text);
    }

    private static String texts(Activity activity) {
        return AppTestSupport.visibleTexts(activity.getWindow().getDecorView());
    }

    /** The texts of every row of the list's adapter. */
    private static String rowTexts(ListView list) {
        StringBuilder out = new StringBuilder();
        // A list with no adapter yet gives an empty string, and a null row adds nothing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.append(row == null ? "" : AppTestSupport.visibleTexts(row));
        }
        return out.toString();
    }

    /** The user scrolls the list to its last row. */
    private static void scrollToEnd(ListView list) {
        int count = list.getAdapter().getCount();
        ((AbsListView.OnScrollListener) ReflectionHelpers.getField(list, "mOnScrollListener")).onScroll(list, 0, count, count);
    }

    private static void drain() {
        // Pops every recorded started intent until none is left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
    }

    private static <A extends Activity> A build(Class<A> type, String fromId) {
        // fromId may be null. The menu tests rely on it to tell screens opened from the menu
        // apart.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("fromId", fromId);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static SharedPreferences prefs(String name) {
        // Opens the same private preferences file the app uses, so stored values can be read and
        // seeded.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
