/*
 * Shows the "more" menu screen: a label with the stored login name and a set of rows, each of
 * which opens another screen. The name is read from the "user" SharedPreferences in onCreate,
 * again in every onStart, and again after a login result. The cached username field decides both
 * the label text and what onClick does for the user row. onStart also records a StatsFacade event
 * whose name depends on whether the launching intent carried a non-empty fromId extra.
 */
package com.britenix.android.yemaijiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import analytics.StatsFacade;

public class MoreActivity extends YeMaiJiuBaseActivity {
	private View userInfoView;
	private View browseRecordView;
	private View addressView;
	private View orderListView;
	private View favoriteView;
	private View loveAppView;
	private View couponView;
	private View giftCardView; 
	private View helpView;
	private View aboutView;
	private TextView usernameText;
	private DisplayMetrics displayMetrics;
	/**
	 * Opened in onCreate; onStart and onActivityResult read it without a null check, so they rely
	 * on onCreate having run first.
	 */
	private SharedPreferences userPrefs;
	/**
	 * An empty string means no one is logged in; it is never null because every read passes "" as
	 * the default.
	 */
	private String username;
	private View noticeView;
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refreshes the label after the login screen that onClick starts with request 999 returns,
		// or whenever any child returns result 1111; either condition alone is enough.
		if (requestCode == 999||resultCode==1111) {
			username=userPrefs.getString("username", "");
			// An empty name shows the not-logged-in label rather than a blank line.
			if(username.equals("")){
				usernameText.setText("未登录");
			}else{
				usernameText.setText(username);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
			case R.id.more_temporaryUserLayout:
				// Uses the cached name: a logged-out user gets the login screen for result 999, so
				// that onActivityResult can update the label on return.
				if(username.equals("")){
					Intent intent=new Intent(this,UserLoginActivity.class);
					intent.putExtra("where", "here");
					startActivityForResult(intent,999);
				}else{
					Intent intent=new Intent(this,MemberInfoActivity.class);
					// Destinations opened from this screen are tagged through fromId with this
					// screen's name; the order row passes 菜单Menu instead.
					intent.putExtra("fromId","更多");
					startActivity(intent);
				}
				break;
			case R.id.more_viewHistoryLayout:
				Intent recordIntent=new Intent();
				recordIntent.setClass(this, BrowseRecordActivity.class);
				recordIntent.putExtra("fromId","更多");
				startActivity(recordIntent);
				break;
				
			case R.id.more_myAddressLayout:
				recordIntent=new Intent();
				recordIntent.setClass(this, AddressManageActivity.class);
				recordIntent.putExtra("fromId", "更多");
				startActivity(recordIntent);
				break;
				
			case R.id.more_myOrderLayout:
				Intent ordersListIntent=new Intent(this,MyOrderListActivity.class);
				ordersListIntent.putExtra("fromId","菜单Menu");
				startActivity(ordersListIntent);
				break;
			case R.id.more_myCollectionLayout:
				Intent favoriteIntent=new Intent(this,FavoriteActivity.class);
				startActivity(favoriteIntent);
				break;
			case R.id.more_myYmLoveLayout:
				Intent loverAppIntent=new Intent(this,LoveAppActivity.class);
				startActivity(loverAppIntent);
				break;
			case R.id.more_myRecordCouponLayout:
				Intent couponListIntent=new Intent(this,MyCouponActivity.class);
				startActivity(couponListIntent);
				break;
			case R.id.more_helpLayout:
				Intent helpIntent=new Intent();
				helpIntent.setClass(this, HelpActivity.class);
				startActivity(helpIntent);
				break;
			case R.id.more_aboutLayout:
				Intent aboutIntent=new Intent();
				aboutIntent.setClass(this, AboutActivity.class);
				startActivity(aboutIntent);
				break;
			case R.id.more_giftCardLayout:
				Intent giftCardIntent=new Intent(this,GiftCardActivity.class);
				startActivity(giftCardIntent);
				break;
			case R.id.more_publicNoticeLayout:
				Intent noticeIntent=new Intent();
				noticeIntent.setClass(this, ActivityNoticeActivity.class);
				noticeIntent.putExtra("fromId", "更多");
				startActivity(noticeIntent);
				break;
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or Android throws; the
		// fullscreen flag hides the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.more);
		userPrefs = getSharedPreferences("user",
				Context.MODE_PRIVATE);
		username = userPrefs.getString("username", "");
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		userInfoView = findViewById(R.id.more_temporaryUserLayout);
		browseRecordView = findViewById(R.id.more_viewHistoryLayout);
		addressView = findViewById(R.id.more_myAddressLayout);
		orderListView = findViewById(R.id.more_myOrderLayout);
		favoriteView = findViewById(R.id.more_myCollectionLayout);
		loveAppView = findViewById(R.id.more_myYmLoveLayout);
		couponView = findViewById(R.id.more_myRecordCouponLayout);
		helpView = findViewById(R.id.more_helpLayout);
		aboutView = findViewById(R.id.more_aboutLayout);
		giftCardView = findViewById(R.id.more_giftCardLayout);
		usernameText = (TextView) findViewById(R.id.more_myUsernameText);
		noticeView = findViewById(R.id.more_publicNoticeLayout);
		// onClick dispatches by view id, so a row only responds to taps once this activity is
		// registered as its listener.
		noticeView.setOnClickListener(this);
		Log.e("username", username);
		if(username.equals("")){
			usernameText.setText("未登录");
		}else{
			Log.e("username", "dhdhfkdhf");
			usernameText.setText(username);
		}
		userInfoView.setOnClickListener(this);
		browseRecordView.setOnClickListener(this);
		addressView.setOnClickListener(this);
		favoriteView.setOnClickListener(this);
		loveAppView.setOnClickListener(this);
		helpView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		orderListView.setOnClickListener(this);
		favoriteView.setOnClickListener(this);
		couponView.setOnClickListener(this);
		giftCardView.setOnClickListener(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Re-read every time the screen becomes visible, so a login or logout made on another
		// screen appears on return without waiting for a result.
		username = userPrefs.getString("username", "");
		if (username.equals("")) {
			usernameText.setText("未登录");
		} else {
			usernameText.setText(username);
		}
		// A non-empty fromId extra logs the event as 菜单Menu; a missing or empty one logs it as 更多.
		if (this.getIntent().getStringExtra("fromId") != null
				&& !"".equals(this.getIntent().getStringExtra("fromId"))) {
			StatsFacade.trackDirectEvent((Context) this, "菜单Menu");
		} else {
			StatsFacade.trackDirectEvent((Context) this, "更多");
		}

	}
	
	/**
	 * Returns the footer item id R.id.footer_item_more to the base activity, the same value both
	 * other screens in this group return.
	 */
	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_more;
	}
}
