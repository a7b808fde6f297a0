/*
 * Lists the logged-in user's coupons in two tabs, unused and used, which share one ListView.
 * onCreate requires a stored username; without one it opens the login screen for request 999, and
 * onActivityResult then retries login, builds the list, or finishes. Once a user is known, a
 * PagingScrollListener is created with this activity as its PagingListener. loadPage fills both
 * coupon lists from one CouponListResponse and reports the outcome through that listener's
 * handler. onClick swaps the adapter between the two lists when the other tab is tapped.
 */
package com.britenix.android.yemaijiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.adapter.PriceAdapter;
import com.britenix.android.yemaijiu.data.CouponListResponse;
import com.britenix.android.yemaijiu.others.PagingListener;
import com.britenix.android.yemaijiu.others.PagingScrollListener;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

public class MyCouponActivity extends YeMaiJiuBaseActivity implements
		PagingListener {
	private TextView unusedTabText;
	private TextView usedTabText;
	private TextView backButton;
	private TextView emptyHintText;
	private ListView couponListView;
	private RelativeLayout unusedTabLayout;
	private RelativeLayout usedTabLayout;
	/**
	 * Backs the first PriceAdapter, so coupons added here show up once that adapter is notified;
	 * it is created only after a username is found.
	 */
	private ArrayList unusedCoupons;
	private PagingScrollListener couponLoader;
	/**
	 * Taken directly from the response's ymCoupons and may be null, which the used tab treats as
	 * empty.
	 */
	private ArrayList usedCoupons;
	private PriceAdapter couponAdapter;
	private CouponListResponse couponResult;
	/**
	 * 0 while the unused tab is shown, 1 for the used tab; tab taps only act when they change this
	 * value.
	 */
	private int selectedTab = 0;
	private SharedPreferences userPrefs;
	private String username;
	/**
	 * When true, loadPage posts to a fixed URL instead of the R.string.myCoupon resource.
	 */
	static boolean useBuiltInUrls;

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_more;
	}

	Map paramMap = new HashMap();

	@Override
	public final void loadPage(int offset, int pageSize) {
		couponResult = new CouponListResponse();
		NetworkUtils.postRequest(MyCouponActivity.this,
				useBuiltInUrls ? "http://api.shop.example/memberinfo/getMyCoupon.do"
						: getString(R.string.myCoupon),
				null, couponResult);

		// NetworkUtils.resultCode is read straight after postRequest; only 1 counts as a completed
		// request, and any other value sends 131.
		if (NetworkUtils.resultCode == 1) {
			// A server result code of "0" is success; any other code passes the response message
			// through errorMessage and sends 121.
			if ("0".equals(couponResult.resultCode)) {
				usedCoupons = couponResult.ymCoupons;
				if (couponResult.coupons != null) {
					final ArrayList coupons = couponResult.coupons;
					// The list the adapter shows must only change on the UI thread, so the add is
					// posted there; the total count below may be set before the add runs.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							unusedCoupons.addAll(coupons);
						}
					});
					// Set to 1 whenever coupons is non-null, even when the list is empty, and to 0
					// only when it is null.
					couponLoader.setTotalCount(1);
				} else {
					couponLoader.setTotalCount(0);
				}
				// 111 tells the listener's handler that the page has loaded.
				couponLoader.handler.sendEmptyMessage(111);
			} else {
				couponLoader.errorMessage = couponResult.message;
				couponLoader.handler.sendEmptyMessage(121);
			}
		} else {
			couponLoader.handler
					.sendEmptyMessage(131);
		}
	}

	@Override
	public final void onEmpty() {
		emptyHintText.setVisibility(View.VISIBLE);
		couponListView.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Login started with 999 is mandatory: result 1111 with a stored name builds the list,
		// 1111 without a name reopens login, and any other result closes this screen.
		if (requestCode == 999) {
			if (resultCode == 1111) {
				userPrefs = getSharedPreferences(
						"user",
						Context.MODE_PRIVATE);
				username = userPrefs.getString("username",
						"");
				if ("".equals(username)) {
					Intent myCouponIntent = new Intent(this,
							UserLoginActivity.class);
					startActivityForResult(myCouponIntent, 999);
				} else {
					// Same setup as onCreate; the adapter and its backing list are built only
					// once, so a repeated result keeps the existing list.
					if (couponAdapter == null) {
						unusedCoupons = new ArrayList();
						couponAdapter = new PriceAdapter(this, unusedCoupons);
					}
					couponLoader = new PagingScrollListener(this, couponListView,
							couponAdapter);
				}
			} else {
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.mycoupon_unusedLayoutTab:
				// Acting only on a tab change means tapping the current tab again does not rebuild
				// the adapter.
				if (selectedTab == 1) {
					selectedTab = 0;
					unusedTabLayout.setBackgroundResource(2130837635);
					unusedTabText.setTextColor(Color.WHITE);
					usedTabLayout.setBackgroundResource(2130837729);
					usedTabText.setTextColor(Color.parseColor("#515151"));
					if (unusedCoupons != null && unusedCoupons.size() > 0) {
						emptyHintText.setVisibility(View.GONE);
						couponListView.setVisibility(View.VISIBLE);
						// A fresh adapter is bound on each switch, so couponAdapter always points
						// at the list currently shown.
						couponAdapter = new PriceAdapter(MyCouponActivity.this, unusedCoupons);
						couponListView.setAdapter(couponAdapter);
					} else {
						emptyHintText.setText("您没有折扣券!");
						emptyHintText.setVisibility(View.VISIBLE);
						couponListView.setVisibility(View.GONE);
					}
				}
				break;
			case R.id.mycoupon_usedLayoutTab:
				if (selectedTab == 0) {
					selectedTab = 1;
					unusedTabLayout.setBackgroundResource(2130837633);
					unusedTabText.setTextColor(Color.parseColor("#515151"));
					usedTabLayout.setBackgroundResource(2130837727);
					usedTabText.setTextColor(Color.WHITE);
					// A null or empty used list shows the hint with the 商城券 wording instead of the
					// list.
					if (usedCoupons != null && usedCoupons.size() > 0) {
						emptyHintText.setVisibility(View.GONE);
						couponListView.setVisibility(View.VISIBLE);
						couponAdapter = new PriceAdapter(MyCouponActivity.this,
								usedCoupons);
						couponListView.setAdapter(couponAdapter);
					} else {
						emptyHintText.setText("您没有商城券!");
						emptyHintText.setVisibility(View.VISIBLE);
						couponListView.setVisibility(View.GONE);
					}
				}
				break;
			case R.id.titlebar_backBtn:
				finish();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mycouponlist);
		unusedTabText = (TextView)findViewById(R.id.mycoupon_unusedTextTab);
		usedTabText = (TextView)findViewById(R.id.mycoupon_usedTextTab);
		backButton = (TextView)findViewById(R.id.titlebar_backBtn);
		emptyHintText = (TextView)findViewById(R.id.mycoupon_emptyHintText);
		couponListView = (ListView)findViewById(R.id.mycoupon_list_id);
		unusedTabLayout = (RelativeLayout)findViewById(R.id.mycoupon_unusedLayoutTab);
		usedTabLayout = (RelativeLayout)findViewById(R.id.mycoupon_usedLayoutTab);
		unusedTabLayout.setOnClickListener(this);
		usedTabLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		userPrefs = getSharedPreferences("user",
				Context.MODE_PRIVATE);
		username = userPrefs.getString("username", "");
		// Same rule as onActivityResult: no adapter or loader exists until a username is stored.
		if ("".equals(username)) {
			Intent myCouponIntent = new Intent(this, UserLoginActivity.class);
			startActivityForResult(myCouponIntent, 999);
		} else {
			if (couponAdapter == null) {
				unusedCoupons = new ArrayList();
				couponAdapter = new PriceAdapter(this, unusedCoupons);
			}
			couponLoader = new PagingScrollListener(this, couponListView,
					couponAdapter);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Logs a 我的优惠券 event each time the screen becomes visible.
		StatsFacade.trackDirectEvent((Context) this, "我的优惠券");
	}
}
