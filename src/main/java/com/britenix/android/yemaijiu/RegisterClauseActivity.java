/*
 * Shows a full-screen page with a back button and a WebView, and starts loading the registration
 * clause in onCreate. loadClauseData shows a progress dialog and runs LoadRegisterClauseTask on a
 * new thread, with RegisterClauseHandler built on this activity. onDestroy sets destroyed and
 * dismisses the dialog if it is still showing.
 */
package com.britenix.android.yemaijiu;

import analytics.StatsFacade;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

public class RegisterClauseActivity extends YeMaiJiuBaseActivity {

	WebView webView;
	TextView backButton;
	boolean destroyed = false;

	static boolean useTestServer;

	/**
	 * These are message codes for this activity. RuleActivity uses 111 and 131 the other way
	 * round, so codes from one class can't be reused in the other.
	 */
	final int loadFailedMsg = 111;
	final int loadDoneMsg = 121;
	final int stopLoadingMsg = 131;
	public ProgressDialog progressDialog;
	Handler handler = new RegisterClauseHandler(this);

	public String content;
	public String message;
	public String url;

	final void loadClauseData() {

		// A new dialog is built on each call, so the field refers only to the latest one, and
		// onDestroy dismisses only that one.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载数据...");
		progressDialog.show();

		Thread t = new Thread(new LoadRegisterClauseTask(this));
		t.start();
	}

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_more;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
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
	    
		setContentView(R.layout.memberregisterclause);

		backButton = (TextView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.registerclause_webview);

		loadClauseData();
	}

	@Override
	protected void onDestroy() {
		// The flag is set before teardown starts, and the dialog is dismissed so it does not
		// outlive the activity's window.
		destroyed = true;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		StatsFacade.trackDirectEvent((Context) this, "注册页面");
	}
}
