/*
 * Shows the gift card usage rules in a WebView. onCreate binds the back button and the WebView,
 * then calls loadData. loadData shows a progress dialog and starts GiftcardRuleLoadTask on a new
 * thread, passing this activity; GiftcardRuleHandler is also built with it. The public url and
 * title fields are not assigned anywhere in this class.
 */
package com.britenix.android.yemaijiu;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import analytics.StatsFacade;

public class GiftcardRuleActivity extends YeMaiJiuBaseActivity {
	public String url;
	public String title;
	public ProgressDialog progressDialog;
	boolean destroyed = false;
	static boolean useTestServer;
	final int msgLoadOk = 111;
	final int msgLoadFailed = 121;
	final int msgEmpty = 131;
	Handler handler = new GiftcardRuleHandler(this);
	TextView backButton;
	WebView webView;

	final void loadData() {
		// A fresh dialog is created on every call, and the field points only at the newest one.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载数据...");
		progressDialog.show();
		// Runs the load on its own thread so the UI thread is not blocked while the dialog shows.
		new Thread(new GiftcardRuleLoadTask(this)).start();
	}

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_more;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_present_rule);
		backButton = (TextView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.gitf_card_rule_detial);
		loadData();
	}

	@Override
	protected void onDestroy() {
		// The flag is raised before the dialog is dismissed and before super.onDestroy runs.
		destroyed = true;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		StatsFacade.trackDirectEvent((Context) this, "礼品卡使用规则");  //数据统计接口  使用页面ID
	}
}
