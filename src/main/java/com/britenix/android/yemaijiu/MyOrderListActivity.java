/*
 * Shows the signed-in user's orders as a paged list, driven by a PagingScrollListener that calls
 * loadPage for each page. If the "user" prefs hold no "username", onCreate opens UserLoginActivity
 * with request 999, and the pager is built only once onActivityResult finds a username. loadPage
 * posts the page request and appends the orders to the list shared with DetailAdapter. It then
 * reports to the pager's handler with 111 for success, 121 for a server error and 131 for a failed
 * request. onResume clears and reloads the list when the static resumeRefresh flag is set, and
 * onDestroy marks the pager cancelled.
 */
package com.britenix.android.yemaijiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.adapter.DetailAdapter;
import com.britenix.android.yemaijiu.data.OrderListResponse;
import com.britenix.android.yemaijiu.others.PagingListener;
import com.britenix.android.yemaijiu.others.PagingScrollListener;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

/**
 * 订单列表
 */
public class MyOrderListActivity extends YeMaiJiuBaseActivity implements PagingListener {
    /** 订单列表 */
    ListView orderListView;

    /** 订单列表适配器 */
    DetailAdapter orderAdapter;

    /** 返回按钮 */
    TextView backButton;

    /** 订单列表数据列表 */
    ArrayList orderList;

    /** 用户账户信息文件 */
    SharedPreferences userPrefs;

    /** 分页策略 */
    PagingScrollListener presenter;

    /** 为true时在onResume中清空并重新加载列表 */
    public static boolean resumeRefresh = false;

    /** Switches to the test string resource for the order list address. */
    static boolean testMode;

    /** 列表为空时显示 */
    TextView emptyView;

    @Override
    protected final int getLayoutId() {
        return R.id.footer_item_more;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 999 is the login screen, opened from onCreate or from here. Result 1111
        // continues and any other result closes this screen.
        if (requestCode == 999) {
            if (resultCode == 1111) {
                // The prefs are read again so that a username saved while the login screen was
                // open is seen.
                userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);

                if ("".equals(userPrefs.getString("username", ""))) {
                    // There is still no username, so login opens again with the same request code
                    // and this check repeats.
                    startActivityForResult(new Intent(this, UserLoginActivity.class), 999);
                } else {
                    // The list and adapter exist only if onCreate found a username; otherwise they
                    // are made here, once.
                    if (orderAdapter == null) {
                        orderList = new ArrayList();
                        orderAdapter = new DetailAdapter(this, orderList);
                    }
                    presenter = new PagingScrollListener(this, orderListView, orderAdapter);
                }
            } else {
                finish();
            }
        }
    }

    @Override
    public void loadPage(int pageIndex, int pageSize) {
        // Both values are sent as strings, so page 3 with size 10 posts page="3" and
        // pageSize="10".
        Map params = new HashMap();
        params.put("pageSize", pageSize + "");
        params.put("page", pageIndex + "");

        String url = null;
        if (!testMode) {
            url = getString(R.string.myOrderList);
        } else {
            url = getString(R.string.myOrderList_test);
        }

        OrderListResponse response = new OrderListResponse();
        // postRequest fills the response object and sets the static NetworkUtils.resultCode, which
        // is read next. A value of 1 is taken as a completed request.
        NetworkUtils.postRequest(this, url, params, response);
        if (NetworkUtils.resultCode == 1) {
            // "0" from the server means success. For any other code, the message is stored in the
            // pager's errorMessage before message 121 so the handler can read it.
            if ("0".equals(response.resultCode)) {
                if (response.orders != null) {
                    final ArrayList orders = response.orders;
                    // The list is the adapter's data, so it is changed on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            orderList.addAll(orders);
                        }
                    });
                }
                System.out.println("orderList.size() ==>>>>>>>>>>>>>> " + orderList.size());
                // The total is stored before message 111 so the pager has it when that message is
                // handled.
                presenter.setTotalCount(response.totalCount);
                presenter.handler.sendEmptyMessage(111);
            } else {
                presenter.errorMessage = response.message;
                presenter.handler.sendEmptyMessage(121);
            }
        } else {
            presenter.handler.sendEmptyMessage(131);
        }
    }

    @Override
    public void onEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        orderListView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.titlebar_left_btn:
            finish();
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.myorderlist);

        /* 读取保存的登录用户信息 */
        userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);

        orderListView = (ListView) this.findViewById(R.id.activity_order_list_orderlist);
        backButton = (TextView) this.findViewById(R.id.titlebar_left_btn);
        emptyView = (TextView) this.findViewById(R.id.activity_detailempty);

        backButton.setOnClickListener(this);
        orderListView.setOnItemClickListener(new OrderListItemClickListener(this));

        userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);

        // An empty or missing username sends the user to log in. presenter stays null until a
        // username exists.
        if (userPrefs.getString("username", "").length() <= 0) {
            startActivityForResult(new Intent(this, UserLoginActivity.class), 999);
        } else {
            orderListView = (ListView) this.findViewById(R.id.activity_order_list_orderlist);

            orderList = new ArrayList();
            orderAdapter = new DetailAdapter(this, orderList);

            presenter = new PagingScrollListener(this, orderListView, orderAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.cancelled = true;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so that one request gives one reload. Without a pager the flag
        // stays set.
        if (resumeRefresh && presenter != null) {
            resumeRefresh = false;

            orderList.clear();
            presenter.reset();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The "fromId" extra names the source for the stats event. A missing or empty value falls
        // back to "更多".
        String fromId = getIntent().getStringExtra("fromId");
        if (fromId != null && !"".equals(fromId)) {
            StatsFacade.trackDirectEvent((Context) this, fromId);
        } else {
            StatsFacade.trackDirectEvent((Context) this, "更多");
        }
    }
}
