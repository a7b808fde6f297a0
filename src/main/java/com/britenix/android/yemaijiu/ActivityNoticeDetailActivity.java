/*
 * Shows one notice, named by the noticeId intent extra, on a full-screen page with title, date and
 * WebView body views. onCreate binds the views and calls loadNotice, which shows a progress dialog
 * and starts NoticeDetailLoadTask on a new thread with this activity. NoticeDetailHandler, also
 * built with this activity, is the handler field. The content, title, message and resultCode
 * fields are public or package-visible so those helpers can read and fill them. onDestroy raises
 * the destroyed flag and closes any dialog that is still showing.
 */
package com.britenix.android.yemaijiu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import analytics.StatsFacade;

import com.britenix.android.yemaijiu.data.OrderDetail;

public class ActivityNoticeDetailActivity extends YeMaiJiuBaseActivity {

	OrderDetail noticeData;
	TextView backButton;
	WebView webView;
	TextView titleView;
	TextView emptyView;
	TextView dateView;
	String noticeId;
	/** set once the activity has been destroyed */
	boolean destroyed = false;

	public ProgressDialog progressDialog;
	public String content;
	public String title;
	String message;
	String resultCode;

	static boolean useNewApi;

	final int MSG_LOAD_SUCCESS = 111;
	final int MSG_LOAD_FAIL = 121;
	final int MSG_NETWORK_ERROR = 131;

	Handler handler = new NoticeDetailHandler(this);

	final void loadNotice() {
		// Each call builds a new dialog and stores it in progressDialog, so onDestroy can only
		// dismiss the most recent one.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载数据...");
		progressDialog.show();
		new Thread(new NoticeDetailLoadTask(this)).start();
	}

	@Override
	protected final int getLayoutId() {
		return R.id.root_layout;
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
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.notice_detail);
		Intent intent = getIntent();
		// Read before loadNotice starts the background thread. It is null when the extra is
		// absent.
		noticeId = intent.getStringExtra("noticeId");
		backButton = (TextView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		webView = (WebView) findViewById(R.id.web_container);
		titleView = (TextView) findViewById(R.id.notice_title);
		emptyView = (TextView) findViewById(R.id.notice_empty);
		dateView = (TextView) findViewById(R.id.notice_create_time);
		loadNotice();
	}

	@Override
	protected void onDestroy() {
		// The flag is raised before the dialog is dismissed. Dismissing a showing dialog here
		// keeps its window from leaking once the activity is gone.
		destroyed = true;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		StatsFacade.trackDirectEvent((Context) this, "活动公告详情");
	}

}
