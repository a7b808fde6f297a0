/*
 * Base for screens that share a five-tab footer and a six-item options menu. setContentView(int)
 * finds the footer tabs and uses the tab id the subclass returns from getLayoutId to highlight
 * that tab; the other tabs then open their screens through onClick. onCreate and onDestroy add and
 * remove each instance in ActivityManagerTool. onKeyDown consults that list to decide whether back
 * exits, returns to the home screen or just finishes. onResume finds the common logo view and
 * refreshes the cart badge through NetworkUtils, and menu ids 2 to 7 open the member, notice,
 * history, order, address and more screens.
 */
package com.britenix.android.yemaijiu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.tools.ActivityManagerTool;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

/**
 * Footer wiring happens only in the setContentView(int) override below, so a subclass that uses
 * another overload gets no tab handling.
 */
public abstract class YeMaiJiuBaseActivity extends Activity implements View.OnClickListener {
    /**
     * Return a footer_item_* id to mark that tab selected and disable its click, or 0 or less to
     * leave all tabs plain and clickable. A positive id that matches no tab leaves the tabs
     * without listeners.
     */
    protected abstract int getLayoutId();

    private ImageView indexTab;
    private ImageView categoryTab;
    private ImageView searchTab;
    private ImageView cartTab;
    private ImageView moreTab;
    /**
     * The five tabs are found in setContentView; logoView is looked up separately in onResume.
     */
    private ImageView logoView;

    public static boolean enableMenu = true;

    /** Test switches: true picks the code's literal test URL over the string resource. */
    static boolean testMode;
    static boolean useTestApi;
    public static boolean useFixedUrls;

    /**
     * Simple class names for which onCreateOptionsMenu adds no items; the match is exact, so a
     * renamed screen falls out of this list.
     */
    private static final String[] noMenuActivities = {
        "SubmitOrderActivity"
        , "PayMethodActivity"
        , "PayTimeActivity"
        , "InivoiceActivity"
        , "MessageActivity"
        , "PointsDeductionActivity"
        , "BalanceDeductionActivity"
        , "YesmywineTicketDeductionActivity"
        , "CarDeductionRollActivity"
        , "CarDeductionRollListActivity"
        , "GiftCardOperatorChosed"
    };


    /**
     * Filled in onCreate and passed to NetworkUtils.setCartBadge; it is null until onCreate runs.
     */
    protected DisplayMetrics di;

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        int id = getLayoutId();


        // Tabs are looked up only on the first call; a later setContentView with a different
        // layout keeps the earlier references.
        if (indexTab == null) {
            indexTab = (ImageView) findViewById(R.id.footer_item_index);
            categoryTab = (ImageView) findViewById(R.id.footer_item_categories);
            searchTab = (ImageView) findViewById(R.id.footer_item_search);
            cartTab = (ImageView) findViewById(R.id.footer_item_cart);
            moreTab = (ImageView) findViewById(R.id.footer_item_more);
        }

