/*
 * Lists the products the user has browsed, read once from BrowseRecordDb when the screen is
 * created. A non-empty result is shown through a BrowseRecordAdapter, while null or empty shows
 * the empty-state text instead. The back text finishes the screen, and each start logs an
 * analytics event named after the "fromId" extra or "更多".
 */
package com.britenix.android.yemaijiu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import analytics.StatsFacade;

import com.britenix.android.yemaijiu.adapter.BrowseRecordAdapter;
import com.britenix.android.yemaijiu.others.BrowseRecordDb;

import java.util.ArrayList;

public class BrowseRecordActivity extends YeMaiJiuBaseActivity {
	private TextView backButton;
	private ListView recordListView;
	private TextView emptyView;

	private BrowseRecordDb recordController;
	private ArrayList records;
	private BrowseRecordAdapter recordAdapter;

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_more;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// 全屏显示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.browser_layout);

		recordListView = (ListView) findViewById(R.id.favoriteList);
		backButton = (TextView) findViewById(R.id.favorite_member_textview);
		emptyView = (TextView) findViewById(R.id.nullBrowseRecord);
		backButton.setOnClickListener(this);

		recordController = new BrowseRecordDb(this);
		records = recordController.getAllRecords();
		// Records are loaded only here, so entries added later appear only when the screen is
		// created again.
		if (records != null && records.size() > 0) {

			emptyView.setVisibility(View.GONE);
			recordListView.setVisibility(View.VISIBLE);
			recordAdapter = new BrowseRecordAdapter(this, records, recordListView);
			recordListView.setAdapter(recordAdapter);
		} else {

			emptyView.setVisibility(View.VISIBLE);
			recordListView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.favorite_member_textview) {
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		String fromId = getIntent().getStringExtra("fromId");
		if(fromId != null && !"".equals(fromId))
			StatsFacade.trackDirectEvent((Context) this,fromId);
		else
			StatsFacade.trackDirectEvent((Context) this,"更多");
	}


}
