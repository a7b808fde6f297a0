/*
 * Drives the app's checkout end to end under Robolectric. A member logs in, fills the cart and
 * opens SubmitOrderActivity, then works its sub-screens (address, pay method, delivery time,
 * invoice, remark and the four deductions) or submits the order. Results are read from the visible
 * texts, from the statics in ApiClient and CheckoutResponse, from the server maps reached through
 * AppTestSupport.server, and from the local shopcar table. The static helpers are shared steps,
 * and the first three must run in order: checkout, then deduction or choose. The @Before clears
 * statics that outlive a test, and the @After waits for CartTest's image loads.
 */
package com.britenix.android.yemaijiu;

import static com.britenix.android.yemaijiu.AppTestSupport.awaitText;
import static com.britenix.android.yemaijiu.AppTestSupport.returnTo;
import static com.britenix.android.yemaijiu.CartTest.addToCart;
import static com.britenix.android.yemaijiu.AppTestSupport.focus;
import static com.britenix.android.yemaijiu.AppTestSupport.press;
import static com.britenix.android.yemaijiu.CartTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import com.britenix.android.yemaijiu.data.CheckoutResponse;
import com.britenix.android.yemaijiu.others.ShopCartDbHelper;
import com.britenix.android.yemaijiu.tools.ApiClient;
import com.unionpay.upomp.bypay.util.UPOMP;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Checkout from the cart: writeOrder's prices and choices, the deductions, submitting (confirmOrder), online pay and
 * a seckill item.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /** Logs in, puts the rows (id, name, amount, price) in the cart and checks out; waits for the charges. */
    static SubmitOrderActivity checkout(String user, String password, String... rows) throws Exception {
        // Logging in before filling the cart makes the pay button go straight to the checkout. A
        // guest would get the login prompt that checkoutNeedsALogin expects.
        IndexActivity home = AppTestSupport.launchToHome();
        AppTestSupport.logIn(home, user, password);
        // rows is read in groups of four, so its length must be a multiple of four. A partial last
        // group would index past the end of the array.
        for (int i = 0; i < rows.length; i += 4) {
            addToCart(home, rows[i], rows[i + 1], rows[i + 2], rows[i + 3]);
        }
        // The cart is awaited on "件", the unit shown with its item count. This only proves the
        // cart screen has drawn its rows.
        ShopCarActivity cart = CartTest.openCart(home, "件");
        cart.findViewById(R.id.pay).performClick();
        SubmitOrderActivity checkout = AppTestSupport.awaitStarted(SubmitOrderActivity.class);
        // Waiting for "货到付款", the first pay type, means the checkout's server answer has been
        // drawn, not merely that the activity was started.
        awaitText(checkout, "货到付款");
        return checkout;
    }

    /** Opens the deduction of that index (0 points, 1 balance, 2 shop coupons, 3 gift cards) from the checkout. */
    static <A extends Activity> A deduction(SubmitOrderActivity checkout, int which, Class<A> screen) throws Exception {
        // The deductions row opens an item dialog. The latest shown dialog is taken to be that
        // list, so no other dialog may open in between.
        checkout.findViewById(R.id.discount_rl).performClick();
        AlertDialog choice = AppTestSupport.await(() -> (AlertDialog) ShadowDialog.getLatestDialog(), "the deductions");
        // The item index picks the deduction screen that starts. The caller must pass the matching
        // class, because awaitStarted waits for exactly that screen.
        shadowOf(choice).clickOnItem(which);
        return AppTestSupport.awaitStarted(screen);
    }

    /** Picks the row of a pay method or delivery time list and, once it is drawn checked, confirms. */
    static void choose(Activity screen, int list, int index) {
        // The click marks the row. Idling the main looper for 100 ms lets the list redraw that row
        // as checked before the title bar's right button reads the choice.
        row(screen, list, index).findViewById(R.id.row_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screen.findViewById(R.id.titlebar_right_btn).performClick();
    }

    /** The member's orders kept by the stand-in. */
    static List<JSONObject> orders(String user) throws Exception {
        // The server keeps placed orders in a map keyed by member name. The result is null for a
        // member who has placed none, which submittingWithoutAnAddressIsRefused asserts.
        return ((Map<String, List<JSONObject>>) AppTestSupport.server("orders")).get(user);
    }

    /** The order the tracking stand-in (order.php) got, once it is there. */
    static Map<String, Object> tracked(String orderId) throws Exception {
        // The tracking list is filled from another thread, so each search locks on the list
        // itself. await retries until an entry whose "orderid" matches appears, and ends in
        // await's timeout if none does.
        List<Map<String, Object>> all = (List<Map<String, Object>>) AppTestSupport.server("OrderTrackApi.orders");
        return AppTestSupport.await(() -> {
            synchronized (all) {
                return all.stream().filter(o -> orderId.equals(o.get("orderid"))).findFirst().orElse(null);
            }
        }, "the tracked order " + orderId);
    }

    /**
     * Counts the rows of the app's local shopcar table through the app's own helper, built with
     * the "user" preferences. The cursor and helper are closed before the count is returned.
     */
    static int cartRows(Activity activity) {
        ShopCartDbHelper table = new ShopCartDbHelper(activity, activity.getSharedPreferences("user", 0));
        Cursor rows = table.database.rawQuery("select * from shopcar", null);
        int count = rows.getCount();
        rows.close();
        table.close();
        return count;
    }

    @Before
    public void noCheckoutLeft() {
        // the checkout's choices and the cart's add-buy items live in statics, which outlive a test
        ApiClient.reset();
        // Without this, add-buy items picked in one test's cart would still be listed in the next
        // test's cart and order.
        IndexActivity.shopcarGoods.clear();
    }

    @After
    public void imagesLoaded() throws InterruptedException {
        // A fresh CartTest is used only for its imagesLoaded wait, so a test does not end while
        // images are still loading.
        new CartTest().imagesLoaded();
    }

    @Test
    public void checkoutPricesTheSentCartAndTakesEachChoice() throws Exception {
        SubmitOrderActivity checkout = checkout("13600136000", "136136", "1001", "拉菲传奇波尔多红葡萄酒", "1", "198.00");
        String texts = awaitText(checkout, "提交订单");
        // the member's first address, the first pay type and delivery time; gold price 188.10 + 10 freight (free from 299)
        assertTrue(texts, texts.contains("再购110.90元即可免运费\n"));
        // The line shows name, quantity, the list price 198.0 and the member's price 188.1.
        assertTrue(texts, texts.contains("拉菲传奇波尔多红葡萄酒\n1\n￥198.0\n￥188.1\n"));
        assertTrue(texts, texts.contains("陈购物\n021-64001234\n天钥桥路100号\n货到付款\n工作日、双休日与节假日均可送货\n"));
        // Charge rows in order: goods 188.1, nothing off, +10.0 freight, no deductions, payable
        // 188.1 + 10.0 = 198.1.
        assertTrue(texts, texts.contains("￥188.1\n-￥0.0\n+￥10.0\n-￥0.0\n-￥0.0\n-￥0.0\n-￥0.0\n￥198.1\n"));

        checkout.findViewById(R.id.address_rl).performClick();
        AddressManageActivity addresses = AppTestSupport.awaitStarted(AddressManageActivity.class);
        awaitText(addresses, "林收货");
        // Row index 1 is the member's second address. Clicking its container picks it and closes
        // the address list.
        row(addresses, R.id.addressList, 1).findViewById(R.id.id_mainactivity_addressitem_container).performClick();
        returnTo(checkout, addresses);
        // the checkout is priced again for that address (its answer puts back the first pay type and delivery time)
        AppTestSupport.await(() -> "3602".equals(CheckoutResponse.getInstance().address.itemId), "the new address's checkout");
        Thread.sleep(200);
        awaitText(checkout, "林收货\n东四北大街8号\n货到付款");

        checkout.findViewById(R.id.payType_rl).performClick();
        PayMethodActivity pay = AppTestSupport.awaitStarted(PayMethodActivity.class);
        // Pay list index 1 is online pay, as the final assertion shows.
        choose(pay, R.id.payListView, 1);
        returnTo(checkout, pay);
        checkout.findViewById(R.id.deliverTime_rl).performClick();
        PayTimeActivity time = AppTestSupport.awaitStarted(PayTimeActivity.class);
        // Delivery time index 2 is weekends and holidays only.
        choose(time, R.id.dellivertimeMethod, 2);
        returnTo(checkout, time);
        checkout.findViewById(R.id.invoice_rl).performClick();
        InivoiceActivity invoice = AppTestSupport.awaitStarted(InivoiceActivity.class);
        ((EditText) invoice.findViewById(R.id.message_input)).setText("上海某某贸易公司");
        invoice.findViewById(R.id.message_confirm).performClick();
        returnTo(checkout, invoice);
        checkout.findViewById(R.id.message_rl).performClick();
        MessageActivity remark = AppTestSupport.awaitStarted(MessageActivity.class);
        ((EditText) remark.findViewById(R.id.confirm_order_remark_input)).setText("请下午送货");
        remark.findViewById(R.id.message_confirm).performClick();
        returnTo(checkout, remark);

        texts = awaitText(checkout, "请下午送货");
        // All five choices appear together in the checkout's order of rows, after the address.
        assertTrue(texts, texts.contains("林收货\n东四北大街8号\n在线支付\n只双休日、节假日送货\n上海某某贸易公司\n请下午送货\n"));
    }

    @Test
    public void pointsAndBalanceAreCheckedAndShownInTheCharges() throws Exception {
        // Two bottles: 2 × 188.1 = 376.2, which is at or above 299, so freight is 0.
        SubmitOrderActivity checkout = checkout("13600136000", "136136", "1001", "拉菲传奇波尔多红葡萄酒", "2", "198.00");
        awaitText(checkout, "￥376.2\n-￥0.0\n+￥0.0\n");

        PointsDeductionActivity points = deduction(checkout, 0, PointsDeductionActivity.class);
        // 1000 points are worth ¥10.0, so 100 points count as ¥1.
        awaitText(points, "您目前总拥有1000个可用积分，可抵扣￥10.0元");
        EditText count = points.findViewById(R.id.points_input);
        focus(points, count);
        count.setText("200");
        points.findViewById(R.id.confirm_points_deduction).performClick();
        // The success dialog is closed with its negative button before the points screen is left.
        press("积分抵扣成功 使用了200积分", DialogInterface.BUTTON_NEGATIVE);
        returnTo(checkout, points);
        // goods, discount, freight, shop coupons, balance, points, gift cards, payable
        awaitText(checkout, "￥376.2\n-￥0.0\n+￥0.0\n-￥0.0\n-￥0.0\n-￥2.0\n-￥0.0\n￥374.2\n");

        BalanceDeductionActivity balance = deduction(checkout, 1, BalanceDeductionActivity.class);
        // The member's balance, 300.0, must be shown before input starts.
        awaitText(balance, "300.0");
        EditText amount = balance.findViewById(R.id.points_count_input_con_balance);
        ((EditText) balance.findViewById(R.id.points_count_input_con_new_balance)).setText("660066");
        focus(balance, amount);
        amount.setText("10");
        balance.findViewById(R.id.points_ok_balance).performClick();
        press("余额抵扣成功  使用了￥10.00", DialogInterface.BUTTON_NEGATIVE);
        returnTo(checkout, balance);
        // The earlier 2.0 in points stays applied, and 374.2 − 10.0 = 364.2.
        awaitText(checkout, "￥376.2\n-￥0.0\n+￥0.0\n-￥0.0\n-￥10.0\n-￥2.0\n-￥0.0\n￥364.2\n");
    }

    @Test
    public void shopCouponsAndGiftCardsAreCheckedAndShownInTheCharges() throws Exception {
        SubmitOrderActivity checkout = checkout("13600136000", "136136", "1001", "拉菲传奇波尔多红葡萄酒", "2", "198.00");
        awaitText(checkout, "￥376.2\n-￥0.0\n+￥0.0\n");

        YesmywineTicketDeductionActivity coupons = deduction(checkout, 2, YesmywineTicketDeductionActivity.class);
        coupons.findViewById(R.id.ticketSelectButton).performClick();
        AlertDialog list = AppTestSupport.await(() -> (AlertDialog) ShadowDialog.getLatestDialog(), "the coupon list");
        // The first coupon takes 50 off orders of at least 200, and the goods total 376.2
        // qualifies.
        assertEquals("Y360  ￥50元 满200减50", shadowOf(list).getItems()[0].toString());
        press("", DialogInterface.BUTTON_POSITIVE);
        // The coupon list is confirmed first, then the success message.
        press("也买券使用成功", DialogInterface.BUTTON_POSITIVE);
        coupons.findViewById(R.id.confirmButton).performClick();
        returnTo(checkout, coupons);
        // 376.2 − 50.0 = 326.2.
        awaitText(checkout, "￥376.2\n-￥0.0\n+￥0.0\n-￥50.0\n-￥0.0\n-￥0.0\n-￥0.0\n￥326.2\n");

        // a card not yet bound: number and password
        CarDeductionRollActivity cards = deduction(checkout, 3, CarDeductionRollActivity.class);
        ((EditText) cards.findViewById(R.id.deductionroll_num_value)).setText("8836003");
        ((EditText) cards.findViewById(R.id.deductionroll_pwd_value)).setText("360003");
        // Binding the new card by number and password also applies it to this order.
        cards.findViewById(R.id.inputokbutton).performClick();
        press("礼品卡绑定成功!", DialogInterface.BUTTON_POSITIVE);
        returnTo(checkout, cards);
        // The bound card gives 30.0 off: 326.2 − 30.0 = 296.2.
        awaitText(checkout, "-￥50.0\n-￥0.0\n-￥0.0\n-￥30.0\n￥296.2\n");

        // the member's bound cards, two chosen
        cards = deduction(checkout, 3, CarDeductionRollActivity.class);
        cards.findViewById(R.id.deductionroll_select_btn).performClick();
        CarDeductionRollListActivity list2 = AppTestSupport.awaitStarted(CarDeductionRollListActivity.class);
        awaitText(list2, "8836002");
        row(list2, R.id.use_giftcard_list, 0).findViewById(R.id.selectable_item).performClick();
        row(list2, R.id.use_giftcard_list, 1).findViewById(R.id.selectable_item).performClick();
        // the first submit is refused (the stand-in lost the cart); the retry sends the two picks again
        Map<String, JSONObject> carts = (Map<String, JSONObject>) AppTestSupport.server("carts");
        // Taking the cart entry out of the server's map makes the next submit get the empty-cart
        // refusal. Putting it back before the refusal's button is pressed lets the retry succeed.
        JSONObject sent = carts.remove("");
        list2.findViewById(R.id.okbutton).performClick();
        AlertDialog refused = AppTestSupport.dialog("购物车中没有商品");
        carts.put("", sent);
        press(refused, DialogInterface.BUTTON_POSITIVE);
        press("礼品卡使用成功", DialogInterface.BUTTON_POSITIVE);
        returnTo(cards, list2);
        returnTo(checkout, cards);
        // The gift-card row now totals 180.0 over three cards, so 326.2 − 180.0 = 146.2.
        awaitText(checkout, "-￥50.0\n-￥0.0\n-￥0.0\n-￥180.0\n￥146.2\n");

        // the chosen cards: one taken off
        cards = deduction(checkout, 3, CarDeductionRollActivity.class);
        // The card screen shows the chosen count, 3, and their total, 180.0.
        awaitText(cards, "3\n180.0");
        cards.findViewById(R.id.cancelGiftCardList).performClick();
        GiftCardOperatorChosed chosen = AppTestSupport.awaitStarted(GiftCardOperatorChosed.class);
        String texts = awaitText(chosen, "3\n180.0");
        // The list shows number, value, balance and expiry for each chosen card. The first is the
        // ¥100 card.
        assertTrue(texts, texts.contains("8836001\n￥100.0\n￥100.0\n2027-12-31\n8836002\n"));
        chosen.findViewById(R.id.edit_button).performClick();
        // Edit mode shows the delete buttons. Idling lets the list redraw with them before a row
        // is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        row(chosen, R.id.loader_listview, 0).findViewById(R.id.giftcard_delete).performClick();
        chosen.findViewById(R.id.back_button).performClick();
        returnTo(cards, chosen);
        // Removing the ¥100 card leaves 2 cards worth 180.0 − 100.0 = 80.0.
        awaitText(cards, "2\n80.0");
    }

    @Test
    public void submitPlacesTheOrderEmptiesTheCartAndShowsTheResult() throws Exception {
        IndexActivity home = AppTestSupport.launchToHome();
        // This member is not priced at the gold level, so totals differ from the other tests.
        AppTestSupport.logIn(home, "13300133000", "133133");
        addToCart(home, "1001", "拉菲传奇波尔多红葡萄酒", "2", "198.00");
        ShopCarActivity cart = CartTest.openCart(home, "2件");
        // Adding the first add-buy item from the cart raises the total to 435.0 while the count
        // stays 2.
        row(cart, R.id.list_addbuy, 0).findViewById(R.id.add_order).performClick();
        awaitText(cart, "2件\n￥435.0");
        cart.findViewById(R.id.pay).performClick();
        SubmitOrderActivity checkout = AppTestSupport.awaitStarted(SubmitOrderActivity.class);
        awaitText(checkout, "货到付款");
        checkout.findViewById(R.id.Btn_submit).performClick();
        SubmitOrderOkActivity done = AppTestSupport.awaitStarted(SubmitOrderOkActivity.class);
        // The last order in the member's list is the one just placed.
        JSONObject order = orders("13300133000").get(orders("13300133000").size() - 1);
        String orderId = order.getJSONObject("orderInfo").getString("itemId");
        String texts = awaitText(done, orderId);
        // The result screen shows the new order id, the paid amount and the confirmation message.
        assertTrue(texts, texts.contains(orderId + "\n￥435.0\n您的订单已提交，我们将尽快为您发货\n梅多克中级庄干红"));

        // the order as placed: its lines (the present and one add-buy), address, pay type and amount
        assertEquals("1001 2", order.getJSONArray("productList").getJSONObject(0).getString("itemId") + " "
                + order.getJSONArray("productList").getJSONObject(0).getInt("number"));
        assertEquals("1003", order.getJSONArray("presentList").getJSONObject(0).getString("itemId"));
        assertEquals("1009 1", order.getJSONArray("addBuyList").getJSONObject(0).getString("itemId") + " "
                + order.getJSONArray("addBuyList").getJSONObject(0).getInt("number"));
        assertEquals("吴下单 货到付款 待确认", order.getJSONObject("orderInfo").getString("receiverName") + " "
                + order.getJSONObject("orderInfo").getString("paytype") + " " + order.getJSONObject("orderInfo").getString("status"));
        assertEquals("435.00", order.getJSONObject("chargeInfo").getString("realAmount"));
        // Placing the order empties the local cart table and zeroes the cart badge.
        assertEquals(0, cartRows(done));
        assertEquals(0, CartTest.badge(done));
        // The order tracking endpoint got the order with the receiver's full name.
        assertEquals("吴下单", tracked(orderId).get("fullname"));
        // (?s) lets . span line breaks in itemdata. The pattern needs code="1009" with
        // quantity="1" later in the same tag, as [^>]* cannot cross a closing bracket.
        assertTrue("the add-buy line as ordered", ((String) tracked(orderId).get("itemdata")).matches("(?s).*code=\"1009\"[^>]*quantity=\"1\".*"));

        // the next checkout starts fresh: the seckill item, no line of the placed order (present 1003, add-buy 1009)
        AppTestSupport.await(() -> ApiClient.items == null, "the placed order's checkout data to go");
        // Banner position 3 opens the seckill screen.
        home.bannerGallery.performItemClick(null, 3, 3);
        SecKillActivity seckill = AppTestSupport.awaitStarted(SecKillActivity.class);
        awaitText(seckill, "梅多克中级庄干红");
        row(seckill, R.id.list_sk, 0).findViewById(R.id.time_lv_tv).performClick();
        // The new checkout lists only the seckill item at 99.0, with none of the placed order's
        // lines.
        awaitText(AppTestSupport.awaitStarted(SubmitOrderActivity.class), "梅多克中级庄干红\n1\n￥158.0\n￥99.0\n￥99.0\n吴下单");
    }

    @Test
    public void onlinePayGetsThePayMessageReportsTheUnpaidAnswerAndStays() throws Exception {
        // Clearing UPOMP's pay result makes the plug-in's answer on return read as unpaid.
        UPOMP.setPayResult(null);
        SubmitOrderActivity checkout = checkout("13300133000", "133133", "1001", "拉菲传奇波尔多红葡萄酒", "1", "198.00");
        checkout.findViewById(R.id.payType_rl).performClick();
        PayMethodActivity pay = AppTestSupport.awaitStarted(PayMethodActivity.class);
        choose(pay, R.id.payListView, 1);
        returnTo(checkout, pay);
        awaitText(checkout, "在线支付");
        checkout.findViewById(R.id.Btn_submit).performClick();

        // Robolectric only records started intents, so the online-pay result screen is built from
        // the intent the checkout started, matched by its component class name.
        ActivityController<SubmitOrderOKOnlineActivity> controller = Robolectric.buildActivity(SubmitOrderOKOnlineActivity.class,
                AppTestSupport.started(i -> i.getComponent() != null && SubmitOrderOKOnlineActivity.class.getName().equals(i.getComponent().getClassName()))).setup();
        SubmitOrderOKOnlineActivity online = controller.get();
        String orderId = online.orderId;
        // 198.0 + 10.0 freight = 208.0, shown with the order id and the pay button.
        assertTrue(awaitText(online, "订单号: " + orderId).contains("订单号: " + orderId + "\n￥208.0\n立即支付"));
        online.findViewById(R.id.submit_button).performClick();
        // The pay plug-in is started by its action. Its "xml" extra carries the merchant order
        // with this order's id.
        Intent plugIn = AppTestSupport.started(i -> "com.britenix.android.yemaijiu4556433".equals(i.getAction()));
        assertTrue(plugIn.getStringExtra("xml"), plugIn.getStringExtra("xml").contains("<merchantOrderId>" + orderId + "</merchantOrderId>"
                + "<merchantOrderTime>"));
        // The amount is sent in hundredths: 208.0 × 100 = 20800.
        assertTrue(plugIn.getStringExtra("xml").contains("<merchantOrderAmt>20800</merchantOrderAmt>"));

        // back from the plug-in, which answers unpaid: payFinished reports "2" and the screen stays
        controller.pause().resume();
        JSONArray track = orders("13300133000").stream().filter(o -> o.toString().contains(orderId)).findFirst().get()
                .getJSONArray("orderTrackList");
        // The unpaid outcome is appended to the order's track list as a second entry.
        AppTestSupport.await(() -> track.length() == 2, "the pay outcome on the order");
        assertEquals("未支付", track.getJSONObject(1).getString("detail"));
        assertFalse(online.isFinishing());
        // The screen stays open and starts nothing, so the member can still pay.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aSeckillItemGoesThroughCheckoutAtItsPriceAndLeavesTheCart() throws Exception {
        IndexActivity home = AppTestSupport.launchToHome();
        AppTestSupport.logIn(home, "13300133000", "133133");
        addToCart(home, "1001", "拉菲传奇波尔多红葡萄酒", "1", "198.00");
        // All four banners must be loaded before position 3 can be clicked.
        AppTestSupport.await(() -> home.bannerList != null && home.bannerList.size() == 4, "the banners");
        home.bannerGallery.performItemClick(null, 3, 3);
        SecKillActivity seckill = AppTestSupport.awaitStarted(SecKillActivity.class);
        awaitText(seckill, "梅多克中级庄干红");
        row(seckill, R.id.list_sk, 0).findViewById(R.id.time_lv_tv).performClick();
        SubmitOrderActivity checkout = AppTestSupport.awaitStarted(SubmitOrderActivity.class);
        // the seckill price 99.00 and the freight
        String texts = awaitText(checkout, "￥109.0\n提交订单");
        // The seckill item shows list price 158.0 and seckill price 99.0. 99.0 + 10.0 freight =
        // 109.0.
        assertTrue(texts, texts.contains("梅多克中级庄干红\n1\n￥158.0\n￥99.0\n￥99.0\n"));

        checkout.findViewById(R.id.Btn_submit).performClick();
        SubmitOrderOkActivity done = AppTestSupport.awaitStarted(SubmitOrderOkActivity.class);
        awaitText(done, "￥109.0");
        JSONObject order = orders("13300133000").get(orders("13300133000").size() - 1);
        // The order carries the seckill item 1002 with promotionPrice 99.00.
        assertEquals("1002 99.00", order.getJSONArray("productList").getJSONObject(0).getString("itemId") + " "
                + order.getJSONArray("productList").getJSONObject(0).getString("promotionPrice"));
        // The item bought through seckill does not go through the cart, so the cart row for 1001
        // is left in place.
        assertEquals(1, cartRows(done));
    }

    @Test
    public void checkoutNeedsALogin() throws Exception {
        IndexActivity home = AppTestSupport.launchToHome();
        addToCart(home, "1001", "拉菲传奇波尔多红葡萄酒", "1", "198.00");
        ShopCarActivity cart = CartTest.openCart(home, "1件");
        cart.findViewById(R.id.pay).performClick();
        // As a guest the pay button only raises the login prompt. Its negative button opens the
        // login screen.
        press("您还没有登录，请登录后再购买！", DialogInterface.BUTTON_NEGATIVE);
        // logged in there, the checkout goes on at once with the cart this device sent as a guest
        UserLoginActivity login = AppTestSupport.logIn("13300133000", "133133");
        // The "where" extra set to "here" is what sends the login back to the cart.
        assertEquals("here", login.getIntent().getStringExtra("where"));
        returnTo(cart, login);
        // Once logged in, the checkout opens with the guest cart priced for this member: 198.0 +
        // 10.0 = 208.0.
        awaitText(AppTestSupport.awaitStarted(SubmitOrderActivity.class), "￥208.0\n提交订单");
    }

    @Test
    public void pointsMustBeANonZeroMultipleOf100NoMoreThanTheMemberHas() throws Exception {
        SubmitOrderActivity checkout = checkout("13600136000", "136136", "1001", "拉菲传奇波尔多红葡萄酒", "1", "198.00");
        PointsDeductionActivity points = deduction(checkout, 0, PointsDeductionActivity.class);
        EditText count = points.findViewById(R.id.points_input);
        focus(points, count);
        // 150 is not a multiple of 100, and 0 (next) is refused with the same message.
        count.setText("150");
        points.findViewById(R.id.confirm_points_deduction).performClick();
        press("必须为100的倍数", DialogInterface.BUTTON_POSITIVE);
        count.setText("0");
        points.findViewById(R.id.confirm_points_deduction).performClick();
        press("必须为100的倍数", DialogInterface.BUTTON_POSITIVE);
        // typing past the member's points drops the last digit
        count.setText("1100");
        // 1100 is more than the member's 1000 points, so the field drops the digit just typed and
        // keeps 110.
        assertEquals("110", count.getText().toString());
        // No points deduction was recorded by any of the refused attempts.
        assertEquals("", ApiClient.scoreDiscount);
    }

    @Test
    public void balanceAboveTheAccountOrAWrongPayPasswordIsRefused() throws Exception {
        SubmitOrderActivity checkout = checkout("13600136000", "136136", "1001", "拉菲传奇波尔多红葡萄酒", "1", "198.00");
        BalanceDeductionActivity balance = deduction(checkout, 1, BalanceDeductionActivity.class);
        EditText amount = balance.findViewById(R.id.points_count_input_con_balance);
        focus(balance, amount);
        // A lone "." is accepted as input. 400 is over the 300.0 balance, so the field keeps 40.
        amount.setText(".");
        assertEquals(".", amount.getText().toString());
        amount.setText("400");
        assertEquals("40", amount.getText().toString());
        amount.setText("10");
        ((EditText) balance.findViewById(R.id.points_count_input_con_new_balance)).setText("111111");
        balance.findViewById(R.id.points_ok_balance).performClick();
        // A wrong pay password is refused. No balance deduction is kept and the screen stays open.
        press("支付密码错误", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", ApiClient.balanceDiscount);
        assertFalse(balance.isFinishing());
    }

    @Test
    public void aWrongShopCouponOrGiftCardIsRefused() throws Exception {
        SubmitOrderActivity checkout = checkout("13600136000", "136136", "1001", "拉菲传奇波尔多红葡萄酒", "1", "198.00");
        YesmywineTicketDeductionActivity coupons = deduction(checkout, 2, YesmywineTicketDeductionActivity.class);
        ((EditText) coupons.findViewById(R.id.couponCodeInput)).setText("Y999");
        coupons.findViewById(R.id.submitButton).performClick();
        press("Y999 也买券不存在", DialogInterface.BUTTON_POSITIVE);
        coupons.findViewById(R.id.confirmButton).performClick();
        returnTo(checkout, coupons);
        assertTrue(ApiClient.ymCouponList.isEmpty());

        CarDeductionRollActivity cards = deduction(checkout, 3, CarDeductionRollActivity.class);
        ((EditText) cards.findViewById(R.id.deductionroll_num_value)).setText("8836004");
        ((EditText) cards.findViewById(R.id.deductionroll_pwd_value)).setText("000000");
        cards.findViewById(R.id.inputokbutton).performClick();
        // The refusal names the card number. No gift card is added to the order's list.
        press("礼品卡号：8836004\n礼品卡卡号或密码错误", DialogInterface.BUTTON_POSITIVE);
        assertTrue(ApiClient.presentCardList.isEmpty());
    }

    @Test
    public void submittingWithoutAnAddressIsRefused() throws Exception {
        // This member has no address. Submitting is refused and the member still has no order list
        // on the server.
        SubmitOrderActivity checkout = checkout("13500135000", "135135", "1001", "拉菲传奇波尔多红葡萄酒", "1", "198.00");
        checkout.findViewById(R.id.Btn_submit).performClick();
        press("收货地址不能为空。", DialogInterface.BUTTON_NEGATIVE);
        assertNull(orders("13500135000"));
    }
}
