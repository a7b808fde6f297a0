/*
 * Drives the address book and the order screens end to end under Robolectric, starting each test
 * from the launcher screen and going through the More screen, the login screen and the list
 * activities against the local server that AppTestSupport starts. A list opened while logged out
 * starts the login screen, and the finished login's result is handed back with returnTo so the
 * list loads as the member; editors are closed the same way once their result dialog is confirmed.
 * Orders are either posted straight to the server's confirmOrder endpoint by placeOrder or placed
 * through the cart and checkout screens, then read back through the paged order list and its
 * detail screen. The private helpers at the end hold the shared steps: opening screens, posting
 * forms over HTTP, feeding touches to the region wheel and finding rows by their visible text.
 */
package com.britenix.android.yemaijiu;

import static com.britenix.android.yemaijiu.AppTestSupport.awaitText;
import static com.britenix.android.yemaijiu.AppTestSupport.dialog;
import static com.britenix.android.yemaijiu.AppTestSupport.press;
import static com.britenix.android.yemaijiu.AppTestSupport.returnTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import com.britenix.android.yemaijiu.data.OrderItem;
import com.britenix.android.yemaijiu.tools.ApiClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The address book (list from More or the menu, add and edit with the region wheels, delete) and my orders (paged
 * list, detail, cancel, online pay), from the app's start against the stand-in. User 13900139000 is these tests' own.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressOrderTest {

    @Test
    public void addressListOpensFromMoreAfterLoginAndFromTheMenu() throws Exception {
        // The same More instance is used again below for its options menu, so it is kept rather
        // than reopened.
        MoreActivity more = openMore();
        more.findViewById(R.id.more_myAddressLayout).performClick();
        AddressManageActivity list = AppTestSupport.awaitStarted(AddressManageActivity.class);
        // The list starts the login screen because no one is logged in yet; feeding the finished
        // login's result back is what makes the list load the member's addresses.
        returnTo(list, AppTestSupport.logIn("13900139000", "139139"));
        awaitText(list, "建国路88号");

        // Menu item 6 of More opens the address list directly; the test expects no login step this
        // time, because the earlier login is still in place.
        shadowOf(more).clickMenuItem(6);
        AddressManageActivity again = AppTestSupport.awaitStarted(AddressManageActivity.class);
        // awaitText returns every visible text joined by newlines, so the postcode check covers
        // the whole screen, not only the matched row.
        assertTrue(awaitText(again, "王小明").contains("100022"));
    }

    @Test
    public void addedAddressIsKeptAndCanBeEdited() throws Exception {
        AddressManageActivity list = openAddresses("13900139000", "139139");
        list.findViewById(R.id.add_address_textview).performClick();
        AddAddressActivity add = AppTestSupport.awaitStarted(AddAddressActivity.class);
        // Tapping the region row must reveal the wheel holder before the wheels can be dragged.
        add.findViewById(R.id.region_row).performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.area_picker_holder).getVisibility());
        // Two rows up on the province wheel; the label must then read the full three-part region,
        // so the city and district must follow the province change.
        spin(add.findViewById(R.id.province_picker), 2);
        assertEquals("广东省 深圳市 南山区", text(add, R.id.region_label));
        fill(add, "李四", "科技园路1号", "518057", "15912345678");
        add.findViewById(R.id.edit_address_save).performClick();
        // Confirming the success dialog finishes the editor; only after returnTo hands its result
        // to the list does the list show the new row.
        closeWithResult(list, add, "添加地址成功");
        String rows = awaitText(list, "科技园路1号");
        // The joined row texts double as the failure message, so a miss shows what the screen
        // held.
        assertTrue(rows, rows.contains("15912345678") && rows.contains("518057"));

        // Reopening the saved row checks that the region was stored with the address, not only
        // shown in the editor.
        clickRow(list, "李四");
        AddAddressActivity edit = AppTestSupport.awaitStarted(AddAddressActivity.class);
        assertEquals("广东省 深圳市 南山区", text(edit, R.id.region_label));
        ((EditText) edit.findViewById(R.id.phone_input)).setText("0755-86001234");
        edit.findViewById(R.id.edit_address_save).performClick();
        closeWithResult(list, edit, "修改地址成功");
        awaitText(list, "0755-86001234");
    }

    @Test
    public void addressIsDeletedFromItsEditScreen() throws Exception {
        AddressManageActivity list = openAddresses("13900139000", "139139");
        clickRow(list, "赵六");
        AddAddressActivity edit = AppTestSupport.awaitStarted(AddAddressActivity.class);
        edit.findViewById(R.id.delete_address).performClick();
        // Deleting asks for confirmation first; the positive button confirms it and idles the
        // looper so the listener runs.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        closeWithResult(list, edit, "删除地址成功");
        View screen = list.getWindow().getDecorView();
        // Waits until the deleted entry is gone, then checks another entry is still listed so an
        // emptied or blank list cannot pass.
        AppTestSupport.await(() -> !AppTestSupport.visibleTexts(screen).contains("赵六"), "the list without 赵六");
        assertTrue(AppTestSupport.visibleTexts(screen).contains("王小明"));
    }

    @Test
    public void addressInputTheCodeRefusesShowsItsMessage() throws Exception {
        AddressManageActivity list = openAddresses("13900139000", "139139");
        list.findViewById(R.id.add_address_textview).performClick();
        AddAddressActivity add = AppTestSupport.awaitStarted(AddAddressActivity.class);
        // A mobile number starting with 12 is expected to be refused with the mobile-number
        // message.
        fill(add, "周八", "中山路2号", "100000", "12912345678");
        add.findViewById(R.id.edit_address_save).performClick();
        dialog("手机号不正确");
        // The mobile is corrected first so that only the fixed-line check can fail on the next
        // save.
        fill(add, "周八", "中山路2号", "100000", "13912345678");
        ((EditText) add.findViewById(R.id.phone_input)).setText("12-34");
        add.findViewById(R.id.edit_address_save).performClick();
        dialog("电话号码不正确");
        // A refused save must leave the editor open for correction.
        assertFalse(add.isFinishing());
    }

    @Test
    public void backFromAddingAnAddressKeepsTheListOpen() throws Exception {
        AddressManageActivity list = openAddresses("13900139000", "139139");
        awaitText(list, "王小明");
        list.findViewById(R.id.add_address_textview).performClick();
        AddAddressActivity add = AppTestSupport.awaitStarted(AddAddressActivity.class);
        // The back button finishes the editor with no dialog; returnTo asserts it is finishing
        // before passing its result.
        add.findViewById(R.id.address_back_button).performClick();
        returnTo(list, add);
        assertFalse(list.isFinishing());
    }

    @Test
    public void memberWithoutAddressesSeesTheNoAddressNotice() throws Exception {
        // This member has no saved addresses, so the notice shows and the list view is hidden.
        AddressManageActivity list = openAddresses("wine@example.com", "abcdef");
        AppTestSupport.await(() -> list.findViewById(R.id.noAddressTip).getVisibility() == View.VISIBLE, "no-address notice");
        assertEquals(View.GONE, list.findViewById(R.id.addressList).getVisibility());
    }

    @Test
    public void myOrdersArePagedTenAtATimeAndARowOpensTheDetail() throws Exception {
        // eleven orders through the stand-in's own confirmOrder call (the checkout path is taken below)
        String newest = null;
        // Eleven orders, one more than a page of ten, so a second page must exist; newest keeps
        // the last id, which the list is expected to show first.
        for (int i = 0; i < 11; i++) {
            newest = placeOrder("1017|1", "1");
        }
        MyOrderListActivity list = openOrders();
        ListView rows = (ListView) list.findViewById(R.id.activity_order_list_orderlist);
        // orderList is the activity's backing list; exactly ten rows means the first page stopped
        // at its size.
        AppTestSupport.await(() -> list.orderList.size() == 10, "the first page");
        assertEquals(newest, ((OrderItem) list.orderList.get(0)).itemId);
        // Scrolls half a list height at a time until the last row is visible, at most 20 steps;
        // reaching the end is what must load the next page.
        for (int i = 0; i < 20 && rows.getLastVisiblePosition() < rows.getCount() - 1; i++) {
            rows.scrollListBy(rows.getHeight() / 2);
        }
        AppTestSupport.await(() -> list.orderList.size() > 10, "the second page");

        // Position 0 holds the newest order, so the detail must show the id placed last.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        MyOrderDetailActivity detail = AppTestSupport.awaitStarted(MyOrderDetailActivity.class);
        awaitText(detail, newest);
    }

    @Test
    public void orderDetailShowsTheOrderAndCancelsIt() throws Exception {
        // placed through checkout: two bottles (a present comes with them) and the add-buy offer
        ApiClient.reset();
        IndexActivity.shopcarGoods.clear();
        IndexActivity home = AppTestSupport.launchToHome();
        AppTestSupport.logIn(home, "13900139000", "139139");
        // Two bottles at 198.00 each; the first add-buy row then joins the offer, and the cart
        // total must read 435.0.
        CartTest.addToCart(home, "1001", "拉菲传奇波尔多红葡萄酒", "2", "198.00");
        ShopCarActivity cart = CartTest.openCart(home, "2件");
        CartTest.row(cart, R.id.list_addbuy, 0).findViewById(R.id.add_order).performClick();
        awaitText(cart, "￥435.0");
        cart.findViewById(R.id.pay).performClick();
        SubmitOrderActivity checkout = AppTestSupport.awaitStarted(SubmitOrderActivity.class);
        // Checkout is submitted only after it shows pay-on-delivery, the pay type the detail is
        // checked for below.
        awaitText(checkout, "货到付款");
        checkout.findViewById(R.id.Btn_submit).performClick();
        AppTestSupport.awaitStarted(SubmitOrderOkActivity.class);
        home.findViewById(R.id.footer_item_more).performClick();
        // The member is already logged in, so the order list opens from More with no login step.
        AppTestSupport.awaitStarted(MoreActivity.class).findViewById(R.id.more_myOrderLayout).performClick();
        MyOrderListActivity list = AppTestSupport.awaitStarted(MyOrderListActivity.class);

        MyOrderDetailActivity detail = openNewestOrder(list);
        String texts = awaitText(detail, "订单提交");
        // Each expected text is checked separately, with the whole screen text in the message.
        for (String shown : new String[] {"待确认", "货到付款", "王小明", "拉菲传奇波尔多红葡萄酒", "赠品价:", "换购价:", "435.00"}) {
            assertTrue(shown + " in\n" + texts, texts.contains(shown));
        }
        detail.findViewById(R.id.myOrderDetail_actionBtn).performClick();
        press("您确定取消订单吗?", DialogInterface.BUTTON_POSITIVE);
        dialog("取消订单成功!");
        // After cancelling, the status text changes and the action button is hidden, so the order
        // cannot be cancelled twice from this screen.
        assertEquals("已取消", text(detail, R.id.myOrderDetail_statusText));
        assertEquals(View.GONE, detail.findViewById(R.id.myOrderDetail_actionBtn).getVisibility());
        backToList(list, detail);
        // The reloaded list must carry the new status on its top row, not the one loaded before
        // the cancel.
        assertEquals("已取消", ((OrderItem) list.orderList.get(0)).status);
    }

    @Test
    public void unpaidOnlineOrderGoesToUnionPayAndStaysUnpaid() throws Exception {
        // Pay type 3 instead of 1; this order's detail is expected to offer the pay-now action
        // instead of a cancel.
        String id = placeOrder("1017|1", "3");
        MyOrderListActivity list = openOrders();
        MyOrderDetailActivity detail = openNewestOrder(list);
        awaitText(detail, "立即支付");
        detail.findViewById(R.id.myOrderDetail_actionBtn).performClick();
        // The payment intent is only captured, not launched, so no payment screen runs.
        Intent pay = AppTestSupport.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "UnionPay");
        assertEquals("com.britenix.android.yemaijiu4556433", pay.getAction());
        // The xml extra handed to the payment screen must name this order's id.
        assertTrue(pay.getStringExtra("xml").contains(id));
        // Resumes the detail as if returning from payment with no result; the order must then
        // still read unpaid and awaiting confirmation.
        new Instrumentation().callActivityOnResume(detail);
        backToList(list, detail);
        MyOrderDetailActivity again = openNewestOrder(list);
        awaitText(again, "未支付");
        assertEquals("待确认", text(again, R.id.myOrderDetail_statusText));
    }

    @Test
    public void orderThatCanNoLongerBeCancelledKeepsItsState() throws Exception {
        placeOrder("1017|1", "1");
        MyOrderListActivity list = openOrders();
        // Two detail screens of the same order are opened before either acts, so the second still
        // offers a cancel the server will refuse.
        MyOrderDetailActivity first = openNewestOrder(list), second = openNewestOrder(list);
        awaitText(first, "订单提交");
        awaitText(second, "订单提交");
        first.findViewById(R.id.myOrderDetail_actionBtn).performClick();
        press("您确定取消订单吗?", DialogInterface.BUTTON_POSITIVE);
        dialog("取消订单成功!");
        second.findViewById(R.id.myOrderDetail_actionBtn).performClick();
        press("您确定取消订单吗?", DialogInterface.BUTTON_POSITIVE);
        // The refusal comes from the order's stored state, not from the second screen, which still
        // showed the old state.
        dialog("订单已取消，不能取消");
        backToList(list, first);
        MyOrderDetailActivity again = openNewestOrder(list);
        awaitText(again, "已取消");
        assertEquals(View.GONE, again.findViewById(R.id.myOrderDetail_actionBtn).getVisibility());
    }

    // ---- shared steps ----

    private static MoreActivity openMore() throws Exception {
        // Each call starts the app again from the launcher screen and reaches More through the
        // home footer.
        IndexActivity home = AppTestSupport.launchToHome();
        home.findViewById(R.id.footer_item_more).performClick();
        return AppTestSupport.awaitStarted(MoreActivity.class);
    }

    private static AddressManageActivity openAddresses(String user, String password) throws Exception {
        openMore().findViewById(R.id.more_myAddressLayout).performClick();
        AddressManageActivity list = AppTestSupport.awaitStarted(AddressManageActivity.class);
        // The list opens the login screen; after logging in with these credentials the finished
        // login's result goes back to the list.
        returnTo(list, AppTestSupport.logIn(user, password));
        return list;
    }

    /** Places an order for 13900139000 through the stand-in's own confirmOrder call, as checkout sends it. */
    private static String placeOrder(String items, String payType) throws Exception {
        // The server must be running before any plain HTTP request below.
        AppTestSupport.startServer();
        // Logs in over HTTP; the session id comes back in the weblogid response header and is sent
        // back in the same header on the order request.
        String session = post("memberinfo/login.do", null, "userName=13900139000&password=139139").getHeaderField("weblogid");
        // items is URL-encoded because it holds a bar; the add-buy item, address 1, delivery time
        // 1 and invoice type -1 are fixed for every order placed this way.
        HttpURLConnection confirm = post("order/confirmOrder.do", session, "items=" + URLEncoder.encode(items, "UTF-8")
                + "&presentItems=&addBuyItems=1009%7C1&addressId=1&paytypeId=" + payType + "&deliverTime=1&invoiceType=-1&remark=");
        try (InputStream in = confirm.getInputStream()) {
            // The response body is read whole as UTF-8 JSON, and the new order's id comes from
            // orderInfo.itemId.
            return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("orderInfo").getString("itemId");
        }
    }

    private static HttpURLConnection post(String path, String session, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:8088/" + path).openConnection();
        http.setDoOutput(true);
        // The login request has no session yet, so it goes without the header.
        if (session != null) {
            http.setRequestProperty("weblogid", session);
        }
        http.getOutputStream().write(form.getBytes("UTF-8"));
        // Asking for the response code sends the request and waits for the answer, so callers can
        // read headers or the body once this returns.
        http.getResponseCode();
        return http;
    }

    private static MyOrderListActivity openOrders() throws Exception {
        openMore().findViewById(R.id.more_myOrderLayout).performClick();
        MyOrderListActivity list = AppTestSupport.awaitStarted(MyOrderListActivity.class);
        // Order lists always log in as the test's own member, whose orders placeOrder creates.
        returnTo(list, AppTestSupport.logIn("13900139000", "139139"));
        return list;
    }

    private static MyOrderDetailActivity openNewestOrder(MyOrderListActivity list) throws Exception {
        ListView rows = (ListView) list.findViewById(R.id.activity_order_list_orderlist);
        // Waits until the first row has been laid out, since the list fills from the app's
        // threads.
        View row = AppTestSupport.await(() -> rows.getChildAt(0), "the order rows");
        rows.performItemClick(row, 0, 0);
        return AppTestSupport.awaitStarted(MyOrderDetailActivity.class);
    }

    /** Leaves the detail with its back button; the list comes to the front again and reloads. */
    private static void backToList(MyOrderListActivity list, MyOrderDetailActivity detail) throws Exception {
        detail.findViewById(R.id.myOrderDetail_backBtn).performClick();
        // Robolectric does not bring the list back to the front on its own, so onResume is called
        // by hand to start its reload.
        new Instrumentation().callActivityOnResume(list);
        // The reload counts as done once the list has rows again and the static resumeRefresh flag
        // has been cleared.
        AppTestSupport.await(() -> list.orderList.size() > 0 && !MyOrderListActivity.resumeRefresh, "the reloaded list");
    }

    /** Confirms the editor's result dialog, which closes it, and hands its result back to the list. */
    private static void closeWithResult(Activity list, Activity editor, String message) throws Exception {
        press(message, DialogInterface.BUTTON_POSITIVE);
        returnTo(list, editor);
    }

    /**
     * Fills name, street, postcode and mobile; the fixed-line field is left as it was.
     */
    private static void fill(AddAddressActivity add, String name, String address, String postcode, String mobile) {
        ((EditText) add.findViewById(R.id.name_input)).setText(name);
        ((EditText) add.findViewById(R.id.detail_address_input)).setText(address);
        ((EditText) add.findViewById(R.id.postcode_input)).setText(postcode);
        ((EditText) add.findViewById(R.id.mobile_request_input)).setText(mobile);
    }

    /** Drags the wheel up by that many rows and lets go. */
    private static void spin(View wheel, int rows) {
        // Each wheel row is taken as 32 dp, turned into pixels by the display density; for example
        // two rows at density 1.5 drag 96 pixels up from the start point.
        float x = 20, y = 120, dy = rows * 32 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger reaches the end point at 100 ms and rests there until 900 ms, so the release
        // at 1000 ms comes after no movement and the wheel stops near where it was dragged.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - dy, 0));
        // Idling the main looper runs the wheel's posted settling and the region label update
        // before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the address row showing that name. */
    private static void clickRow(AddressManageActivity list, String name) throws Exception {
        ListView rows = (ListView) list.findViewById(R.id.addressList);
        // Only rows currently laid out are searched; returning null makes await retry until the
        // named row appears.
        View row = AppTestSupport.await(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (AppTestSupport.visibleTexts(rows.getChildAt(i)).contains(name)) {
                    return rows.getChildAt(i);
                }
            }
            return null;
        }, "the row of " + name);
        // The tap goes to the row's container view, which must open the editor for that address.
        row.findViewById(R.id.id_mainactivity_addressitem_container).performClick();
    }

    private static String text(Activity screen, int id) {
        // Assumes the id names a TextView on that screen; a different view type fails the cast.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
