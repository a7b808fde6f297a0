/*
 * Shows an icon-and-text list that loads page by page. onCreate wires a PagingScrollListener to
 * the list and its adapter. That listener calls back loadPage, which fetches one page on a new
 * LoveAppLoadTask thread, and onEmpty, which shows the loading label. onDestroy sets the
 * listener's cancelled flag.
 */
package com.britenix.android.yemaijiu;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.britenix.android.yemaijiu.adapter.IconTextAdapter;
import com.britenix.android.yemaijiu.others.PagingListener;
import com.britenix.android.yemaijiu.others.PagingScrollListener;

import java.util.ArrayList;

public class LoveAppActivity extends YeMaiJiuBaseActivity implements PagingListener {

	ArrayList items;
	IconTextAdapter adapter;

	static boolean useAlternateServer;

	@Override
	public final void onEmpty()
	{
		// loadingView is assigned in onCreate before the paging listener is created, so this
		// callback finds it set.
		loadingView.setVisibility(View.VISIBLE);
	}
	@Override
	public final void loadPage(int pageNo, int pageSize)
	{
		// The task takes the page size before the page number, the reverse of this method's
		// parameter order.
		new Thread(new LoveAppLoadTask(this, pageSize, pageNo)).start();
	}

	private Button refreshButton;
	private TextView loadingView;
	@Override
	protected final int getLayoutId()
	{
		// Returns a footer item id from R.id for the base activity.
		return R.id.footer_item_more;
	}

	private ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.love_app_list);
		
		loadingView = (TextView) super.findViewById(R.id.loading);
		
		listView = (ListView) findViewById(R.id.support_shop_list);
		refreshButton = (Button) findViewById(R.id.refresh_support_shop_list);
		refreshButton.setOnClickListener(new LoveAppCloseListener(this));

		// This list is shared with the adapter, so rows added to items show up once the adapter is
		// notified.
		items = new ArrayList();
		adapter = new IconTextAdapter(this, items);
		listView.setAdapter(adapter);
		
		// Created after the adapter is attached, because the listener is given both the list and
		// that adapter.
		autoLoader = new PagingScrollListener(this, listView, adapter);
		listView.setOnItemClickListener(new LoveAppItemClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		if (autoLoader != null)
		{
			// The loader may never have been created, so it is checked before its cancelled flag
			// is set.
			autoLoader.cancelled = true;
		}
		super.onDestroy();
	}
	
	PagingScrollListener autoLoader;
	
}
