/*
 * Shows a paged list of notices in full screen. onCreate builds one ArrayList and shares it
 * between a NoticeAdapter and a PagingScrollListener bound to the ListView. The listener calls
 * back through the PagingListener interface: loadPage posts the page number and size to the
 * server, appends returned bulletins to the shared list, and reports the outcome to the listener's
 * handler as a message code, while onEmpty reveals the empty-state view. onDestroy marks the
 * listener cancelled, and onStart logs an analytics event named after the caller.
 */
package com.britenix.android.yemaijiu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import analytics.StatsFacade;

import com.britenix.android.yemaijiu.adapter.NoticeAdapter;
import com.britenix.android.yemaijiu.data.BulletinList;
import com.britenix.android.yemaijiu.others.PagingListener;
import com.britenix.android.yemaijiu.others.PagingScrollListener;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityNoticeActivity extends YeMaiJiuBaseActivity implements
		PagingListener {

	TextView backButton;
	public ListView listView;
	ArrayList noticeList;
	NoticeAdapter adapter;
	private TextView emptyView;

	private PagingScrollListener listLoader;

	static boolean debugMode;

	@Override
	protected final int getLayoutId() {
		return R.id.root_layout;
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public final void loadPage(int pageNo, int pageSize) {
		HashMap params = new HashMap();
		// Both values go out as strings, so page 2 with size 10 sends page="2" and pageSize="10".
		params.put("pageSize", "" + pageSize);
		params.put("page", "" + pageNo);
		// The static debugMode switch chooses a fixed test URL instead of the string resource.
		String url = debugMode ? "http://api.store.example/news/news.do"
				: getString(R.string.fetcher_activity_notice_list_url);
		BulletinList result = new BulletinList();
		// The response is parsed into result in place, and the branch below treats a NetworkUtils
		// resultCode of 1 as a completed request.
		NetworkUtils.postRequest(this, url, params, result);
		if (NetworkUtils.resultCode == 1) {
			String message = result.message;
			String code = result.resultCode;
			if ("0".equals(code)) {
				if (result.bulletins != null) {
					final ArrayList bulletins = result.bulletins;
					// noticeList is the adapter's backing list, so it is appended on the UI thread
					// through runOnUiThread rather than on the thread running loadPage.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							noticeList.addAll(bulletins);
						}
					});
				}
				// A server code of "0" passes the total count to the listener and then sends 111.
				// Any other server code stores the message in errorMessage and sends 121. A
				// request that did not complete sends 131.
				listLoader.setTotalCount(result.totalCount);
				listLoader.handler
						.sendEmptyMessage(111);

			} else {
				listLoader.errorMessage = message;
				listLoader.handler
						.sendEmptyMessage(121);
			}
		} else {
			listLoader.handler
					.sendEmptyMessage(131);
		}
	}

	@Override
	public final void onEmpty() {
		emptyView.setVisibility(View.VISIBLE);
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
		setContentView(R.layout.notice);
		backButton = (TextView) findViewById(R.id.back_button);
		listView = (ListView) findViewById(R.id.notice_list);
		emptyView = (TextView) findViewById(R.id.notice_empty);
		backButton.setOnClickListener(this);
		noticeList = new ArrayList();
		adapter = new NoticeAdapter(this, noticeList);
		listLoader = new PagingScrollListener(this, listView, adapter);
	}

	@Override
	protected void onDestroy() {
		// listLoader stays null if onCreate stopped before creating it. Setting cancelled marks
		// the listener as belonging to a destroyed activity.
		if (listLoader != null) {
			listLoader.cancelled = true;
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Intent intent = getIntent();
		String fromId = intent.getStringExtra("fromId");
		// A missing or empty fromId extra is tracked as "更多". Otherwise the caller's fromId
		// becomes the event name.
		if (fromId == null || "".equals(fromId)) {
			StatsFacade.trackDirectEvent((Context) this, "更多");
		} else {
			StatsFacade.trackDirectEvent((Context) this, fromId);
		}
	}

}
