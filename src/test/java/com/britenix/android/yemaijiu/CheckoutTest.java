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
import android.os.Looper;
import android.widget.EditText;

import com.britenix.android.yemaijiu.data.CheckoutResponse;
import com.britenix.android.yemaijiu.tools.ApiClient;

import java.time.Duration;

import org.junit.Before;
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

    /** Picks the row of a pay method or delivery time list and, once it is drawn checked, confirms. */
    static void choose(Activity screen, int list, int index) {
        row(screen, list, index).findViewById(R.id.row_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screen.findViewById(R.id.titlebar_right_btn).performClick();
    }

    @Before
    public void noDeductionsLeft() {
        // the checkout's choices live in ApiClient's statics, which outlive a test
        ApiClient.reset();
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
        // the checkout is priced again for that address (its answer puts back the first pay type and delivery time)
        AppTestSupport.await(() -> "3602".equals(CheckoutResponse.getInstance().address.itemId), "the new address's checkout");
        Thread.sleep(200);
        texts(checkout, "林收货\n东四北大街8号\n货到付款");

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

    @Test
    public void pointsAndBalanceAreCheckedAndShownInTheCharges() throws Exception {
        SubmitOrderActivity checkout = checkout("13600136000", "136136", "1001", "拉菲传奇波尔多红葡萄酒", "2", "198.00");
        texts(checkout, "￥396.0\n-￥0.0\n+￥0.0\n");

        PointsDeductionActivity points = deduction(checkout, 0, PointsDeductionActivity.class);
        texts(points, "您目前总拥有1000个可用积分，可抵扣￥10.0元");
        EditText count = points.findViewById(R.id.points_input);
        focus(points, count);
        count.setText("200");
        points.findViewById(R.id.confirm_points_deduction).performClick();
        press("积分抵扣成功 使用了200积分", DialogInterface.BUTTON_NEGATIVE);
        returnTo(checkout, points);
        // goods, discount, freight, shop coupons, balance, points, gift cards, payable
        texts(checkout, "￥396.0\n-￥0.0\n+￥0.0\n-￥0.0\n-￥0.0\n-￥2.0\n-￥0.0\n￥394.0\n");

        BalanceDeductionActivity balance = deduction(checkout, 1, BalanceDeductionActivity.class);
        texts(balance, "300.0");
        EditText amount = balance.findViewById(R.id.points_count_input_con_balance);
        ((EditText) balance.findViewById(R.id.points_count_input_con_new_balance)).setText("660066");
        focus(balance, amount);
        amount.setText("10");
        balance.findViewById(R.id.points_ok_balance).performClick();
        press("余额抵扣成功  使用了￥10.00", DialogInterface.BUTTON_NEGATIVE);
        returnTo(checkout, balance);
        texts(checkout, "￥396.0\n-￥0.0\n+￥0.0\n-￥0.0\n-￥10.0\n-￥2.0\n-￥0.0\n￥384.0\n");
    }

    @Test
    public void shopCouponsAndGiftCardsAreCheckedAndShownInTheCharges() throws Exception {
        SubmitOrderActivity checkout = checkout("13600136000", "136136", "1001", "拉菲传奇波尔多红葡萄酒", "2", "198.00");
        texts(checkout, "￥396.0\n-￥0.0\n+￥0.0\n");

        YesmywineTicketDeductionActivity coupons = deduction(checkout, 2, YesmywineTicketDeductionActivity.class);
        coupons.findViewById(R.id.ticketSelectButton).performClick();
        AlertDialog list = AppTestSupport.await(() -> (AlertDialog) ShadowDialog.getLatestDialog(), "the coupon list");
        assertEquals("Y360  ￥50元 满200减50", shadowOf(list).getItems()[0].toString());
        press("", DialogInterface.BUTTON_POSITIVE);
        press("也买券使用成功", DialogInterface.BUTTON_POSITIVE);
        coupons.findViewById(R.id.confirmButton).performClick();
        returnTo(checkout, coupons);
        texts(checkout, "￥396.0\n-￥0.0\n+￥0.0\n-￥50.0\n-￥0.0\n-￥0.0\n-￥0.0\n￥346.0\n");

        // a card not yet bound: number and password
        CarDeductionRollActivity cards = deduction(checkout, 3, CarDeductionRollActivity.class);
        ((EditText) cards.findViewById(R.id.deductionroll_num_value)).setText("8836003");
        ((EditText) cards.findViewById(R.id.deductionroll_pwd_value)).setText("360003");
        cards.findViewById(R.id.inputokbutton).performClick();
        press("礼品卡绑定成功!", DialogInterface.BUTTON_POSITIVE);
        returnTo(checkout, cards);
        texts(checkout, "-￥50.0\n-￥0.0\n-￥0.0\n-￥30.0\n￥316.0\n");

        // the member's bound cards, two chosen
        cards = deduction(checkout, 3, CarDeductionRollActivity.class);
        cards.findViewById(R.id.deductionroll_select_btn).performClick();
        CarDeductionRollListActivity list2 = AppTestSupport.awaitStarted(CarDeductionRollListActivity.class);
        texts(list2, "8836002");
        row(list2, R.id.use_giftcard_list, 0).findViewById(R.id.selectable_item).performClick();
        row(list2, R.id.use_giftcard_list, 1).findViewById(R.id.selectable_item).performClick();
        list2.findViewById(R.id.okbutton).performClick();
        press("礼品卡使用成功", DialogInterface.BUTTON_POSITIVE);
        returnTo(cards, list2);
        returnTo(checkout, cards);
        texts(checkout, "-￥50.0\n-￥0.0\n-￥0.0\n-￥180.0\n￥166.0\n");

        // the chosen cards: one taken off
        cards = deduction(checkout, 3, CarDeductionRollActivity.class);
        texts(cards, "180.0");
        cards.findViewById(R.id.cancelGiftCardList).performClick();
        GiftCardOperatorChosed chosen = AppTestSupport.awaitStarted(GiftCardOperatorChosed.class);
        System.out.println("== chosen ==\n" + texts(chosen, "3"));
        chosen.findViewById(R.id.edit_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        row(chosen, R.id.loader_listview, 0).findViewById(R.id.giftcard_delete).performClick();
        chosen.findViewById(R.id.back_button).performClick();
        returnTo(cards, chosen);
        System.out.println("== cards ==\n" + texts(cards, "2"));
    }
}
