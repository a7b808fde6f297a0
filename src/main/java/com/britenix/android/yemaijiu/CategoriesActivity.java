/*
 * Shows the top-level category list. onCreate opens a progress dialog first, then loadCategories
 * either shows the no-network error or starts CategoriesLoadTask on a new thread. The task and
 * CategoriesHandler both receive this activity, and the list, adapter, progress dialog and
 * destroyed flag are package-private fields so they can reach them. A child screen can close this
 * one by returning 1111 for request code 0.
 */
package com.britenix.android.yemaijiu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.adapter.CategoryAdapter;
import com.britenix.android.yemaijiu.data.CategoryItem;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;

public class CategoriesActivity extends YeMaiJiuBaseActivity {
	ListView listView;
	ArrayList<CategoryItem> categories;
	ProgressDialog progressDialog;
	CategoryAdapter categoryAdapter;
	boolean destroyed = false;
	static boolean useTestServer;
	Handler handler = new CategoriesHandler(this);
	
	/**
	 * With no network it cancels the dialog opened by showLoading and shows the error dialog;
	 * nothing retries the load on its own.
	 */
	final void loadCategories() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
			NetworkUtils.showErrorDialog(this);
		} else {
			new Thread(new CategoriesLoadTask(this)).start();
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_categories;
	}
	
	/**
	 * Cancels any earlier dialog first so that only one loading dialog is open at a time.
	 */
	public final void showLoading() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loadTitle) + "," + getString(R.string.LoadContent));
		progressDialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A child opened with request code 0 that returns 1111 closes this screen too, so a 1111
		// result passes up the chain of category screens.
		if (requestCode == 0 && resultCode == 1111) {
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	this.setContentView(R.layout.categories);
    	
    	getSharedPreferences("user", Context.MODE_PRIVATE);
    	// The dialog must exist before loadCategories, whose no-network branch cancels it.
    	showLoading();
    	listView = (ListView) findViewById(R.id.categories_list);
		listView.setOnItemClickListener(new CategoriesItemClickListener(this));
		
		loadCategories();
	}

	@Override
	protected void onDestroy() {
		destroyed  = true;
		// Dismisses the dialog without checking whether it is still showing.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		StatsFacade.trackDirectEvent((Context) this, "分类浏览");
	}
}
