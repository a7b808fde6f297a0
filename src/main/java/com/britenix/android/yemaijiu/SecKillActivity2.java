/*
 * Shows a seckill or limited-time-buy goods list, picking the mode from the starting intent's
 * extras and loading the list on a background thread from a URL chosen by a static flag. Once a
 * response is in listResponse, showItems gives the current session's products to the adapter and
 * starts a one-second countdown timer. calculateCountdown turns start and end texts in
 * dateFormat's pattern into a state plus hours, minutes and seconds. Tapping a goods row needs a
 * stored username, then opens the order screen for a result, and onActivityResult reloads or
 * finishes by result code.
 */
package com.britenix.android.yemaijiu;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import analytics.StatsFacade;

import com.britenix.android.yemaijiu.adapter.SecKillAdapter2;
import com.britenix.android.yemaijiu.data.ActivityGoodsItem;
import com.britenix.android.yemaijiu.data.ActivityListResponse;
import com.britenix.android.yemaijiu.data.ActivitySession;
import com.britenix.android.yemaijiu.others.ShopCartItem;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * Fields are shared between click handling, the lifecycle methods, the handler and the countdown
 * timer, so most are package-private.
 */
public class SecKillActivity2 extends YeMaiJiuBaseActivity {
	
	public static long lastClickTime;
	
    public static int[] remainingTime;
    /**
     * Checked on a tab-one click: when null or without products, the list is fetched again instead
     * of being redrawn.
     */
    private ActivitySession session;
    ActivitySession pendingSession;
    boolean isSnapUpTime;
    String itemId;
    AlertDialog.Builder alertBuilder;
    List itemList;
    String startTimeText;
    String endTimeText;
    private LinearLayout listPanel;
    ActivityGoodsItem selectedItem;
    String goodsId;
    ListView listView;
    SecKillAdapter2 adapter;
    ActivityListResponse listResponse;
    TextView titleView;
    Timer timer;     
    Timer countdownTimer; 
    SharedPreferences userPrefs;
    boolean refreshing;
    boolean skipRestartLoad;
    boolean loaded;
    String lastTitle;
    String lastMessage;
    /**
     * Static, so the choice of the test URL in loadActivityData applies to every instance.
     */
    static boolean useAlternateUrl;
    private TextView backButton;
    private TextView ruleView;
    private TextView tabOneView;
    private TextView tabTwoView;
    private LinearLayout tabOneLayout;
    private LinearLayout tabTwoLayout;
    private TextView hintView;
    TextView viewOne;
    TextView viewTwo;
    private ImageView tabOneIcon;
    private ImageView tabTwoIcon;
    TextView retryView;
    private SharedPreferences prefs = null;
    public DisplayMetrics displayMetrics = null;
    private final int requestCode = 3456;
    SimpleDateFormat dateFormat;
    int currentTab;
    ProgressDialog progressDialog;
    /**
     * Starts at 2; calculateCountdown sets 0 when start is at most 30 minutes away and 2 when it
     * is further.
     */
    private int sessionState;
    int pendingState;
    private String lastItemId;
    private String lastTimeText;
    private int retryCount;
    private boolean paused;
    private boolean loading;
    /**
     * Message codes for uiHandler; 106 is sent from onCreate and 100 from a tab-one click.
     */
    private final int MSG_WHAT_100 = 100;
    private final int MSG_WHAT_101 = 101;
    private final int MSG_WHAT_102 = 102;
    private final int MSG_WHAT_103 = 103;
    private final int MSG_WHAT_104 = 104;
    private final int MSG_WHAT_106 = 106;

    /**
     * The date pattern set here is shared by formatTimestamp and calculateCountdown, so texts
     * formatted by one can be parsed by the other.
     */
    public SecKillActivity2() {
        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        // Tab one is the default, so clicking it does nothing until currentTab changes.
        currentTab = 1;
        progressDialog = null;
        sessionState = 2;
        pendingState = 2;
        lastItemId = "";
        lastTimeText = "";
        retryCount = 0;
        paused = false;
        loading = false;
        tick = 0;
        destroyed = false;
        // The handler is built with this activity before onCreate runs, so messages can be sent
        // from onCreate onward.
        uiHandler = new SecKillActivity2Handler(this);
    }

    // Shows a notice dialog with a retry button
    static void showRetryDialog(SecKillActivity2 activity, String message) {
        // Builds a new builder on every call, unlike showAlert.
        new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage(message)
                .setPositiveButton("重试", new ReloadClickListener(activity)).show();
    }

