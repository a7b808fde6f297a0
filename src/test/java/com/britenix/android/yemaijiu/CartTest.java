package com.britenix.android.yemaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.britenix.android.yemaijiu.others.ShopCartDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    static void addToCart(Context context, String id, String name, String amount, String price) {
        new ShopCartDbHelper(context, context.getSharedPreferences("user", 0)).addGoods(id,
                "http://localhost:8088/images/product_" + id + ".png", name, "", amount, price, "0", "0", "1002", "0");
    }

    /** The showing alert whose title or message holds the text. */
    static AlertDialog dialog(String text) throws InterruptedException {
        return AppTestSupport.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing()) {
                    String words = shadowOf((AlertDialog) d).getTitle() + "\n" + shadowOf((AlertDialog) d).getMessage();
                    if (words.contains(text)) {
                        return (AlertDialog) d;
                    }
                }
            }
            return null;
        }, "a dialog saying " + text);
    }

    static void logIn(IndexActivity home, String user, String password) throws Exception {
        home.findViewById(R.id.index_login_btn).performClick();
        UserLoginActivity login = AppTestSupport.awaitStarted(UserLoginActivity.class);
        ((EditText) login.findViewById(R.id.username_input)).setText(user);
        ((EditText) login.findViewById(R.id.password_input)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        dialog("登录成功").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String texts(Activity activity, String wait) throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        return AppTestSupport.await(() -> {
            String t = AppTestSupport.visibleTexts(screen);
            return t.contains(wait) ? t : null;
        }, wait);
    }

    /** Focuses the view as a tap does (Robolectric's activity keeps its own current focus). */
    static void focus(Activity activity, View view) {
        view.requestFocus();
        shadowOf(activity).setCurrentFocus(view);
    }

    static ShopCarActivity openCart(Activity from) throws InterruptedException {
        from.findViewById(R.id.footer_item_cart).performClick();
        return AppTestSupport.awaitStarted(ShopCarActivity.class);
    }

    static View row(Activity activity, int listId, int index) {
        return ((ListView) activity.findViewById(listId)).getChildAt(index);
    }

    @Test
    public void explore() throws Exception {
        IndexActivity home = AppTestSupport.launchToHome();
        addToCart(home, "1001", "拉菲传奇波尔多红葡萄酒", "2", "198.00");
        addToCart(home, "1005", "普罗塞克起泡酒", "1", "88.00");
        ShopCarActivity cart = openCart(home);
        System.out.println("== cart ==\n" + texts(cart, "件"));
        ListView l = cart.findViewById(R.id.list);
        System.out.println("list h=" + l.getHeight() + " n=" + l.getChildCount() + " adapter=" + l.getAdapter().getCount() + " items=" + cart.cartItems.size());
        for (int i = 0; i < l.getChildCount(); i++) System.out.println(" child " + l.getChildAt(i).getTop() + " " + l.getChildAt(i).getHeight());
        cart.findViewById(R.id.edit).performClick();
        System.out.println("== edit ==\n" + texts(cart, "完成"));
        EditText count = row(cart, R.id.list, 0).findViewById(R.id.number_edit);
        focus(cart, count);
        count.setText("3");
        cart.findViewById(R.id.edit).performClick();
        System.out.println("== edited ==\n" + texts(cart, "4件"));
        cart.findViewById(R.id.edit).performClick();
        row(cart, R.id.list, 2).findViewById(R.id.delete).performClick();
        dialog("您确定要删除").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        row(cart, R.id.list, 1).findViewById(R.id.delete).performClick();
        dialog("您确定要删除").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        System.out.println("== deleted ==\n" + texts(cart, "3件"));
    }
}
