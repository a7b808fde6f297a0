package com.britenix.android.yemaijiu;

import static com.britenix.android.yemaijiu.CartTest.addToCart;
import static com.britenix.android.yemaijiu.CartTest.focus;
import static com.britenix.android.yemaijiu.CartTest.press;
import static com.britenix.android.yemaijiu.CartTest.row;
import static com.britenix.android.yemaijiu.CartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Checkout from the cart: writeOrder's prices and choices, the deductions, submitting (confirmOrder), online pay and
 * a seckill item.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /** Logs in, puts the rows (id, name, amount, price) in the cart and checks out; waits for the charges. */
    static SubmitOrderActivity checkout(String user, String password, String... rows) throws Exception {
        IndexActivity home = AppTestSupport.launchToHome();
        CartTest.logIn(home, user, password);
        for (int i = 0; i < rows.length; i += 4) {
            addToCart(home, rows[i], rows[i + 1], rows[i + 2], rows[i + 3]);
        }
        ShopCarActivity cart = CartTest.openCart(home, "件");
        cart.findViewById(R.id.pay).performClick();
        SubmitOrderActivity checkout = AppTestSupport.awaitStarted(SubmitOrderActivity.class);
        texts(checkout, "货到付款");
        return checkout;
    }

    /** The finished child screen's result, delivered to the screen that started it. */
    static void returnTo(Activity parent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " finished", child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Opens the deduction of that index (0 points, 1 balance, 2 shop coupons, 3 gift cards) from the checkout. */
    static <A extends Activity> A deduction(SubmitOrderActivity checkout, int which, Class<A> screen) throws Exception {
        checkout.findViewById(R.id.discount_rl).performClick();
        AlertDialog choice = AppTestSupport.await(() -> (AlertDialog) ShadowDialog.getLatestDialog(), "the deductions");
        shadowOf(choice).clickOnItem(which);
        return AppTestSupport.awaitStarted(screen);
    }

    /** Picks the row of a pay method or delivery time list and confirms. */
    static void choose(Activity screen, int list, int index) {
        row(screen, list, index).findViewById(R.id.row_layout).performClick();
        screen.findViewById(R.id.titlebar_right_btn).performClick();
    }

    @Test
    public void checkoutPricesTheSentCartAndTakesEachChoice() throws Exception {
        SubmitOrderActivity checkout = checkout("13600136000", "136136", "1001", "拉菲传奇波尔多红葡萄酒", "1", "198.00");
        String texts = texts(checkout, "提交订单");
        System.out.println("== checkout ==\n" + texts);
        // the member's first address, the first pay type and delivery time; 198 + 10 freight (free from 299)
        assertTrue(texts, texts.contains("再购101.00元即可免运费\n"));
        assertTrue(texts, texts.contains("拉菲传奇波尔多红葡萄酒\n1\n￥198.0\n"));
        assertTrue(texts, texts.contains("陈购物\n021-64001234\n天钥桥路100号\n货到付款\n工作日、双休日与节假日均可送货\n"));
        assertTrue(texts, texts.contains("￥198.0\n-￥0.0\n+￥10.0\n-￥0.0\n-￥0.0\n-￥0.0\n-￥0.0\n￥208.0\n"));

        checkout.findViewById(R.id.address_rl).performClick();
        AddressManageActivity addresses = AppTestSupport.awaitStarted(AddressManageActivity.class);
        texts(addresses, "林收货");
        row(addresses, R.id.addressList, 1).findViewById(R.id.id_mainactivity_addressitem_container).performClick();
        returnTo(checkout, addresses);
        texts(checkout, "林收货\n东四北大街8号");

        checkout.findViewById(R.id.payType_rl).performClick();
        PayMethodActivity pay = AppTestSupport.awaitStarted(PayMethodActivity.class);
        choose(pay, R.id.payListView, 1);
        returnTo(checkout, pay);
        checkout.findViewById(R.id.deliverTime_rl).performClick();
        PayTimeActivity time = AppTestSupport.awaitStarted(PayTimeActivity.class);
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

        texts = texts(checkout, "请下午送货");
        assertTrue(texts, texts.contains("林收货\n东四北大街8号\n在线支付\n只双休日、节假日送货\n上海某某贸易公司\n请下午送货\n"));
    }
}