    // Reuses the activity's dialog builder to show a titled message
    static void showAlert(SecKillActivity2 activity, String title, String message) {
        // The builder is made once and reused; each call overwrites its title, message and button
        // before showing.
        if (activity.alertBuilder == null) {
            activity.alertBuilder = new AlertDialog.Builder(activity);
        }
        activity.alertBuilder.setTitle(title);
        activity.alertBuilder.setMessage(message);
        activity.alertBuilder.setPositiveButton("确定", new AlertDismissListener(activity));
        activity.alertBuilder.show();
    }

    final void loadActivityData() {
        // Reset on every new load.
        retryCount = 0;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Without a network, the retry view is shown, any progress dialog is cancelled and no
            // request starts.
            retryView.setVisibility(View.VISIBLE);
            if (progressDialog != null) {
                progressDialog.cancel();
            }
            NetworkUtils.showErrorDialog(this);
        } else {
            String s;
            // The URL is a string resource; the static flag picks the test list URL over the
            // normal one.
            if (useAlternateUrl) {
                s = getString(R.string.limit_time_buy_test_url);
            } else {
                s = getString(R.string.seckilllisturl);
            }
            (new Thread(new LoadSecKillActivity2DataTask(this, s))).start();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.id.footer_item_index;
    }

    /**
     * Treats the text as seconds and multiplies by 1000, so "60" becomes 60000 ms; null formats
     * the current time, and non-numeric text throws NumberFormatException.
     */
    public final String formatTimestamp(String s) {
        Calendar calendar = Calendar.getInstance();
        if (s != null) {
            calendar.setTimeInMillis(Long.parseLong(s) * 1000L);
        }
        return dateFormat.format(calendar.getTime());
    }

