/*
 * Drives the app's product screens under Robolectric by tapping through its own views, the way a
 * user would. Each test either launches to home or opens a screen straight from an Intent. It then
 * waits on shown text, dialogs and toasts through AppTestSupport, and checks what the app left
 * behind: the local shopcar table, shared preferences, the intents it fired, or the favourites map
 * the server keeps. Every screen is built by open, which records its controller in the static
 * opened list; destroyOpenedScreens tears those down after each test. Within a test the order of
 * taps matters, for example a refused tap, then logIn, then the same tap again.
 */
package com.britenix.android.yemaijiu;

import static com.britenix.android.yemaijiu.AppTestSupport.awaitText;
import static com.britenix.android.yemaijiu.AppTestSupport.dialog;
import static com.britenix.android.yemaijiu.AppTestSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.britenix.android.yemaijiu.others.BrowseRecord;
import com.britenix.android.yemaijiu.others.BrowseRecordDb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The product jobs from the app's start against the stand-in: detail, cart, favourites, share and browse record, big
 * images and description, evaluations, seckill v1/v2 with their detail and rules; then the branches they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    /**
     * The banner titled 本周推荐单品 must open the product whose id 1001 and price lines are checked
     * below, and a scan of the barcode must reach the same product.
     */
    @Test
    public void detailByIdFromHomeOrByBarcodeFromTheScanShowsTheProduct() throws Exception {
        IndexActivity home = AppTestSupport.launchToHome();
        ProductDetailActivity detail = clickBanner(home, "本周推荐单品", ProductDetailActivity.class);
        String texts = awaitText(detail, "拉菲传奇波尔多红葡萄酒");
        // Each string is looked for in the full text dump that awaitText returned, so a failed
        // assertion prints everything that was on screen at the time.
        for (String shown : new String[] {"Legende Bordeaux Rouge", "1001", "￥198.0", "￥268.0", "￥194.0", "￥188.1",
                "￥182.2", "￥178.2", "精选"}) {
            assertTrue(shown + " in\n" + texts, texts.contains(shown));
        }
        assertTrue("in stock: buy button on", detail.findViewById(R.id.buy_now).isEnabled());

        // After a scan, the back button reads 搜索, which tells this path apart from the home path
        // above.
        ProductDetailActivity scanned = scan(home, "6901234567892");
        assertEquals("搜索", ((TextView) scanned.findViewById(R.id.back)).getText().toString());
        awaitText(scanned, "Legende Bordeaux Rouge");
    }

    @Test
    public void addToCartFillsTheCartTableAtTheMemberPriceAndTheBadgeFollows() throws Exception {
        ProductDetailActivity detail = openDetail("wine@example.com", "abcdef");
        // cartRow returns amount|price from one row, so 2|194.04 checks the stored amount and the
        // price column together.
        addToCart(detail, "2").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("silver member: silver price", "2|194.04", cartRow("1001"));
        // This second dialog stays open so its negative button can be tested at the end. The
        // amount reaching 3 shows the existing row was updated, because cartRow only reads the
        // first matching row and would still show 2 if a second row had been added.
        AlertDialog added = addToCart(detail, "1");
        assertEquals("the amount grows", "3|194.04", cartRow("1001"));
        // shopcartnum in the user preferences holds the total amount, 2 + 1 = 3, and the
        // common_logo badge is expected to be visible.
        assertEquals(3, detail.getSharedPreferences("user", 0).getInt("shopcartnum", 0));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.common_logo).getVisibility());

        // The negative button of the dialog is expected to start the cart screen; started waits
        // for an intent naming ShopCarActivity.
        added.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestSupport.started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(ShopCarActivity.class.getName()));
    }

    @Test
    public void favouriteNeedsLoginThenTheStandInKeepsIt() throws Exception {
        // The scan path reaches the detail without a login, so the first collect tap must bring up
        // the login prompt. That prompt is dismissed, the user logs in through AppTestSupport, and
        // the second tap on the same screen then succeeds.
        ProductDetailActivity detail = scan(AppTestSupport.launchToHome(), "6901234567892");
        awaitText(detail, "拉菲传奇波尔多红葡萄酒");
        detail.findViewById(R.id.add_to_collect).performClick();
        dialog("请登录后再收藏").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        logIn("13800138000", "123456");
        detail.findViewById(R.id.add_to_collect).performClick();
        awaitToast("成功添加到收藏夹中！");
        // favourites looks up the server's map by login name, so the same 13800138000 is the key.
        assertTrue(favourites("13800138000").contains("1001"));
    }

    @Test
    public void shareOffersMailAndSmsAndViewingSavesABrowseRecord() throws Exception {
        ProductDetailActivity detail = openDetail(null, null);
        // Opening the detail alone writes a browse record; the test reads the last one of
        // getAllRecords as the record just written.
        List<?> records = new BrowseRecordDb(detail).getAllRecords();
        assertEquals("1001", ((BrowseRecord) records.get(records.size() - 1)).goodsId);

        detail.findViewById(R.id.share_to_friend).performClick();
        // The tv_share_wechat option must fire an ACTION_SEND intent whose text extra names the
        // product.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat).performClick();
        Intent mail = AppTestSupport.started(i -> Intent.ACTION_SEND.equals(i.getAction()));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("拉菲传奇波尔多红葡萄酒"));
        // The share button is tapped again for a fresh dialog, and getLatestDialog picks that
        // newer one for the second option.
        detail.findViewById(R.id.share_to_friend).performClick();
        // The tv_share_friends option must fire an ACTION_SENDTO intent carrying the product name
        // in sms_body.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_friends).performClick();
        Intent sms = AppTestSupport.started(i -> Intent.ACTION_SENDTO.equals(i.getAction()));
        assertTrue(sms.getStringExtra("sms_body").contains("拉菲传奇波尔多红葡萄酒"));
    }

    @Test
    public void bigImagesWithIndicatorAndFavouriteThenTheHtmlDescription() throws Exception {
        ProductDetailActivity detail = openDetail("13800138000", "123456");
        // easy_to_click_area opens the big-image screen, which is expected to hold a gallery of 2
        // images with its indicator visible.
        detail.findViewById(R.id.easy_to_click_area).performClick();
        ProductBigimgDisplayActivity images = started(ProductBigimgDisplayActivity.class);
        awaitText(images, "拉菲传奇波尔多红葡萄酒");
        assertEquals(2, images.gallery.getAdapter().getCount());
        assertEquals(View.VISIBLE, images.indicatorView.getVisibility());
        images.findViewById(R.id.add_favorite_button).performClick();
        awaitToast("成功添加到收藏夹中！");
        assertTrue(favourites("13800138000").contains("1001"));

        // Back on the detail, the description screen must render its HTML, so the text appears but
        // the raw <h3> tag does not.
        detail.findViewById(R.id.product_description).performClick();
        String text = awaitText(started(ProductDescriptionActivity.class), "Legende Bordeaux Rouge");
        assertFalse("HTML shown as text", text.contains("<h3>"));
    }

    @Test
    public void evaluationsByTabAndWritingOneNeedsLogin() throws Exception {
        ProductDetailActivity detail = openDetail(null, null);
        // Each tab switch is proven by awaiting a text that only that tab's evaluations contain.
        detail.findViewById(R.id.jump_to_productcomment).performClick();
        ProductEvaluateListActivity list = started(ProductEvaluateListActivity.class);
        awaitText(list, "口感圆润，值得回购");
        list.findViewById(R.id.product_evaluate_tab_bad_text).performClick();
        awaitText(list, "客服小佳  回复:");
        list.findViewById(R.id.product_evaluate_tab_good_text).performClick();
        awaitText(list, "一般，略酸");

        list.findViewById(R.id.product_evaluate_write_bt).performClick();
        ProductEvaluate write = started(ProductEvaluate.class);
        // The writing screen is opened before the login, so the login made afterwards must be
        // enough for the upload to go through.
        logIn("13800138000", "123456");
        write.findViewById(R.id.rating_mediumas_text).performClick();
        ((EditText) write.findViewById(R.id.comments_edit)).setText("第三次回购，稳定");
        write.findViewById(R.id.upload_button).performClick();
        awaitToast("评论提交成功！");
        assertTrue(write.isFinishing());
        // Each screen is built on its own by open, so the finished writer's result is handed to
        // the list by hand, with request code 1. The list is then expected to show the new
        // comment.
        shadowOf(list).receiveResult(write.getIntent(), 1, null);
        awaitText(list, "第三次回购，稳定");
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void seckillV1SessionsWithCountdownsAndBuyChecksLogin() throws Exception {
        SecKillActivity seckill = openFromBanner("整点秒杀", SecKillActivity.class);
        // Waiting for the countdown suffix ensures the timers have filled the rows before their
        // texts are checked.
        String texts = awaitText(seckill, "秒 结束)");
        assertTrue(texts, texts.contains("梅多克中级庄干红") && texts.contains("立即抢购") && texts.contains("已卖光"));
        seckill.findViewById(R.id.second_tab_button).performClick();
        assertTrue(awaitText(seckill, "香槟天然型").contains("即将开始"));
        seckill.findViewById(R.id.first_tab_button).performClick();
        awaitText(seckill, "梅多克中级庄干红");

        // Row 0's time_lv_tv acts as the buy button. Without a login it prompts, and after the
        // login it starts an order for item 1002 with isSecKill set to no.
        row(seckill.listView, 0).findViewById(R.id.time_lv_tv).performClick();
        dialog("请登录后再购买").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        logIn("13800138000", "123456");
        row(seckill.listView, 0).findViewById(R.id.time_lv_tv).performClick();
        Intent order = AppTestSupport.started(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(SubmitOrderActivity.class.getName()));
        assertEquals("no", order.getStringExtra("isSecKill"));
        assertEquals("1002", order.getStringExtra("itemId"));
    }

    @Test
    public void seckillDetailCountsDownCapsTheQuantityAndBuys() throws Exception {
        SecKillActivity seckill = openFromBanner("整点秒杀", SecKillActivity.class);
        awaitText(seckill, "秒 结束)");
        // Clicking row 0 as a list item, rather than its button, opens the seckill detail of item
        // 1002.
        seckill.listView.performItemClick(row(seckill.listView, 0), 0, 0);
        SecKillProductDetailActivity detail = started(SecKillProductDetailActivity.class);
        awaitText(detail, "梅多克中级庄干红");
        awaitText(detail, "抢购结束还剩：");
        // get(0) holds because this detail is the only product viewed in the test.
        assertEquals("1002", ((BrowseRecord) new BrowseRecordDb(detail).getAllRecords().get(0)).goodsId);

        detail.findViewById(R.id.favorite_button).performClick();
        dialog("请登录后再收藏").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        logIn("13800138000", "123456");
        detail.findViewById(R.id.favorite_button).performClick();
        awaitToast("成功添加到收藏夹中！");
        assertTrue(favourites("13800138000").contains("1002"));

        // The field is focused before typing, as it would be for a user. Typing 9 reads back 5,
        // the stock left, and that capped 5 is what the order carries in seckillnum.
        EditText quantity = detail.findViewById(R.id.snap_up_num_edittext);
        shadowOf(detail).setCurrentFocus(quantity);
        quantity.setText("9");
        assertEquals("capped at the stock left", "5", quantity.getText().toString());
        detail.findViewById(R.id.snap_up_label).performClick();
        Intent order = AppTestSupport.started(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(SubmitOrderActivity.class.getName()));
        assertEquals("1002", order.getStringExtra("itemId"));
        assertEquals("5", order.getStringExtra("seckillnum"));
        assertEquals("no", order.getStringExtra("isSecKill"));
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void seckillV2ListsTheDaysSessionsBuysAndShowsTheRules() throws Exception {
        // openV2 returns only once the rows are filled; by its listing, row 1 is the running
        // session of item 1005.
        SecKillActivity2 seckill = openV2();
        row(seckill.listView, 1).findViewById(R.id.action_btn).performClick();
        dialog("请登录后再购买").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        logIn("13800138000", "123456");
        row(seckill.listView, 1).findViewById(R.id.action_btn).performClick();
        Intent order = AppTestSupport.started(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(SubmitOrderActivity.class.getName()));
        // The v2 list marks its order as a seckill with yes, where the v1 list and detail above
        // send no.
        assertEquals("yes", order.getStringExtra("isSecKill"));
        assertEquals("1005", order.getStringExtra("itemId"));

        // ruleView opens SkillGuideActivity, which must show the rules line.
        seckill.findViewById(R.id.ruleView).performClick();
        awaitText(started(SkillGuideActivity.class), "每人每场限购，售完即止。");
    }

    // ---- branches

    @Test
    public void unknownBarcodeShowsTheOffShelfDialogAndNoStockTurnsTheButtonOff() throws Exception {
        // This barcode is unknown to the server, so the detail must show the off-shelf dialog, and
        // confirming it must close the screen.
        ProductDetailActivity unknown = scan(AppTestSupport.launchToHome(), "6900000000000");
        dialog("该商品已下架！").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.await(unknown::isFinishing, "the off-shelf product screen to close");

        // Product 1008 has no stock, so its buy button is expected to be disabled.
        ProductDetailActivity noStock = detail("1008");
        assertFalse(noStock.findViewById(R.id.buy_now).isEnabled());
    }

    @Test
    public void aCartOfGoodsRefusesAGiftCard() throws Exception {
        // An ordinary product, 1002, is put in the cart first. Adding the gift card 1010
        // afterwards must raise the refusal dialog and leave no 1010 row in the table.
        addToCart(detail("1002"), "1").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        addToCart(detail("1010"), "1");
        dialog("购物车有普通商品，不能添加电子礼品卡");
        assertNull("not added", cartRow("1010"));
    }

    @Test
    public void evaluationsComeEightAPageAndOnlyBuyersMayWrite() throws Exception {
        AppTestSupport.startServer();
        // The list is opened straight from an Intent with itemId 1005, skipping home and the
        // product screen.
        ProductEvaluateListActivity list = open(ProductEvaluateListActivity.class, new Intent().putExtra("itemId", "1005"));
        AppTestSupport.await(() -> list.evaluateAdapter != null, "the first page");
        // The first page holds 8 evaluations. Selecting position 8, just past the last loaded
        // index 7, must load the next page, and the count reaching 9 shows it added one row.
        assertEquals(8, list.evaluateAdapter.getCount());
        list.evaluateListView.setSelection(8);
        AppTestSupport.await(() -> list.evaluateAdapter.getCount() == 9, "the second page");

        list.findViewById(R.id.product_evaluate_write_bt).performClick();
        ProductEvaluate write = started(ProductEvaluate.class);
        // This user has never bought 1005, so the upload is refused with a toast and the writing
        // screen stays open.
        logIn("wine@example.com", "abcdef");
        ((EditText) write.findViewById(R.id.comments_edit)).setText("还没买过");
        write.findViewById(R.id.upload_button).performClick();
        awaitToast("添加评论失败，您未购买过当前商品！");
        assertFalse(write.isFinishing());
    }

    @Test
    @Config(qualifiers = "h1000dp")
    public void aSessionNotStartedOrEndedCannotBeBought() throws Exception {
        // Row 0 is the ended session, 1003, and row 2 the coming one, 1009. Both must show their
        // state on a disabled button.
        SecKillActivity2 seckill = openV2();
        TextView ended = row(seckill.listView, 0).findViewById(R.id.action_btn);
        assertEquals("已结束", ended.getText().toString());
        assertFalse(ended.isEnabled());
        TextView coming = row(seckill.listView, 2).findViewById(R.id.action_btn);
        assertEquals("即将开始", coming.getText().toString());
        assertFalse(coming.isEnabled());

        // The coming session's detail counts down to the start. Tapping seckill_button there must
        // not lead on, so the screen stays open.
        seckill.listView.performItemClick(row(seckill.listView, 2), 2, 2);
        SecKillProductDetailActivity detail = started(SecKillProductDetailActivity.class);
        awaitText(detail, "秒杀开始还剩：");
        detail.findViewById(R.id.seckill_button).performClick();
        assertFalse("no order before the start", detail.isFinishing());

        // The ended session's detail must say that the session is over.
        seckill.listView.performItemClick(row(seckill.listView, 0), 0, 0);
        awaitText(started(SecKillProductDetailActivity.class), "本场秒杀结束");
    }

    @Test
    public void aQuantityTooLongForAnIntIsCutUntilItFitsAndStillBuys() throws Exception {
        ProductDetailActivity detail = detail("1001");
        // 99999999999 has 11 digits and is larger than the int maximum 2147483647. Ten nines,
        // 9999999999, is still too large, so the field is expected to end at nine nines,
        // 999999999, which fits.
        addToCart(detail, "99999999999");
        assertEquals("999999999", ((TextView) detail.findViewById(R.id.goods_num)).getText().toString());
    }

    @Test
    public void aSeckillProductTheSessionNoLongerHoldsTakesATypedQuantity() throws Exception {
        AppTestSupport.startServer();
        // Times are in epoch seconds: the session started 1800 s ago and ends 1800 s from now, so
        // with isSnapUpTime true it is running. The server has no data for item 1999.
        long now = System.currentTimeMillis() / 1000;
        SecKillProductDetailActivity detail = open(SecKillProductDetailActivity.class, new Intent()
                .putExtra("itemId", "1999").putExtra("activityId", "2001").putExtra("isSnapUpTime", true)
                .putExtra("startTime", "" + (now - 1800)).putExtra("endTime", "" + (now + 1800)).putExtra("curTime", "" + now));
        // The progress dialog closing marks the end of the load, even though no product came back.
        AppTestSupport.await(() -> !detail.progressDialog.isShowing(), "the empty detail");
        EditText quantity = detail.findViewById(R.id.snap_up_num_edittext);
        quantity.setText("3");
        // With no product data there is no stock to cap against, so the typed 3 stays 3.
        assertEquals("3", quantity.getText().toString());
    }

    @Test
    public void offlineTheDetailTapsOpenNothing() throws Exception {
        // Clearing the active network info makes the app see no connection before the detail is
        // opened.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        ProductDetailActivity detail = open(ProductDetailActivity.class,
                new Intent().putExtra("goodsId", "1001").putExtra("from", "index"));
        for (int id : new int[] {R.id.easy_to_click_area, R.id.product_description, R.id.jump_to_productcomment}) {
            detail.findViewById(id).performClick();
        }
        // getNextStartedActivity returning null shows that none of the three taps started a
        // screen.
        assertNull("no screen started", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aDiamondMemberBuysAtTheDiamondPriceAnOrdinaryOneAtThePromotionShown() throws Exception {
        // The app reads the member level from the membertype preferences, so setting it before the
        // detail opens decides the price it uses.
        SharedPreferences memberType = RuntimeEnvironment.getApplication().getSharedPreferences("membertype", Context.MODE_PRIVATE);
        memberType.edit().putString("membertype", "钻石会员").commit();
        ProductDetailActivity detail = detail("1001");
        addToCart(detail, "1");
        // The expected price is taken from the product's own diamondPrice field rather than from a
        // literal, and compared as the string form stored in the cart.
        assertEquals("1|" + detail.goodsInfo.diamondPrice, cartRow("1001"));

        // For an ordinary member, product 1002 shows its promotion price, ￥149.0, and that price
        // goes into the cart with two decimals, 149.00.
        memberType.edit().putString("membertype", "普通会员").commit();
        ProductDetailActivity promoted = detail("1002");
        assertEquals("￥149.0", promoted.currentPriceView.getText().toString());
        addToCart(promoted, "1");
        assertEquals("1|149.00", cartRow("1002"));
    }

    // ---- helpers

    /** The screens this test opened, destroyed after it so that their timers stop touching views. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * The list is static and so outlives each test; it is emptied here after the screens are torn
     * down.
     */
    @After
    public void destroyOpenedScreens() {
        // Walking the list backwards destroys later screens before the screens that started them.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app
            }
        }
        opened.clear();
    }

    /** The next screen of that class the app starts, as the system would launch it (AppTestSupport.awaitStarted). */
    private static <A extends Activity> A started(Class<A> type) throws InterruptedException {
        // Robolectric records the intents an app starts but does not launch them, so the intent
        // the app fired is taken from AppTestSupport and built into a real screen.
        Intent intent = AppTestSupport.started(type);
        return open(type, intent);
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup takes the activity through create, start and resume, so its views and loads are
        // live. The controller is kept so the screen can be destroyed after the test.
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Launches the app, logs in from home if a user is given, and opens the product of the home banner. */
    private static ProductDetailActivity openDetail(String user, String password) throws Exception {
        IndexActivity home = AppTestSupport.launchToHome();
        // The login is made on home before any navigation, so the detail opens already signed in.
        if (user != null) {
            logIn(home, user, password);
        }
        ProductDetailActivity detail = clickBanner(home, "本周推荐单品", ProductDetailActivity.class);
        awaitText(detail, "拉菲传奇波尔多红葡萄酒");
        return detail;
    }

    /** Launches the app and taps the home banner with that title; returns the screen it opens. */
    private static <A extends Activity> A openFromBanner(String title, Class<A> screen) throws Exception {
        return clickBanner(AppTestSupport.launchToHome(), title, screen);
    }

    private static <A extends Activity> A clickBanner(IndexActivity home, String title, Class<A> screen) throws Exception {
        // The banners load asynchronously, so the loop runs only once the list is filled.
        AppTestSupport.await(() -> home.bannerList != null && !home.bannerList.isEmpty(), "the banners");
        // Every banner with a matching title is clicked. If none matches, nothing is clicked, and
        // started is left waiting for a screen.
        for (int i = 0; i < home.bannerList.size(); i++) {
            if (title.equals(home.bannerList.get(i).title)) {
                home.bannerGallery.performItemClick(null, i, i);
            }
        }
        return started(screen);
    }

    /** Seckill v2 from the home menu, its rows counted down (ended 1003, running 1005, coming 1009). */
    private static SecKillActivity2 openV2() throws Exception {
        IndexActivity home = AppTestSupport.launchToHome();
        // A hidden listView means home shows its other layout, so the style button is tapped to
        // switch to the list that performItemClick uses.
        if (home.listView.getVisibility() != View.VISIBLE) {
            home.findViewById(R.id.index_show_style_btn).performClick();
        }
        AppTestSupport.await(() -> home.itemTitles != null && home.itemTitles.contains("限时抢购"), "the home menu");
        // The menu position is looked up by title rather than fixed, so a reordered menu still
        // leads to 限时抢购.
        int position = home.itemTitles.indexOf("限时抢购");
        home.listView.performItemClick(null, position, position);
        SecKillActivity2 seckill = started(SecKillActivity2.class);
        String texts = awaitText(seckill, "倒计时：");
        assertTrue(texts, texts.contains("波尔多超级干白") && texts.contains("普罗塞克起泡酒") && texts.contains("莫斯卡托甜白"));
        return seckill;
    }

    /** The product screen as a list opens it (from "index"), once its data is shown. */
    private static ProductDetailActivity detail(String goodsId) throws Exception {
        AppTestSupport.startServer();
        ProductDetailActivity detail = open(ProductDetailActivity.class,
                new Intent().putExtra("goodsId", goodsId).putExtra("from", "index"));
        // Both the parsed goodsInfo and a non-empty name view are awaited, so the price and button
        // views are filled before the caller reads them.
        AppTestSupport.await(() -> detail.goodsInfo != null && detail.nameView.getText().length() > 0, "product " + goodsId);
        return detail;
    }

    /** Home, search tab, scan; types the barcode and presses Enter; returns the product screen it opens. */
    private static ProductDetailActivity scan(IndexActivity home, String code) throws Exception {
        // The path runs from the search tab to its scan button, then to the capture screen, whose
        // text field takes the code by hand.
        home.findViewById(R.id.footer_item_search).performClick();
        started(ProductSearchActivity.class).findViewById(R.id.submit_search).performClick();
        CaptureActivity capture = started(CaptureActivity.class);
        // The field is focused before the code is typed, and then an Enter key-up is dispatched to
        // submit it.
        shadowOf(capture).setCurrentFocus(capture.inputField);
        capture.inputField.setText(code);
        capture.inputField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ProductDetailActivity detail = started(ProductDetailActivity.class);
        // promotionInfo.message is set once the server has answered, whether the product was found
        // or, as for an unknown code, not.
        AppTestSupport.await(() -> detail.promotionInfo != null && detail.promotionInfo.message != null, "the answer");
        return detail;
    }

    /** Types the amount and taps the buy button; returns the dialog that follows. */
    private static AlertDialog addToCart(ProductDetailActivity detail, String amount) throws InterruptedException {
        ((EditText) detail.findViewById(R.id.goods_num)).setText(amount);
        // buy_now adds the typed amount to the cart, and the dialog it raises is returned to the
        // caller.
        detail.findViewById(R.id.buy_now).performClick();
        return dialog("");
    }

    /** "amount|price" of the product's row in the local cart table, or null. */
    private static String cartRow(String goodsId) {
        // The same shpcar.db file the app writes is opened directly and closed again in finally.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("shpcar.db", 0, null);
        try (Cursor c = db.rawQuery("select goodsAmount, privilege from shopcar where goodsId = ?", new String[] {goodsId})) {
            // moveToNext is false when no row has that goodsId, which gives null. Otherwise only
            // the first match is read, as text in both columns.
            return c.moveToNext() ? c.getString(0) + "|" + c.getString(1) : null;
        } finally {
            db.close();
        }
    }

    /** The stand-in's favourites of the user. */
    @SuppressWarnings("unchecked")
    private static List<String> favourites(String user) throws Exception {
        // The server's favourites are a map from login name to goods ids; a user with no entry
        // gives null.
        return ((Map<String, List<String>>) AppTestSupport.server("favourites")).get(user);
    }

    /** The row view at that position, once the list shows it. */
    private static View row(ListView list, int position) throws InterruptedException {
        // Child indexes count only rows laid out on screen, so child i equals list position i only
        // while the list is scrolled to the top. await polls until the row exists.
        return AppTestSupport.await(() -> list.getChildCount() > position ? list.getChildAt(position) : null,
                "row " + position);
    }

    private static void awaitToast(String text) throws InterruptedException {
        // showedToast matches any toast shown so far with exactly this text, so earlier toasts
        // also count.
        AppTestSupport.await(() -> ShadowToast.showedToast(text), "the toast " + text);
    }
}
