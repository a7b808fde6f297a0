/*
 * Shows a rules page in full screen with a back button and a WebView. onCreate calls loadRuleData,
 * which shows a single reused progress dialog and runs LoadRuleContentTask on a new thread;
 * RuleHandler is built on this activity. showErrorDialog offers a retry through
 * RuleRetryClickListener.
 */
package com.britenix.android.yemaijiu;

import analytics.StatsFacade;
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

public class RuleActivity extends YeMaiJiuBaseActivity {

	private TextView backButton;
	WebView webView;

	/**
	 * These match RegisterClauseActivity's codes except that 111 and 131 are swapped, so here 131
	 * means failure.
	 */
	final int loadFailedMsg = 131;
	final int loadDoneMsg = 121;
	final int stopLoadingMsg = 111;
	ProgressDialog progressDialog;
	Handler handler = new RuleHandler(this);
	boolean loaded = false;

	static boolean useTestServer;

	public String ruleContent;
	public String rule;

	// 加载失败时提示，可重新加载
	void showErrorDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setNegativeButton("确定", null);
		builder.setTitle(title);
		builder.setMessage(message);
		// This setTitle call replaces the title passed in, so the dialog always shows the fixed
		// heading and only the message varies. The negative button just closes the dialog; the
		// positive one retries through the listener.
		builder.setTitle("温馨提示!").setPositiveButton("重新加载", new RuleRetryClickListener(this));
		builder.show();
	}

	final void loadRuleData() {

		// The dialog is created once and reused, so a retry shows the same dialog again instead of
		// stacking a second one.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在加载...");
		}

		progressDialog.show();

		Thread t = new Thread(new LoadRuleContentTask(this));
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.scorerule);

		backButton = (TextView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);

		webView = (WebView) findViewById(R.id.rule_webview);

		loadRuleData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		StatsFacade.trackDirectEvent((Context) this, "积分规则");
	}
}