        // Layouts without a footer leave indexTab null and skip all tab wiring.
        if (indexTab != null) {
            if (id > 0) {
                setTabSelection(id);
            } else {
                indexTab.setOnClickListener(this);
                indexTab.setImageResource(R.drawable.nb_u);
                categoryTab.setOnClickListener(this);
                categoryTab.setImageResource(R.drawable.nb_p);
                searchTab.setOnClickListener(this);
                searchTab.setImageResource(R.drawable.nb_s);
                cartTab.setOnClickListener(this);
                cartTab.setImageResource(R.drawable.nb_c);
                moreTab.setOnClickListener(this);
                moreTab.setImageResource(R.drawable.nb_m);
            }
        }
    }

    /**
     * The chosen tab gets its _on image and loses its listener, so tapping the current screen does
     * nothing; the other four get plain images and this activity as their listener. An id matching
     * no case changes nothing. All five tabs must have been found, or the first setImageResource
     * throws NullPointerException.
     */
    public final void setTabSelection(int index) {
        switch (index) {
            case R.id.footer_item_index:
                indexTab.setImageResource(R.drawable.nb_u_on);
                indexTab.setOnClickListener(null);
                categoryTab.setOnClickListener(this);
                categoryTab.setImageResource(R.drawable.nb_p);
                searchTab.setOnClickListener(this);
                searchTab.setImageResource(R.drawable.nb_s);
                cartTab.setOnClickListener(this);
                cartTab.setImageResource(R.drawable.nb_c);
                moreTab.setOnClickListener(this);
                moreTab.setImageResource(R.drawable.nb_m);
                break;
            case R.id.footer_item_categories:
                indexTab.setImageResource(R.drawable.nb_u);
                indexTab.setOnClickListener(this);
                categoryTab.setOnClickListener(null);
                categoryTab.setImageResource(R.drawable.nb_p_on);
                searchTab.setOnClickListener(this);
                searchTab.setImageResource(R.drawable.nb_s);
                cartTab.setOnClickListener(this);
                cartTab.setImageResource(R.drawable.nb_c);
                moreTab.setOnClickListener(this);
                moreTab.setImageResource(R.drawable.nb_m);
                break;
            case R.id.footer_item_search:
                indexTab.setImageResource(R.drawable.nb_u);
                indexTab.setOnClickListener(this);
                categoryTab.setImageResource(R.drawable.nb_p);
                categoryTab.setOnClickListener(this);
                searchTab.setImageResource(R.drawable.nb_s_on);
                cartTab.setOnClickListener(this);
                cartTab.setImageResource(R.drawable.nb_c);
                searchTab.setOnClickListener(null);
                moreTab.setImageResource(R.drawable.nb_m);
                moreTab.setOnClickListener(this);
                break;
            case R.id.footer_item_cart:
                indexTab.setImageResource(R.drawable.nb_u);
                indexTab.setOnClickListener(this);
                categoryTab.setOnClickListener(this);
                categoryTab.setImageResource(R.drawable.nb_p);
                searchTab.setOnClickListener(this);
                searchTab.setImageResource(R.drawable.nb_s);
                cartTab.setOnClickListener(null);
                cartTab.setImageResource(R.drawable.nb_c_on);
                moreTab.setOnClickListener(this);
                moreTab.setImageResource(R.drawable.nb_m);
                break;
            case R.id.footer_item_more:
                indexTab.setImageResource(R.drawable.nb_u);
                indexTab.setOnClickListener(this);
                categoryTab.setOnClickListener(this);
                categoryTab.setImageResource(R.drawable.nb_p);
                searchTab.setOnClickListener(this);
                searchTab.setImageResource(R.drawable.nb_s);
                cartTab.setOnClickListener(this);
                cartTab.setImageResource(R.drawable.nb_c);
                moreTab.setOnClickListener(null);
                moreTab.setImageResource(R.drawable.nb_m_on);
                break;
        }
    }


    public final void adjustLayout() {
        // onResume calls this only after logoView is found, so setCartBadge always receives a
        // non-null logo and the metrics from onCreate.
        NetworkUtils.setCartBadge(this, di, logoView);
    }

    @Override
    public void onClick(View v) {
        // REORDER_TO_FRONT brings an existing instance of the target screen forward instead of
        // starting another, so switching tabs back and forth does not stack copies.
        Intent i = new Intent();
        if (v.getId() == R.id.footer_item_index) {
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.setClass(this, IndexActivity.class);
            startActivity(i);
        } else if (v.getId() == R.id.footer_item_categories) {
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.setClass(this, CategoriesActivity.class);
            startActivity(i);
        } else if (v.getId() == R.id.footer_item_search) {
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.setClass(this, ProductSearchActivity.class);
            startActivity(i);
        } else if (v.getId() == R.id.footer_item_cart) {
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.setClass(this, ShopCarActivity.class);
            startActivity(i);
        } else if (v.getId() == R.id.footer_item_more) {
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            i.setClass(this, MoreActivity.class);
            startActivity(i);
        }
    }

    /**
     * 多页面管理操作
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        di = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(di);
        // Each live subclass instance is registered here and removed in onDestroy, which is the
        // list onKeyDown's isRegisteredClass and launchTargetActivity work with.
        ActivityManagerTool.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagerTool.getInstance().removeActivity(this);
    }

    /**
     * Only BACK is acted on. The home screen, the class stored in targetActivity, asks before
     * exiting. Registered screens return to it through launchTargetActivity. Any other screen
     * finishes. Except for that last case, super.onKeyDown is never called and false is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 确认退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果为首页
            if (this.getClass() == ActivityManagerTool.targetActivity) {
                Dialog dialog = new AlertDialog.Builder(this).setMessage("您确定要退出？").setPositiveButton(
                        "确定", new ExitConfirmListener(this)).setNegativeButton(
                        "取消", new BaseDismissListener(this)).create();
                dialog.show();
            } else {
                // 判断是否为登记的界面
                if (!ActivityManagerTool.isRegisteredClass(this)) {
                    finish();
                    return super.onKeyDown(keyCode, event);
                } else {
                    ActivityManagerTool.launchTargetActivity((Context) this);
                }
            }
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Listed screens, and the address screens when opened with fromId 结算中心, return true with
        // no items. Item ids 2 to 7 added below are the cases onOptionsItemSelected switches on,
        // so the two methods must change together.
        String className = this.getClass().getSimpleName();

        for (String s : noMenuActivities) {
            if (s.equals(className)) {
                return true;
            }
        }


        Intent intent = getIntent();
        // fromId may be absent; comparing from the literal side keeps a null from throwing.
        String fromId = intent.getStringExtra("fromId");


        if ("结算中心".equals(fromId) && ("AddressManageActivity".equals(className) || "AddAddressActivity".equals(className)))
            return true;

        System.out.println("菜单项------------》" + getClass().getSimpleName());
        menu.addSubMenu(0, 2, 1, "会员中心").setIcon(R.drawable.option_user);
        menu.addSubMenu(0, 3, 2, "活动公告").setIcon(R.drawable.option_act);
        menu.addSubMenu(0, 4, 3, "浏览记录").setIcon(R.drawable.option_history);
        menu.addSubMenu(0, 5, 4, "我的订单").setIcon(R.drawable.option_order);
        menu.addSubMenu(0, 6, 5, "地址管理").setIcon(R.drawable.option_address);
        menu.addSubMenu(0, 7, 6, "更多").setIcon(R.drawable.option_more);
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Every menu opening is logged with an empty event name under the fixed label
        // YeMaiJiuBaseActivity, whichever subclass is showing.
        StatsFacade.trackDirectEventAt(this, "", "YeMaiJiuBaseActivity");
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsFacade.initAppId(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // logoView is found on the first resume whose layout has common_logo and reused after
        // that, so the cart badge is refreshed on each resume.
        if (logoView != null) {

            adjustLayout();
        } else {
            logoView = (ImageView) findViewById(R.id.common_logo);
            if (logoView != null) {
                adjustLayout();
            }
        }

    }

    /**
     * 菜单处理事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Self-navigation is avoided by comparing simple class names, so choosing the current
        // screen's own item does nothing.
        String currentActivityName = getClass().getSimpleName();

        switch (item.getItemId()) {
            case 2:

                // The member item does nothing on the member and login screens. Elsewhere, an
                // empty saved username opens login and any other value opens member info.
                if (currentActivityName.equals("MemberInfoActivity") || currentActivityName.equals("UserLoginActivity"))
                    break;
                else {

                    SharedPreferences infoUser = getSharedPreferences("user",
                            Context.MODE_PRIVATE);
                    String username = infoUser.getString("username", "");

                    if (username.equals("")) {

                        Intent intent = new Intent(this, UserLoginActivity.class);

                        // Every menu launch passes fromId 菜单Menu, the same extra that
                        // onCreateOptionsMenu checks.
                        intent.putExtra("fromId", "菜单Menu");

                        startActivity(intent);

                    } else {

                        Intent intent = new Intent(this, MemberInfoActivity.class);

                        intent.putExtra("fromId", "菜单Menu");

                        startActivity(intent);

                    }
                }
                break;
            case 3:

                if (!currentActivityName.equals("ActivityNoticeActivity")) {

                    Intent intent = new Intent(this, ActivityNoticeActivity.class);
                    intent.putExtra("fromId", "菜单Menu");

                    startActivity(intent);
                }

                break;
            case 4:
                if (!currentActivityName.equals("BrowseRecordActivity")) {

                    Intent intent = new Intent(this, BrowseRecordActivity.class);

                    intent.putExtra("fromId", "菜单Menu");

                    startActivity(intent);
                }
                break;
            case 5:
                if (!currentActivityName.equals("MyOrderListActivity")) {

                    Intent intent = new Intent(this, MyOrderListActivity.class);

                    intent.putExtra("fromId", "菜单Menu");
                    startActivity(intent);
                }

                break;
            case 6:
                if (!currentActivityName.equals("AddressManageActivity")) {
                    Intent intent = new Intent(this, AddressManageActivity.class);

                    intent.putExtra("fromId", "菜单Menu");
                    startActivity(intent);
                }
                break;
            case 7:
                if (!currentActivityName.equals("MoreActivity")) {
                    Intent intent = new Intent(this, MoreActivity.class);
                    intent.putExtra("fromId", "菜单Menu");
                    startActivity(intent);
                }

                break;
        }
        // Returns false in every case, including after starting a screen, so the item is always
        // reported as not consumed.
        return false;
    }
}
