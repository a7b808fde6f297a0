/*
 * Shows one help article in a WebView under a title view. onCreate binds the views and calls
 * loadData. loadData shows a progress dialog and starts HelpContentLoadTask on a new thread,
 * passing this activity; HelpContentHandler is also built with it. showTipDialog offers "重新加载",
 * whose action is handled by HelpContentCloseListener, next to a plain "确定" dismiss.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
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
import com.britenix.android.yemaijiu.data.OrderDetailPageResponse;

public class HelpContentActivity extends YeMaiJiuBaseActivity {
	private TextView backButton;
	TextView titleView;
	WebView webView;
	OrderDetailPageResponse adapter;
	ProgressDialog progressDialog;
	final int msgLoadOk = 111;
	final int msgLoadFailed = 121;
	final int msgEmpty = 131;
	boolean destroyed = false;
	static boolean useTestServer;
	Handler handler = new HelpContentHandler(this);

	/**
	 * The positive button "重新加载" goes to HelpContentCloseListener. The negative button only
	 * dismisses.
	 */
	static void showTipDialog(HelpContentActivity activity, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setNegativeButton("确定", null);
		builder.setMessage(message);
		builder.setTitle("温馨提示!").setPositiveButton("重新加载", new HelpContentCloseListener(activity));
		builder.show();
	}

	final void loadData() {
		// Each call replaces the field with a new dialog; only the newest one is reachable for
		// dismissal in onDestroy.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载数据...");
		progressDialog.show();
		// The article load runs on its own thread while the dialog is showing.
		new Thread(new HelpContentLoadTask(this)).start();
	}

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_more;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.helpMoreReturn:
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
		setContentView(R.layout.activity_help_content);
		backButton = (TextView) findViewById(R.id.helpMoreReturn);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.child_title);
		webView = (WebView) findViewById(R.id.webContent);
		loadData();
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
		// Here the flag is set only after super.onDestroy has returned, so it is still false while
		// the base class tears down.
		destroyed = true;
	}
	@Override
	protected void onStart(){
		super.onStart();
		StatsFacade.trackDirectEvent((Context) this, "帮助详情");  //数据统计接口  使用页面ID
	}
}
