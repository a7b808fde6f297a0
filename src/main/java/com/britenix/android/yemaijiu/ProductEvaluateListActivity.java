/*
 * Shows the paged review list for one product, whose itemId arrives in the intent extras, and lets
 * the user switch between three review tabs or open a screen to write a review. loadEvaluates
 * checks the network and then runs a ProductEvaluateListLoadTask on a new thread. The load task,
 * the handler and the list's scroll listener are each built with this activity, and the fields
 * they share are package-visible. showEvaluateList builds the adapter on page 1 and only refreshes
 * it on later pages. Switching tabs, or coming back from the write screen with result 1, clears
 * the paging state before loading page 1 again.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.adapter.ProductEvaluateAdapter;
import com.britenix.android.yemaijiu.data.CommentListHandler;
import com.britenix.android.yemaijiu.data.CommentListResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

public class ProductEvaluateListActivity extends YeMaiJiuBaseActivity {
	
	/**
	 * Read by showEvaluateList: the loading footer is added on page 1 only when this is above 1.
	 * Tab switches and reloads reset it to 1.
	 */
	int totalPages;
	String itemId;
	ListView evaluateListView;
	ProductEvaluateAdapter evaluateAdapter;
	
	TextView emptyView;
	private LinearLayout tabAllLayout;
	private LinearLayout tabGoodLayout;
	private LinearLayout tabBadLayout;
	/**
	 * 1, 2 or 3 for the tab that is showing, and 0 when none is. A tap on the tab that is already
	 * current does nothing.
	 */
	private int currentTab;
	private TextView tabAllIcon;
	private TextView tabAllText;
	private TextView tabGoodIcon;
	private TextView tabGoodText;
	private TextView tabBadIcon;
	private TextView tabBadText;
	private TextView backButton = null;
	private TextView writeEvaluateButton;
	
	ProgressDialog loadingDialog = null;
	/**
	 * Holds the rows for the current tab. Resets set it to null, and showEvaluateList turns null
	 * into an empty list before it checks the size.
	 */
	List evaluateItems = null;
	private CommentListHandler evaluateFilter =null;
	private AlertDialog.Builder alertBuilder = null;
	/**
	 * Set back to true by showEvaluateList after each shown page, and cleared by changeFooterView.
	 */
	boolean canLoadMore = true;
	
	CommentListResponse evaluateModel;
	View footerView = null;
	/**
	 * The review type passed to loadEvaluates. The three tabs set it to "0", "1" and "2", and it
	 * starts at "0", the same as the first tab.
	 */
	String evaluateType = "0";
	int refreshFlag;
	static boolean testMode;
	/**
	 * This is the 1-based page to request next. showEvaluateList advances it after each page, so
	 * with totalPages 3 it becomes 2, 3 and 4 after pages 1, 2 and 3 are shown.
	 */
	int pageIndex = 1;
	/**
	 * Set in onDestroy before the dialog is dismissed and super.onDestroy runs.
	 */
	boolean destroyed = false;
	boolean firstLoad = true;
	/**
	 * Tracks whether footerView is attached, so that each reset removes it only once and the
	 * page-1 path can add it again.
	 */
	boolean footerAdded = false;
	
	String defaultType = "8";	
	int selectedPosition;

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_search;
	}

	/**
	 * Built at field initialisation and given this activity.
	 */
	Handler handler = new ProductEvaluateListHandler(this);

	/**
	 * Each call that passes the network check starts a new thread; the type is handed to the task
	 * as given.
	 */
	void loadEvaluates(String type) {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			if (loadingDialog != null) {
				loadingDialog.cancel();
			}
			// Nothing loaded, so no tab counts as shown and the next tap loads again.
			currentTab = 0;
			NetworkUtils.showErrorDialog(this);
		} else {
			new Thread(new ProductEvaluateListLoadTask(this, type)).start();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.evaluatelistview);

		Bundle bundle = getIntent().getExtras();
		
		// Inflated before the extras check, so the footer exists whenever showEvaluateList needs
		// it.
		footerView = this.getLayoutInflater().inflate(R.layout.loading_more, null);		
		
		// Without extras only a toast is shown: no listeners are set and nothing loads.
		if (bundle == null) {
			Toast.makeText(this, "无产品ID..", Toast.LENGTH_SHORT).show();
		} else {
			itemId = bundle.getString("itemId");
			tabAllLayout = (LinearLayout) findViewById(R.id.product_evaluate_tab_all_layout);
			tabAllLayout.setOnClickListener(this);
			tabGoodLayout = (LinearLayout) findViewById(R.id.product_evaluate_tab_good_layout);
			tabGoodLayout.setOnClickListener(this);
			tabBadLayout = (LinearLayout) findViewById(R.id.product_evaluate_tab_bad_layout);
			tabBadLayout.setOnClickListener(this);
			
			emptyView = (TextView) findViewById(R.id.product_evaluate_empty_view);
			
			tabAllIcon = (TextView) findViewById(R.id.product_evaluate_tab_all_icon);
			tabAllText = (TextView) findViewById(R.id.product_evaluate_tab_all_text);
			tabAllText.setOnClickListener(this);
				
			tabGoodIcon = (TextView) findViewById(R.id.product_evaluate_tab_good_icon);
			tabGoodText = (TextView) findViewById(R.id.product_evaluate_tab_good_text);
			tabGoodText.setOnClickListener(this);
				
			tabBadIcon = (TextView) findViewById(R.id.product_evaluate_tab_bad_icon);
			tabBadText = (TextView) findViewById(R.id.product_evaluate_tab_bad_text);
			tabBadText.setOnClickListener(this);
			
			backButton = (TextView) findViewById(R.id.back_pre_bt);
			writeEvaluateButton = (TextView) findViewById(R.id.product_evaluate_write_bt);
			
			
			backButton.setOnClickListener(this);
			writeEvaluateButton.setOnClickListener(this);

			alertBuilder = new AlertDialog.Builder(this);

			evaluateListView = (ListView) findViewById(R.id.product_evaluate_list_order);
			evaluateListView.setOnScrollListener(new ProductEvaluateListScrollListener(this));
			
			// The same network check also runs inside loadEvaluates. Here it decides whether the
			// progress dialog is shown first.
			if (NetworkUtils.isNetworkAvailable(this)) {
				if (loadingDialog == null) {
					loadingDialog = new ProgressDialog(this);
					loadingDialog.setMessage(getString(R.string.loadTitle) + "," + getString(R.string.LoadContent));
				}
				loadingDialog.show();
				this.loadEvaluates(this.evaluateType);
			} else {
				if (loadingDialog != null) {
					loadingDialog.cancel();
				}
				NetworkUtils.showErrorDialog(this);
			}
		}
	}

	protected void onStart() {
		super.onStart();
		StatsFacade.trackDirectEvent((Context) this, "评论列表");
	}

	public void onClick(View v) {
		super.onClick(v);
		// Built for every click, but only the write-review case uses it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back_pre_bt:
			finish();
			break;
		case R.id.product_evaluate_tab_all_layout:
		case R.id.product_evaluate_tab_all_text:
			
			if (currentTab != 1) {
				currentTab = 1;
				// showLoadingDialog creates a new dialog each time and replaces the field, so
				// onDestroy dismisses only the latest one.
				this.showLoadingDialog();
				this.emptyView.setText("此商品还没有好评!");
				
				// The chosen tab's text turns white and the other two turn black. The backgrounds
				// come from fixed resource numbers for each tab.
				tabAllLayout.setBackgroundResource(2130837636);
				tabAllIcon.setBackgroundResource(2130837580);
				tabAllText.setTextColor(Color.WHITE);
				
				tabGoodLayout.setBackgroundResource(2130837657);
				tabGoodIcon.setBackgroundResource(2130837606);
				tabGoodText.setTextColor(Color.BLACK);
				
				tabBadLayout.setBackgroundResource(2130837726);
				tabBadIcon.setBackgroundResource(2130837564);
				tabBadText.setTextColor(Color.BLACK);				
				
				evaluateType = "0";
				// The footer comes off before the reset, because the page-1 path in
				// showEvaluateList adds it again when there is more than one page.
				if (footerAdded) {
					evaluateListView.removeFooterView(footerView);
					footerAdded = false;
				}
				
				evaluateListView.setVisibility(View.GONE);
				evaluateItems = null;
				if (evaluateAdapter != null) {
					evaluateAdapter.notifyDataSetChanged();
				}												
				// Clearing items and setting pageIndex and totalPages back to 1 makes the next
				// showEvaluateList build a new adapter, not append to the old one.
				selectedPosition = -1;														
				firstLoad = true;	
				pageIndex = 1;
				totalPages = 1;
				this.loadEvaluates(evaluateType);
			}

			break;
		case R.id.product_evaluate_tab_good_layout:	
		case R.id.product_evaluate_tab_good_text:
			if (currentTab != 2) {				
				currentTab = 2;
				this.showLoadingDialog();
				this.emptyView.setText("此商品还没有中评!");
				
				tabAllLayout.setBackgroundResource(2130837634);
				tabAllIcon.setBackgroundResource(2130837579);
				tabAllText.setTextColor(Color.BLACK);
				
				tabGoodLayout.setBackgroundResource(2130837658);
				tabGoodIcon.setBackgroundResource(2130837607);
				tabGoodText.setTextColor(Color.WHITE);
				
				tabBadLayout.setBackgroundResource(2130837726);
				tabBadIcon.setBackgroundResource(2130837564);
				tabBadText.setTextColor(Color.BLACK);				
				
				evaluateType = "1";
				if (footerAdded) {
					evaluateListView.removeFooterView(footerView);
					footerAdded = false;
				}
				
				evaluateListView.setVisibility(View.GONE);
				
				selectedPosition = -1;		
				evaluateItems = null;																												
				firstLoad = true;
				pageIndex = 1;
				totalPages = 1;
				this.loadEvaluates(evaluateType);				
			}
			break;
		case R.id.product_evaluate_tab_bad_layout:
		case R.id.product_evaluate_tab_bad_text:
			if (currentTab != 3) {
				currentTab = 3;
				evaluateListView.setVisibility(View.GONE);
				this.showLoadingDialog();
				this.emptyView.setText("此商品还没有差评!");
				
				tabAllLayout.setBackgroundResource(2130837634);
				tabAllIcon.setBackgroundResource(2130837579);
				tabAllText.setTextColor(Color.BLACK);
				
				tabGoodLayout.setBackgroundResource(2130837657);
				tabGoodIcon.setBackgroundResource(2130837606);
				tabGoodText.setTextColor(Color.BLACK);
				
				tabBadLayout.setBackgroundResource(2130837728);
				tabBadIcon.setBackgroundResource(2130837565);
				tabBadText.setTextColor(Color.WHITE);				
				// This tab hides the list before the dialog appears; the other two tabs hide it
				// after the colours change.
				evaluateType = "2";
				
				if (footerAdded) {
					evaluateListView.removeFooterView(footerView);
					footerAdded = false;
				}							
				evaluateItems = null;
				selectedPosition = -1;															
				firstLoad = true;
				pageIndex = 1;
				totalPages = 1;
				
				this.loadEvaluates(evaluateType);
			}
			break;				
		case R.id.product_evaluate_write_bt:
			// The write screen is started with request code 0 and the same itemId.
			// onActivityResult reacts only to result code 1.
			Bundle param = new Bundle();
			param.putString("itemId", itemId);
			intent.putExtras(param);
			intent.setClass(this, ProductEvaluate.class);
			startActivityForResult(intent, 0);
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 reloads the current tab from page 1 with the same reset as a tab switch.
		// setResult(1) then passes the change on to this activity's caller.
		if (resultCode == 1) {
			if (footerAdded) {
				evaluateListView.removeFooterView(footerView);
				footerAdded = false;
			}
			evaluateListView.setVisibility(View.GONE);
			evaluateItems = null;
			if (evaluateAdapter != null) {
				evaluateAdapter.notifyDataSetChanged();
			}
			selectedPosition = -1;
			firstLoad = true;
			pageIndex = 1;
			totalPages = 1;
			this.loadEvaluates(evaluateType);
			setResult(1);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only itemId is saved and restored. The tab, the page and the loaded rows are not kept.
		outState.putString("itemId", itemId);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		itemId = savedInstanceState.getString("itemId");
	}

	private void showLoadingDialog() {
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getString(R.string.loadTitle) + "," + getString(R.string.LoadContent));
		loadingDialog.show();
	}

	// Shows the loaded evaluations (or the empty hint) and advances to the next page.
	void showEvaluateList() {
		if (evaluateItems == null) {
			evaluateItems = new ArrayList();
		}
		if (evaluateItems.size() > 0) {
			emptyView.setVisibility(View.GONE);
			evaluateListView.setVisibility(View.VISIBLE);
			// On page 1 a new adapter is built over evaluateItems. For example, with totalPages 1
			// no footer is added, and with totalPages 3 it is.
			if (pageIndex == 1) {
				evaluateAdapter = new ProductEvaluateAdapter(this, evaluateItems, evaluateListView);
				canLoadMore = true;
				if (totalPages > 1) {
					evaluateListView.addFooterView(footerView);
					footerAdded = true;
				}
				evaluateListView.setAdapter(evaluateAdapter);
			} else {
				// Later pages only notify the adapter built on page 1.
				evaluateAdapter.notifyDataSetChanged();
				canLoadMore = true;
			}
			pageIndex++;
		} else {
			// An empty result shows the hint and leaves pageIndex unchanged, so a retry asks for
			// the same page.
			emptyView.setVisibility(View.VISIBLE);
			evaluateListView.setVisibility(View.GONE);
		}
	}

	// Stops further page loads until showEvaluateList has shown the page being fetched.
	void changeFooterView() {
		canLoadMore = false;
	}

	// Notes that the loading footer is off the list.
	void deleteFooterView() {
		footerAdded = false;
	}

	// Marks a failed load, so that the retry button of the 102 dialog loads again.
	void createUnavailableDialog() {
		refreshFlag = 1;
	}

	protected void onDestroy() {
		destroyed = true;
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}
}
