/*
 * Shows one level of sub-categories for the parentId and name given in the intent extras.
 * loadChildren opens a fresh progress dialog and either shows the no-network error or starts
 * CategoriesNextLoadTask for that parent on a new thread. CategoriesNextHandler and the item click
 * listener both get this activity and work through its package-private fields. requestChildren
 * lets them load another level on the same screen. A 1111 result for request code 0 closes this
 * screen, as on the top-level category screen.
 */
package com.britenix.android.yemaijiu;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.adapter.CategoryAdapter;
import com.britenix.android.yemaijiu.data.CategoryItem;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;

public class CategoriesNextActivity extends YeMaiJiuBaseActivity {
	ListView listView;
	ArrayList<CategoryItem> categories;
	ProgressDialog progressDialog;
	CategoryAdapter categoryAdapter;
	boolean destroyed = false;
	static boolean useTestServer;
	TextView titleView;
	Handler handler  = new CategoriesNextHandler(this);
	/**
	 * Filled from the default display in onCreate.
	 */
	DisplayMetrics displayMetrics;
	String categoryName;
	String title = "";
	String parentId = "";
	
	/**
	 * Static entry to loadChildren for callers that hold the activity, since loadChildren itself
	 * is private.
	 */
	static void requestChildren(CategoriesNextActivity activity, String parentId) {
		activity.loadChildren(parentId);
	}
	
	/**
	 * Each call cancels the previous dialog and opens a new one; with no network, the new dialog
	 * is cancelled at once and the error dialog is shown instead.
	 */
	private void loadChildren(String parentId) {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loadTitle) + "," + getString(R.string.LoadContent));
		progressDialog.show();
		if (!NetworkUtils.isNetworkAvailable(this)) {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
			NetworkUtils.showErrorDialog(this);
		} else {
			new Thread(new CategoriesNextLoadTask(this, parentId)).start();
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_categories;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Prints both codes to standard output before they are checked.
		System.out.println("requestCode == " + requestCode + ", resultCode == " + resultCode);
		// A child that returns 1111 for request code 0 closes this level as well.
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
		displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		titleView = (TextView) findViewById(R.id.title_view);
		titleView.setOnClickListener(this);
    	
    	listView = (ListView) findViewById(R.id.categories_list);
    	listView.setOnItemClickListener(new CategoriesNextItemClickListener(this));
    	// The name is trimmed and becomes the title, and parentId stays "" when its extra is
    	// missing or empty, so loadChildren is then called with "".
    	if ((getIntent() != null) && !"".equals(getIntent()) && (getIntent().getExtras() != null)) {
			if ((getIntent().getExtras().getString("name") != null) && !"".equals(getIntent().getExtras().getString("name"))) {
				title = getIntent().getExtras().getString("name").trim();
				titleView.setText(title);
			}
			if ((getIntent().getExtras().getString("parentId") != null) && !"".equals(getIntent().getExtras().getString("parentId"))) {
				parentId = getIntent().getExtras().getString("parentId").trim();
			}
		}
		loadChildren(parentId);
	}

	@Override
	protected void onDestroy() {
		destroyed  = true;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Needs non-null extras. With on="home" and name="wine" the event is "home|wine"; without
		// "on", the fixed prefix is joined to the name, and nothing is logged when both are
		// missing.
		if ((getIntent().getExtras().getString("on") != null) && !"".equals(getIntent().getExtras().getString("on"))) {
			StatsFacade.trackDirectEvent((Context) this, getIntent().getExtras().getString("on") + "|" + getIntent().getExtras().getString("name"));
		} else {
			if (getIntent().getExtras().getString("name") != null) {
				StatsFacade.trackDirectEvent((Context) this, "分类浏览|" + getIntent().getExtras().getString("name"));
			}
		}
	}
}
