/*
 * Shows the usage records of one gift card, taking its id and password from the intent extras.
 * onCreate binds the views, shows the card id at once, and then calls loadData. loadData shows a
 * progress dialog and runs GiftcardRecordLoadTask on a new thread, passing this activity.
 * GiftcardRecordHandler is built with this activity too. onDestroy marks the activity as gone and
 * closes any dialog still showing.
 */
package com.britenix.android.yemaijiu;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.adapter.InfoListAdapter;
import com.britenix.android.yemaijiu.data.PresentCardDetailResponse;

public class GiftcardRecordActivity extends YeMaiJiuBaseActivity {
	String cardId;
	String password;
	ArrayList records;
	InfoListAdapter adapter;
	PresentCardDetailResponse detailResponse;
	public ProgressDialog progressDialog;
	/**
	 * Set only in onDestroy, before the dialog is dismissed and before super.onDestroy runs.
	 */
	boolean destroyed = false;
	static boolean useTestServer;
	final int msgLoadOk = 111;
	final int msgLoadFailed = 121;
	final int msgEmpty = 131;
	Handler handler = new GiftcardRecordHandler(this);
	TextView backButton, cardBalance;
	private TextView cardIdView;
	TextView usedCountView, balanceView;
	ListView listView;
	String cardNo;
	
	final void loadData() {
		// Each call creates a new dialog; the field keeps only the latest one, and that is the one
		// onDestroy dismisses.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载数据...");
		progressDialog.show();
		// The load runs off the UI thread; loadData is called last in onCreate, after every view
		// field has been assigned.
		new Thread(new GiftcardRecordLoadTask(this)).start();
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
		setContentView(R.layout.activity_present_detail);
		// Both extras are null if the caller leaves them out; setText(null) on cardIdView then
		// shows empty text.
		cardId = getIntent().getStringExtra("cardId");
		password = getIntent().getStringExtra("password");
		backButton = (TextView) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.giftcardrecordlist);
		cardBalance = (TextView) findViewById(R.id.card_balance);
		cardIdView = (TextView) findViewById(R.id.card_id_view);
		cardIdView.setText(cardId);
		usedCountView = (TextView) findViewById(R.id.used_count_view);
		balanceView = (TextView) findViewById(R.id.balance_view);
		loadData();
	}

	@Override
	protected void onDestroy() {
		// Set first so the flag is already true while the rest of teardown runs.
		destroyed = true;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
	@Override
	protected void onStart(){
		super.onStart();
		StatsFacade.trackDirectEvent((Context) this, "礼品使用记录");  //数据统计接口  使用页面ID
	}
}
