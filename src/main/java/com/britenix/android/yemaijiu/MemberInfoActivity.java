/*
 * Member centre page. If no username is stored, onCreate opens UserLoginActivity and finishes.
 * Otherwise it builds the dialogs, fills params through NetworkUtils.addCommonParams, binds the
 * views and calls loadMemberInfo. That method shows a progress dialog and runs MemberInfoLoadTask
 * on a new thread, with MemberInfoHandler receiving the results. showMemberData copies memberData
 * into four text views. Logout is confirmed through MemberInfoLogoutListener, and clearUserData
 * empties the cart table and the shared cart list.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.data.UserInfoResponse;
import com.britenix.android.yemaijiu.others.ShopCartDbHelper;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

// 会员信息界面
public class MemberInfoActivity extends YeMaiJiuBaseActivity {

	// 显示信息
	String memberId;
	public String memberName;
	public String memberAvatar;
	TextView usernameView;
	TextView accountView;
	TextView balanceView;
	TextView pointView;
	
	UserInfoResponse memberData;
	Thread loadThread;
	// 提示信息
	AlertDialog.Builder alertBuilder;
	// 进度(Loading)
	ProgressDialog loadingDialog;

	// 用户存储本地数据参数
	SharedPreferences userPrefs;

	// 返回
	private TextView backButton;

	// 退出登录
	private TextView logoutButton;

	// 规则
	private View ruleButton;
	private String sourceId;

	// 请求参数
	Map params = new HashMap();

	static boolean useAlternateServer;

	/**
	 * Created at field initialisation, so it exists before the load thread can post to it.
	 */
	Handler handler = new MemberInfoHandler(this);

	// 提示信息的方法
	static void showAlert(MemberInfoActivity activity, String title, String message) {
		activity.alertBuilder.setTitle(title);
		activity.alertBuilder.setMessage(message);
		activity.alertBuilder.setPositiveButton("确定", null);
		activity.alertBuilder.show();
	}
	
	final void loadMemberInfo() { // 加载用户相关信息
		// Offline, no loading dialog is shown and no thread is started.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			NetworkUtils.showErrorDialog(this);
		} else {
			showLoadingDialog();
			// The thread is kept in loadThread, and each call replaces the previous reference.
			loadThread = new Thread(new MemberInfoLoadTask(this));
			loadThread.start();
		}
	}

	// 显示会员数据
	static void showMemberData(MemberInfoActivity activity) {
		// memberData must be filled before this is called. The balance goes through
		// NetworkUtils.formatPrice, while the name, grade and score are shown as they are.
		activity.usernameView.setText(activity.memberData.userName);
		activity.accountView.setText(activity.memberData.memberGrade);
		activity.balanceView.setText(NetworkUtils.formatPrice(activity.memberData.balance));
		activity.pointView.setText(activity.memberData.score);
	}

	ShopCartDbHelper dbHelper;

	// 显示进度(加载动画)
	final void showLoadingDialog() {
		// A new dialog is made on each call; only the latest one is kept, and onDestroy dismisses
		// only that one.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("正在加载数据,请稍候…");
		loadingDialog.show();
	}

	// 显示确认对话框
	static void showConfirmDialog(MemberInfoActivity activity) {
		// Created on first use if needed. Retry runs MemberInfoReloadListener; the other button
		// only closes the dialog.
		if (activity.confirmBuilder == null) {
			activity.confirmBuilder = new AlertDialog.Builder(activity);
		}
		activity.confirmBuilder.setTitle(R.string.errorTitle);
		activity.confirmBuilder.setMessage(R.string.errorContent);
		activity.confirmBuilder.setPositiveButton(R.string.retry, new MemberInfoReloadListener(activity));
		activity.confirmBuilder.setNegativeButton(R.string.know, null);
		activity.confirmBuilder.show();
	}

	// 退出登录时清除购物车数据
	static void clearUserData(MemberInfoActivity activity) {
		// A new helper is made on each logout. The analytics label is the stored username followed
		// by the logout text. A delete with a null where clause removes every row of shopcar. The
		// database and the helper's own handle are then closed, and the static cart list is
		// cleared when present.
		activity.dbHelper = new ShopCartDbHelper(activity, activity.userPrefs);
		StatsFacade.trackClickEvent(activity,
				activity.userPrefs.getString("username", "") + "退出登陆");
		SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
		db.delete("shopcar", null, null);
		db.close();
		if (activity.dbHelper.database != null) {
			activity.dbHelper.database.close();
		}
		if (IndexActivity.shopcarGoods != null) {
			IndexActivity.shopcarGoods.clear();
		}
	}
	
	@Override
	protected final int getLayoutId()
	{
		return R.id.footer_item_more;
	}
	
	// 当确认退出不执行回调方法
	boolean destroyed = false;
	@Override
	protected void onDestroy() {
		destroyed = true;
		// Dismissing a dialog that is still showing keeps it from outliving its window.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}
	// 登录--再返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Rule page request 0 answered with 1111 passes 1111 on to this page's caller and closes
		// this page.
		if (requestCode == 0 && resultCode == 1111) {
			this.setResult(1111);
			this.finish();	
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		String username = getSharedPreferences("user",Context.MODE_PRIVATE).getString("username", "");
		
		setContentView(R.layout.other_page);
		// With no stored username the page hands off to login and returns, so none of the fields
		// below are set. Because finish() is called in onCreate, onDestroy runs next and finds
		// loadingDialog still null.
		if("".equals(username)){
			Intent intent = new Intent(this,UserLoginActivity.class);
			startActivity(intent);
			finish();
			return;
		}
		sourceId = this.getIntent().getStringExtra("fromId");

		alertBuilder = new AlertDialog.Builder(this);
		userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		// Both builders come from onCreate, so showConfirmDialog normally finds confirmBuilder
		// already set.
		confirmBuilder = new AlertDialog.Builder(this);

		NetworkUtils.addCommonParams(params);

		backButton = (TextView) this.findViewById(R.id.back_button);
		// The "index" extra "110" makes the back button read "首页"; any other value, or none, reads
		// "返回".
		if(getIntent()!=null&& "110".equals(getIntent().getStringExtra("index"))) {
			backButton.setText("首页");
		}else {
			backButton.setText("返回");
		}
		
		
		logoutButton = (TextView) this.findViewById(R.id.setting_logout);
		ruleButton = this.findViewById(R.id.food_rule);
		this.usernameView = (TextView) this.findViewById(R.id.member_username);
		this.accountView = (TextView) this.findViewById(R.id.member_account);
		this.balanceView = (TextView) this.findViewById(R.id.member_balance);
		this.pointView = (TextView) this.findViewById(R.id.member_point);
		// 设置监听接口
		backButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		ruleButton.setOnClickListener(this);
		// 加载用户相关信息
		this.loadMemberInfo();
	}

	// 退出账户登录
	AlertDialog.Builder confirmBuilder;
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.setting_logout:
			new AlertDialog.Builder(this)
					.setTitle("确定退出登录")
					.setPositiveButton("确定",new MemberInfoLogoutListener(this))
					.setNegativeButton("取消",null)
					.show();
			break;
		case R.id.food_rule:
			Intent it3 = new Intent(this, RuleActivity.class);
			// Opened for a result with request code 0, the code that onActivityResult checks.
			this.startActivityForResult(it3, 0);
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Tracks the page under the "fromId" extra when one was given, otherwise under "返回".
		if (sourceId != null && !"".equals(sourceId)) {
			StatsFacade.trackDirectEvent((Context) this, sourceId);
		} else {
			StatsFacade.trackDirectEvent((Context) this, "返回");
		}
	}
}