    // Returns {state, hours, minutes, seconds}; state 0 = not started, 1 = running, 2 = ended
    public final int[] calculateCountdown(String s, String s1, Long long1) {
        int ai[] = new int[4];
        Date endDate = null;
        Date now = null;
        Date startDate = null;
        try {
            // long1 is a millisecond offset added to the device clock before comparing.
            now = new Date(new Date().getTime() + long1.longValue());
            // Both texts must match dateFormat's pattern; a parse exception is printed and the
            // dates stay null.
            startDate = dateFormat.parse(s);
            endDate = dateFormat.parse(s1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        Date remaining;
        // Running only strictly between start and end; at the exact start instant the else branch
        // runs and gives state 0 with zero time left.
        if (now.after(startDate)
                && now.before(endDate)) {
            ai[0] = 1;
            remaining = new Date(endDate.getTime() - now.getTime());
        } else {
            ai[0] = 0;
            // After the end, state 2 is returned with hours, minutes and seconds left at 0.
            if (now.after(endDate)) {
                ai[0] = 2;
                return ai;
            }
            remaining = new Date(startDate.getTime() - now.getTime());
            // 0x1b7740 is 1,800,000 ms, thirty minutes; sessionState is only updated here, before
            // the start.
            if (remaining.getTime() > 0x1b7740L) {
                sessionState = 2;
            } else {
                sessionState = 0;
            }
        }
        // 0x36ee80 is 3,600,000 ms (an hour) and 0xea60 is 60,000 ms (a minute). For 5,430,000 ms
        // left: 1 hour, remainder 1,830,000 gives 30 minutes, remainder 30,000 gives 30 seconds.
        // Hours are not capped at 24.
        ai[1] = (int) (remaining.getTime() / 0x36ee80L);
        ai[2] = (int) ((remaining.getTime() % 0x36ee80L) / 0xea60L);
        ai[3] = (int) (((remaining.getTime() % 0x36ee80L) % 0xea60L) / 1000L);
        return ai;
    }

    public final void startCountdown() {
        // Cancelling first keeps only one countdown running when this is called again.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new Timer();
        // java.util.Timer runs the task on its own thread, first after one second and then every
        // second.
        countdownTimer.schedule(new CountdownTask(this), 1000L, 1000L);
    }

    // Shows the goods of all sessions once; from then on the countdown keeps the list current
    final void showItems() {
        // listResponse must be set before this call; the adapter gets the same list reference, not
        // a copy.
        loaded = true;
        itemList = listResponse.currentSession.products;
        adapter.items = itemList;
        adapter.notifyDataSetChanged();
        startCountdown();
    }

    public final void showLoadingDialog() {
        // One dialog is reused; its message is the two string resources joined by a comma.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage((new StringBuilder(String.valueOf(getString(R.string.loadTitle))))
                .append(",").append(getString(R.string.LoadContent)).toString());
        progressDialog.show();
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // Result 1111 with request code 0 finishes; with any other request code the stored goodsId
        // is sent to SubmitOrderActivity with count "1".
        if (j == 1111) {
            if (i == 0) {
                finish();
            } else {
                Intent intent1 = new Intent();
                Bundle bundle = new Bundle();
                intent1.setClass(SecKillActivity2.this, SubmitOrderActivity.class);
                bundle.putString("SecKill", "11");
                bundle.putString("goodsId", goodsId);
                bundle.putString("goodscount", "1");
                intent1.putExtras(bundle);
                startActivityForResult(intent1, 0);
                // Cleared so a later result does not reuse the same goods id.
                goodsId = null;
            }
        } else if (j == 4422 || j == 9999 || j == 6666) {
            // Only result 9999 on request code 0 reloads the list; 4422, 6666, or 9999 with
            // another request code finish the activity.
            if (i == 0 && j == 9999) {
                showLoadingDialog();
                loadActivityData();
            } else {
                this.finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;

            case R.id.ruleView:
                // The rule guide opens only in seckill mode, when isSnapUpTime is false.
                if (!isSnapUpTime) {
                    intent.setClass(this, SkillGuideActivity.class);
                    this.startActivityForResult(intent, 0);
                }
                break;

            case R.id.tabOneView:
                // Switches to tab one, restyles both tabs and shows the list panel; already being
                // on tab one is a no-op.
                if (currentTab != 1) {
                    currentTab = 1;
                    showLoadingDialog();
                    viewOne.setVisibility(View.VISIBLE);
                    viewTwo.setVisibility(View.GONE);
                    tabOneView.setTextColor(-1);
                    tabTwoView.setTextColor(-11447983);
                    tabOneIcon
                            .setBackgroundResource(2130837557);
                    tabTwoIcon
                            .setBackgroundResource(2130837750);
                    tabOneLayout.setBackgroundResource(2130837745);
                    tabTwoLayout.setBackgroundResource(2130837746);
                    listPanel.setVisibility(View.VISIBLE);
                    listPanel.postInvalidate();

                    refreshing = false;
                    // Cached products are redrawn through message 100; otherwise a fresh load
                    // starts.
                    if (session == null) {
                        loadActivityData();
                    } else {
                        if (session.products != null && session.products.size() > 0) {
                            uiHandler.sendMessage(uiHandler.obtainMessage(100));
                        } else {
                            loadActivityData();
                        }
                    }
                }
                break;
            default:
                // Any other clicked view is treated as a goods row through its tag; a view without
                // a tag gives null and nothing happens.
                selectedItem = (ActivityGoodsItem) view.getTag();
                if ((selectedItem != null) && (!"".equals(selectedItem))) {
                    // A missing or empty stored username counts as logged out and shows a login
                    // prompt instead of buying.
                    if ("".equals(userPrefs.getString("username", ""))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                SecKillActivity2.this);
                        builder.setTitle("提示信息");
                        builder.setMessage("您还没有登录，请登录后再购买！");
                        builder.setNegativeButton("去登录",
                                new SecKillActivity2LoginClickListener(SecKillActivity2.this));
                        builder.show();
                    } else if ((selectedItem != null) && (!"".equals(selectedItem))) {
                        ShopCartItem shopCartItem = new ShopCartItem();
                        shopCartItem.goodsId = selectedItem.itemId;
                        shopCartItem.goodsName = selectedItem.name;
                        shopCartItem.goodsAmount = "1";
                        shopCartItem.privilege = selectedItem.price;
                        shopCartItem.brandName = "0";
                        shopCartItem.sumPrice = selectedItem.price;

                        // The extra is "yes" in seckill mode and "no" in limited-time-buy mode.
                        if (!isSnapUpTime) {
                            intent.putExtra("isSecKill", "yes");
                        } else {
                            intent.putExtra("isSecKill", "no");
                        }
                        intent.putExtra("itemId", selectedItem.itemId);
                        // The tracked event text is "1|name|itemId|1".
                        StatsFacade.trackClickEvent(SecKillActivity2.this, "1|" + selectedItem.name + "|" + selectedItem.itemId + "|" + 1);
                        intent.setClass(this, SubmitOrderActivity.class);
                        startActivityForResult(intent, 0);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.seckill_3);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
        // Without extras, no view is looked up and nothing is loaded.
        if (getIntent().getExtras() == null) {
            return;
        } else {
            // Both values are read only when itemId is non-empty; otherwise isSnapUpTime stays
            // false and seckill mode is used.
            if (getIntent().getExtras().getString("itemId") != null
                    && !"".equals(getIntent().getExtras().getString("itemId"))) {
                itemId = getIntent().getExtras().getString("itemId");
                isSnapUpTime = getIntent().getExtras().getBoolean("isSnapUpTime");
            }

            titleView = (TextView) findViewById(R.id.titleView);
            tabOneLayout = (LinearLayout) findViewById(R.id.button_title_one_layout);
            tabTwoLayout = (LinearLayout) findViewById(R.id.button_title_two_layout);
            tabOneLayout.setOnClickListener(this);
            tabTwoLayout.setOnClickListener(this);
            tabOneIcon = (ImageView) findViewById(R.id.button_title_un_selected_icon1);
            tabTwoIcon = (ImageView) findViewById(R.id.button_title_un_selected_icon2);
            // Message 106 is sent before the remaining views below are looked up.
            uiHandler.sendEmptyMessage(106);

            prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
            backButton = (TextView) findViewById(R.id.backButton);
            ruleView = (TextView) findViewById(R.id.ruleView);
            tabOneView = (TextView) findViewById(R.id.tabOneView);
            tabTwoView = (TextView) findViewById(R.id.tabTwoView);
            listView = (ListView) findViewById(R.id.listView);
            // The adapter starts empty and takes the mode, so it must come after the extras are
            // read.
            adapter = new SecKillAdapter2(this, new ArrayList(), listView, isSnapUpTime);
            listView.setAdapter(adapter);
            hintView = (TextView) findViewById(R.id.hintView);
            viewOne = (TextView) findViewById(R.id.viewOne);
            viewTwo = (TextView) findViewById(R.id.viewTwo);
            retryView = (TextView) findViewById(R.id.retry);
            listPanel = (LinearLayout) findViewById(R.id.listPanel);
            backButton.setOnClickListener(this);
            tabOneView.setOnClickListener(this);
            tabTwoView.setOnClickListener(this);
            ruleView.setOnClickListener(this);
            hintView.setOnClickListener(this);
            listPanel.setOnClickListener(this);
            viewOne.setOnClickListener(this);
            viewTwo.setOnClickListener(this);
            retryView.setOnClickListener(this);
            // Stays hidden until a load finds no network.
            retryView.setVisibility(View.GONE);
            listView.setOnItemClickListener(new SecKillActivity2ItemClickListener(this));
            // Hidden until a tab-one click shows it.
            listPanel.setVisibility(View.GONE);
            if (isSnapUpTime) {
                StatsFacade.trackDirectEventAt(this, "限时抢购", "SnappingUpTimeActivity");
                // Limited-time-buy mode sets its title and label and hides the rule view; seckill
                // mode keeps the rule view, whose clicks open the guide.
                System.out.println("  +++++++********   限时抢购  "
                        + isSnapUpTime);
                titleView.setText("限时抢购");
                ruleView.setText("抢购规则");
                ruleView.setVisibility(View.GONE);
            } else {
                StatsFacade.trackDirectEvent(this, "秒杀");
                ruleView.setText("秒杀规则");
                System.out.println("  +++++++********   秒杀  "
                        + isSnapUpTime);
            }
            // First load at creation; a progress dialog is not shown here, unlike onRestart.
            loadActivityData();
        }
    }

    int tick;
    /**
     * Set to true at the start of onDestroy.
     */
    boolean destroyed;
    Handler uiHandler;

    protected void onDestroy() {
        destroyed = true;
        // Cancelling the timer stops countdown ticks against a destroyed activity.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    protected void onPause() {
        // The dialog is dismissed whenever the activity leaves the foreground.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onPause();
    }

    protected void onRestart() {
        super.onRestart();
        // skipRestartLoad suppresses only the next reload and is reset here; otherwise each
        // restart reloads with a progress dialog.
        if (skipRestartLoad) {
            skipRestartLoad = false;
        } else {
            showLoadingDialog();
            loadActivityData();
        }
    }

    protected void onResume() {
        // Dismissed again on resume, so a dialog from before the pause does not stay on screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onResume();
    }

    protected void onStart() {
        super.onStart();
    }
}
