/*
 * Drives the cart screen under Robolectric, starting from the home screen. Rows are written
 * straight into the local cart table, and the footer cart item opens ShopCarActivity. Each test
 * waits for the rendered text before it checks prices, the badge count kept in the "user"
 * preferences, the server's recorded cart or the table's rows. The add-buy items live in a static
 * on IndexActivity, so they are cleared before each test. After each test, the image download
 * threads are waited out and the main looper is drained, so their callbacks cannot land in the
 * next test.
 */
package com.britenix.android.yemaijiu;

import static com.britenix.android.yemaijiu.AppTestSupport.awaitText;
import static com.britenix.android.yemaijiu.AppTestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.britenix.android.yemaijiu.others.ShopCartDbHelper;

import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The cart: rows of the local cart table priced by the stand-in (viewCart), the empty cart, editing quantities and
 * deleting rows, add-buy offers and discount codes.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /** A row in the local cart table, as the product screen's buy button writes it. */
    static void addToCart(Context context, String id, String name, String amount, String price) {
        // A new helper is built on each call over the same "user" preferences the app reads; the
        // image URL is derived from the id, so id 1001 gives a path ending in product_1001.png.
        new ShopCartDbHelper(context, context.getSharedPreferences("user", 0)).addGoods(id,
                "http://localhost:8088/images/product_" + id + ".png", name, "", amount, price, "0", "0", "1002", "0");
    }

    /**
     * Taps the footer cart item, waits for ShopCarActivity to start, then blocks until its text
     * contains wait, so callers get a cart that has finished pricing rather than one still
     * loading.
     */
    static ShopCarActivity openCart(Activity from, String wait) throws InterruptedException {
        from.findViewById(R.id.footer_item_cart).performClick();
        ShopCarActivity cart = AppTestSupport.awaitStarted(ShopCarActivity.class);
        awaitText(cart, wait);
        return cart;
    }

    static View row(Activity activity, int listId, int index) {
        // getChildAt counts only the rows currently laid out, so index is a position among
        // attached child views, not an adapter position.
        return ((ListView) activity.findViewById(listId)).getChildAt(index);
    }

    static int badge(Context context) {
        // The default of -1 tells a count that was never written apart from an empty cart's 0.
        return context.getSharedPreferences("user", 0).getInt("shopcartnum", -1);
    }

    @Before
    public void noAddBuyLeft() {
        // the cart keeps its add-buy items in a static, which outlives a test
        IndexActivity.shopcarGoods.clear();
    }

    /** Lets the rows' image downloads end and their callbacks run before the test's screens go. */
    @After
    public void imagesLoaded() throws InterruptedException {
        // Polls until no live thread's class name ends in ImageDownloadThread, then idles the main
        // looper so the callbacks those threads posted run inside this test.
        AppTestSupport.await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getSimpleName().endsWith("ImageDownloadThread")), "the image downloads");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cartRowsArePricedWithPresentOfferTotalsAndBadge() throws Exception {
        IndexActivity home = AppTestSupport.launchToHome();
        // Two bottles at 198.00 make 396, which is over both the 300 present threshold and the 150
        // add-buy threshold.
        addToCart(home, "1001", "拉菲传奇波尔多红葡萄酒", "2", "198.00");

        ShopCarActivity cart = openCart(home, "2件");
        String texts = awaitText(cart, "加入订单");
        // the row at the seed's price, the present (goods of 300 or more), the add-buy offer (150 or more)
        assertTrue(texts, texts.contains("拉菲传奇波尔多红葡萄酒\nLegende Bordeaux Rouge\n￥198.0\n￥198.0\n￥396.0\n2\n"));
        assertTrue(texts, texts.contains("波尔多超级干白\nBordeaux Superieur Blanc\n￥0.0\n满300元赠干白\n1\n"));
        assertTrue(texts, texts.contains("莫斯卡托甜白\nMoscato d'Asti\n满150元加购甜白\n￥39.0\n￥98.0\n￥59.0\n"));
        // pieces, total and saving (market price 268.00)
        assertTrue(texts, texts.contains("2件\n￥396.0\n￥140.0\n结算"));
        assertEquals(2, badge(cart));
        // The server's cart record under the key "" holds the id and count joined by a bar, which
        // shows that the cart was sent upstream as well as priced.
        assertEquals("1001|2", ((Map<String, JSONObject>) AppTestSupport.server("carts")).get("").getString("items"));
    }

    @Test
    public void emptyCartShowsTheEmptyView() throws Exception {
        IndexActivity home = AppTestSupport.launchToHome();
        // Nothing is added, so the screen has no rows to show and the badge is written as 0, not
        // left at -1.
        home.findViewById(R.id.footer_item_cart).performClick();
        ShopCarActivity cart = AppTestSupport.awaitStarted(ShopCarActivity.class);

        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_empty_pic).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.scrollview).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.pay).getVisibility());
        assertEquals(0, badge(cart));
    }

    @Test
    public void editedQuantitiesAndDeletedRowsAreRepriced() throws Exception {
        IndexActivity home = AppTestSupport.launchToHome();
        addToCart(home, "1001", "拉菲传奇波尔多红葡萄酒", "1", "198.00");
        addToCart(home, "1003", "波尔多超级干白", "1", "98.00");
        // 198 + 98 = 296, which is under 300, so no present row shows yet.
        ShopCarActivity cart = openCart(home, "2件\n￥296.0");

        // The edit button toggles edit mode: the first click shows "完成", and the second ends
        // editing so the typed quantity is repriced.
        cart.findViewById(R.id.edit).performClick();
        awaitText(cart, "完成");
        EditText count = row(cart, R.id.list, 0).findViewById(R.id.number_edit);
        // The field is focused before its text changes, as it would be when a user types into it.
        AppTestSupport.focus(cart, count);
        count.setText("3");
        cart.findViewById(R.id.edit).performClick();
        // 3 x 198 + 98: the present comes with 300 or more
        String texts = awaitText(cart, "4件\n￥692.0");
        assertTrue(texts, texts.contains("￥594.0\n3\n") && texts.contains("满300元赠干白"));
        assertEquals(4, badge(cart));

        cart.findViewById(R.id.edit).performClick();
        awaitText(cart, "完成");
        // After repricing, the rows run 1001, 1003, then the present at index 2; deleting the
        // present is refused with a toast.
        row(cart, R.id.list, 2).findViewById(R.id.delete).performClick();
        press("您确定要删除", DialogInterface.BUTTON_POSITIVE);
        assertEquals("赠送商品不能删除。", ShadowToast.getTextOfLatestToast());
        // Deleting 1003 leaves 3 x 198 = 594 and three pieces.
        row(cart, R.id.list, 1).findViewById(R.id.delete).performClick();
        press("您确定要删除", DialogInterface.BUTTON_POSITIVE);
        texts = awaitText(cart, "3件\n￥594.0");
        assertFalse(texts, texts.contains("Bordeaux Superieur Blanc\n￥98.0"));
        assertEquals(3, badge(cart));
        // The table itself must hold a single row, 1001 with amount 3, so the deletion reached the
        // database and not only the list.
        Cursor rows = cart.dbHelper.getReadableDatabase().rawQuery("select goodsId, goodsAmount from shopcar", null);
        assertTrue(rows.moveToFirst());
        assertEquals("1001 3", rows.getString(0) + " " + rows.getString(1));
        assertFalse(rows.moveToNext());
        rows.close();
    }

    @Test
    public void quantitiesOutside1To999AreRefused() throws Exception {
        IndexActivity home = AppTestSupport.launchToHome();
        addToCart(home, "1001", "拉菲传奇波尔多红葡萄酒", "2", "198.00");
        ShopCarActivity cart = openCart(home, "2件");
        cart.findViewById(R.id.edit).performClick();
        awaitText(cart, "完成");
        EditText count = row(cart, R.id.list, 0).findViewById(R.id.number_edit);
        AppTestSupport.focus(cart, count);

        // Both values fail the 1 to 999 rule. After each refusal, the row's tag holds "1", not the
        // 2 it started with and not the typed value.
        for (String wrong : new String[] {"0", "1000"}) {
            count.setText(wrong);
            press("件数不能超过999件或不能等于0件", DialogInterface.BUTTON_POSITIVE);
            assertEquals("1", ((com.britenix.android.yemaijiu.others.ShopCartItem) count.getTag()).goodsAmount);
        }
    }

    @Test
    public void addBuyOfferAndDiscountCodesReprice() throws Exception {
        IndexActivity home = AppTestSupport.launchToHome();
        // Logging in as this member reprices 1001 from 198.00 to 188.1.
        AppTestSupport.logIn(home, "13600136000", "136136");
        addToCart(home, "1001", "拉菲传奇波尔多红葡萄酒", "1", "198.00");
        // the gold member's price of 1001
        ShopCarActivity cart = openCart(home, "1件\n￥188.1");

        // Adding the offer's item adds 39.0: 188.1 + 39 = 227.1. The piece count stays at 1, and
        // the add button goes away.
        row(cart, R.id.list_addbuy, 0).findViewById(R.id.add_order).performClick();
        String texts = awaitText(cart, "1件\n￥227.1");
        assertTrue(texts, texts.contains("莫斯卡托甜白\nMoscato d'Asti\n￥39.0\n满150元加购甜白\n2\n￥98.0\n￥59.0\n1\n"));
        assertFalse(texts, texts.contains("加入订单"));

        // picked from the member's discount codes: the list shows when the code field gets focus (the first is skipped)
        AppTestSupport.focus(cart, cart.couponInput);
        // Focus moves away and back so that the code field gains focus a second time.
        AppTestSupport.focus(cart, cart.stockListView);
        AppTestSupport.focus(cart, cart.couponInput);
        AlertDialog codes = AppTestSupport.await(() -> (AlertDialog) ShadowDialog.getLatestDialog(), "the code list");
        // Each list entry joins the code, its amount and its spending rule.
        assertEquals("C360   ￥20元 满100减20", shadowOf(codes).getItems()[0].toString());
        shadowOf(codes).clickOnItem(0);
        press("C360 折扣券使用成功", DialogInterface.BUTTON_POSITIVE);
        // The chosen code takes off 20: 227.1 - 20 = 207.1.
        awaitText(cart, "1件\n￥207.1");

        // typed, then Enter: the stand-in's answer shows, the code is not kept
        cart.couponInput.setText("C999");
        // Only the key-up of Enter is dispatched, and that alone submits the typed code.
        cart.couponInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        press("C999 折扣券不存在", DialogInterface.BUTTON_POSITIVE);
        // The preference still holds the accepted C360 after C999 is rejected.
        assertEquals("C360", cart.getSharedPreferences("user", 0).getString("yesmywinenumber", ""));
    }
}
