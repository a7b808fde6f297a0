/*
 * Lists products for a search keyword, a category, a filter string or a titled index entry, chosen
 * from the intent extras, with four sort tabs and a filter screen. loadProducts checks the network
 * and then runs a ProductListBySearchLoadTask on a thread kept in loadThread. appendItems adds the
 * pendingItems batch to productItems: it builds the adapter on page 1 and refreshes it on later
 * pages. Every tab change and every filter return starts a new list from page 1 with a new
 * sortType. Some results from the filter screen, opened with request code 0, are passed up as this
 * activity's own result instead.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.adapter.ProductListAdapter;
import com.britenix.android.yemaijiu.data.ProductItem2;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

public class ProductListBySearchActivity extends YeMaiJiuBaseActivity {
	public int totalCount;
	/**
	 * Starts at 1. appendItems compares it with pageNumber to add or remove the loading footer.
	 */
	public int totalPages = 1;

	TextView filterButton ;
	TextView backButton; 
	TextView titleView;
	TextView priceSortView;
	TextView salesTabView;
	TextView tabThreeView;
	TextView tabFourView;
	LinearLayout emptyLayout;
	
	LinearLayout priceSortContainer;
	
	ImageView sortArrow;
	
	/**
	 * The sort sent to loadProducts. The tabs set it to "0" to "4", the price tab switching
	 * between "1" and "2", and a return from the filter screen sets "-1".
	 */
	String sortType = "0";
	/**
	 * The next page to show. appendItems advances it only while it is not above totalPages, and
	 * every reload sets it back to 1.
	 */
	int pageNumber = 1;
	
	String categoryId = "";
	String brandFilter;
	String priceFilter;
	String categoryFilter;
	String itemId ="";
	String keyword ="";
	ListView productListView;
	ProductListAdapter productAdapter;
	ArrayList productItems = new ArrayList();
	
	/**
	 * The batch that appendItems copies into productItems. It must be non-null when appendItems is
	 * called.
	 */
	ArrayList pendingItems;
	int selectedPosition;
	int currentPage = 1;
	/**
	 * Starts as "price_desc", so the first tap on the price tab sorts ascending with sortType "1".
	 */
	String priceOrder = "price_desc";
	String sortValue = "0";

	 
	String brandName = "";
	String volumeFilter = "";
	String gjFilter = "";
	String regionFilter = "";
	String typeFilter = "";
	String yearFilter = "";
	String styleFilter = "";
	String levelFilter = "";
	String gradeFilter = "";
	String sizeFilter = "";
	String colorFilter = "";
	
	/**
	 * Compared with totalPages by the tab handlers to decide whether the footer has to come off.
	 */
	public int loadedPages = 1;
	public int pageSize = 20;
	boolean hasMore = true;
	boolean isScrolling = true;
	/**
	 * While true, appendItems returns at once and adds nothing.
	 */
	boolean isLoading = false;
	
	View footerView;
	String filterParams = "";
	String priceRange = "";
	String extraFilter = "";
	ProgressDialog loadingDialog = null;
	
	AlertDialog.Builder filterDialogBuilder;
	/**
	 * Filled by NetworkUtils.addCommonParams in onCreate.
	 */
	Map paramMap = new HashMap();
	
	private SharedPreferences userPrefs;
	private DisplayMetrics displayMetrics;
	Thread loadThread;
	ProductItem2 productModel;
	/**
	 * Chosen from the "isIndex" extra: "no" keeps the BySearchActivity name, and anything else
	 * names this class.
	 */
	private String targetActivity = "com.britenix.android.yemaijiu.BySearchActivity";
	
	int tabMode = 0;
	boolean resumed = true;
	int scrollPosition = 0;
	Boolean reloadFlag = false;
	
	/**
	 * Set to "index", "classify" or "search" from the extras, together with the footer tab
	 * selection.
	 */
	String sourceType = "";
	
	protected final int getLayoutId() {
		return R.id.footer_item_search;
	}
	
	/**
	 * Built at field initialisation and given this activity.
	 */
	Handler handler = new ProductListBySearchHandler(this);
	 
	boolean destroyed = false;
	static boolean testMode;
	Boolean ready;
	/**
	 * Starts at 1, so a tap on the first tab does nothing until another tab has been chosen.
	 */
	int tabIndex = 1;	
	/**
	 * The started thread is stored in loadThread, and every passing call replaces the stored
	 * reference.
	 */
	void loadProducts(String type) {
		
		
		if (!NetworkUtils.isNetworkAvailable(this)) {
			if (loadingDialog != null) {
				loadingDialog.cancel();
			}
			NetworkUtils.showErrorDialog(this);
		} else {
			
			loadThread = new Thread(new ProductListBySearchLoadTask(this,type));
			loadThread.start();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.productlist);
		// The search footer tab is selected first. The extras may later switch the selection to
		// the index or categories tab.
		this.setTabSelection(R.id.footer_item_search);
		
		ready = true;
		
		displayMetrics = new DisplayMetrics();
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
				
		userPrefs = this.getSharedPreferences("user", Context.MODE_PRIVATE);
		
		
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);			
		
		productListView = (ListView) findViewById(R.id.listView1);
		filterButton = (TextView) findViewById(R.id.title_filter_layer);
		backButton = (TextView) findViewById(R.id.back_pre_bt);
		
		titleView = (TextView) findViewById(R.id.business_title_text_layer);
		
		
		sortArrow = (ImageView) findViewById(R.id.tab_3_select_arrow);
		sortArrow.setOnClickListener(this);			
					
		priceSortContainer = (LinearLayout) findViewById(R.id.tab_2);
		
		priceSortView = (TextView) findViewById(R.id.tab_2_select_split);			
		salesTabView = (TextView) findViewById(R.id.tab_3_select_split);
		tabThreeView = (TextView) findViewById(R.id.tab_4_select_split);
		tabFourView = (TextView) findViewById(R.id.tab_5_select_split);	
		
		filterDialogBuilder = new AlertDialog.Builder(this);

		backButton.setOnClickListener(this);			
		filterButton.setOnClickListener(this);
		priceSortView.setOnClickListener(this);
		salesTabView.setOnClickListener(this);			
		tabThreeView.setOnClickListener(this);
		tabFourView.setOnClickListener(this);

		// The common request parameters go in once, at creation.
		NetworkUtils.addCommonParams(paramMap);
		
		footerView = this.getLayoutInflater().inflate(R.layout.loading_more, null);			

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			
			// The branches are checked in order, so a title with type "0" or "6" wins over
			// categoryId, keyword and filter. For example, extras with a title, type "6" and a
			// keyword leave keyword as "".
			if (bundle.getString("title") != null && ("0".equals(bundle.getString("type")) || "6".equals(bundle.getString("type")))) {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(bundle.getString("title"));
				backButton.setText("返回");
				itemId = bundle.getString("itemId");
			} else if (bundle.getString("categoryId") != null	&& !"".equals(bundle.getString("categoryId"))) {
				categoryId = bundle.getString("categoryId");
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(bundle.getString("name"));
			} else if (bundle.getString("keyword") != null && !"".equals(bundle.getString("keyword"))) {
				keyword = bundle.getString("keyword");
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(bundle.getString("keyword"));
			} else if (bundle.getString("filter") != null && !"".equals(bundle.getString("filter"))) {
				filterParams = bundle.getString("filter");
				titleView.setVisibility(View.VISIBLE);
				titleView.setText("筛选商品");
			} else {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText("马里切斯酒窖梅洛干红");
				backButton.setText("返回");
			}
			
			if (bundle.getString("isIndex") != null && "no".equals(bundle.getString("isIndex"))) {
				targetActivity = "com.britenix.android.yemaijiu.BySearchActivity";
			} else {
				targetActivity = "com.britenix.android.yemaijiu.ProductListBySearchActivity";
			}
			
			// An "index" extra of "0" hides both the empty-result layout and the filter button.
			if (bundle.getString("index") != null && "0".equals(bundle.getString("index"))) {
				this.emptyLayout.setVisibility(View.GONE);
				this.filterButton.setVisibility(View.GONE);
			}												
			 
			if (bundle.getString("title") != null && ("6".equals(bundle.getString("type")) || "0".equals(bundle.getString("type")))) {
				this.sourceType = "index";
				this.setTabSelection(R.id.footer_item_index);					
			} else if (bundle.getString("cate") != null && "yes".equals(bundle.getString("cate"))) {
				this.sourceType = "classify";
				this.setTabSelection(R.id.footer_item_categories);
			} else {
				this.sourceType = "search";
			}
										
			// The "topics" extra picks the analytics call: "yes" logs the title as an index
			// product list, "search" logs a search list, and anything else logs the title
			// directly.
			if (bundle.getString("topics") != null && "yes".equals(bundle.getString("topics"))) {
				StatsFacade.trackDirectEventAt(this, bundle
						.getString("title"), "IndexListTypeProductList");

			} else if (bundle.getString("topics") != null && "search".equals(bundle.getString("topics"))){
					StatsFacade.trackDirectEventAt(this, "", "SearchList");
			} else {
				StatsFacade.trackDirectEvent((Context)this, bundle
						.getString("title"));
			}

		} else {
			// Even without extras the list still loads below, with the default empty criteria.
			titleView.setVisibility(View.VISIBLE);
			titleView.setText("服务器返回有问题");
		}
		
		productListView.setOnScrollListener(new ProductListBySearchScrollListener(this));		
		productListView.setOnItemClickListener(new ProductListBySearchItemClickListener(this));
		
		// Reached on every path through onCreate, so the first load always starts from sortType
		// "0" and page 1.
		this.showLoadingDialog();
		this.loadProducts(sortType);	
	}
	
	final void showLoadingDialog() {		
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage(getString(R.string.loadTitle) + "," + getString(R.string.LoadContent));
		loadingDialog.show();
	}
	
	protected void onStart() {
		super.onStart();
	}


	public void onClick(View v) {
		super.onClick(v);
		
		if (v.getId() == R.id.back_pre_bt) {
			setResult(0);
			 finish();			
		} else if (v.getId() == R.id.title_filter_layer) {
			// The filter screen gets the current "gj" value and request code 0. Its result is
			// handled in onActivityResult.
			Intent inten = new Intent(this, OrderFilterActivity.class);
			inten.putExtra("gj", this.gjFilter);
			startActivityForResult(inten, 0);
		} else if (v.getId() == R.id.tab_2_select_split) {


		    if (tabIndex != 1) {
		    	
		    	// tabIndex is updated only once the network check passes, so an offline tap
		    	// can be repeated when the network is back.
		    	boolean isConnected = NetworkUtils.isNetworkAvailable(this);
				if (!isConnected) {
					NetworkUtils.showErrorDialog(this);
				} else { 			    	
			    	selectedPosition = -1;
			    	
			    	priceSortView.setBackgroundResource(2130837636);
			    	priceSortView.setTextColor(Color.WHITE);				    	
			    	priceSortContainer.setBackgroundResource(2130837657);
			    	
			    	sortArrow.setBackgroundResource(2130837509);
			    	salesTabView.setTextColor(Color.BLACK);			
			    	tabThreeView.setBackgroundResource(2130837657);
			    	tabThreeView.setTextColor(Color.BLACK);			    	
			    	tabFourView.setBackgroundResource(2130837726);
			    	tabFourView.setTextColor(Color.BLACK);
			    	
					tabMode = 1;
					tabIndex = 1;
					
			    	
			    	
					// The footer comes off when totalPages is 0 or when not every page is loaded.
					// For example, loadedPages 1 and totalPages 3 removes it.
					if (this.totalPages == 0
							|| Integer.valueOf(this.loadedPages).intValue() < Integer
									.valueOf(this.totalPages).intValue()) {
						productListView.removeFooterView(footerView);
					}
					
					productListView.removeFooterView(footerView);
					pageNumber = 1;
								
					sortType = "0";
					// With a fresh list and pageNumber 1, appendItems builds a new adapter over
					// the new list.
					productItems = new ArrayList();
					showLoadingDialog();
					loadProducts(sortType);	
				}
		    }
		} else if (v.getId() == R.id.tab_3_select_split || v.getId() == R.id.tab_3_select_arrow) {
			// This tab has no already-selected check, so every tap switches the price order. From
			// "price_desc" a tap gives "price_asc" and sortType "1", and the next tap gives
			// "price_desc" and sortType "2".
			tabIndex = 2;
			
			boolean isConnected = NetworkUtils.isNetworkAvailable(this);
			if (!isConnected) {
				NetworkUtils.showErrorDialog(this);
			} else {			
				selectedPosition = -1;  
			    	
				priceSortView.setBackgroundResource(2130837634);
				priceSortView.setTextColor(Color.BLACK);				    	
				priceSortContainer.setBackgroundResource(2130837658);
				
				sortArrow.setBackgroundResource(2130837510);		
			    	 
				salesTabView.setTextColor(Color.WHITE);			
				
				tabThreeView.setBackgroundResource(2130837657);
				tabThreeView.setTextColor(Color.BLACK);			    	
				tabFourView.setBackgroundResource(2130837726);
				tabFourView.setTextColor(Color.BLACK);
					
				if (this.totalPages == 0
						|| Integer.valueOf(this.loadedPages).intValue() < Integer
								.valueOf(this.totalPages).intValue()) {
					productListView.removeFooterView(footerView);
				}
				if (priceOrder.equals("price_desc")) {
					priceOrder = "price_asc";
	
					
					sortType = "1";
					sortValue = "price_asc";
	
					pageNumber = 1;
					productItems = new ArrayList();					
					reloadFlag = true;
					sortArrow.setBackgroundResource(2130837510);
					
					
					showLoadingDialog();
					loadProducts(sortType);	
				} else {
					priceOrder = "price_desc";
	
	
					sortType = "2";
					sortValue = "price_desc";
	
					pageNumber = 1;
					productItems = new ArrayList();
					reloadFlag = true;					
					sortArrow.setBackgroundResource(2130837508);
					
	
					showLoadingDialog();
					loadProducts(sortType);	
				}
			}
		} else if (v.getId() == R.id.tab_4_select_split) {
			if (tabIndex != 3) { 
			    	
					boolean isConnected = NetworkUtils.isNetworkAvailable(this);
					if (!isConnected) {
						NetworkUtils.showErrorDialog(this);
					} else {  			    					
						selectedPosition = -1;
						
						tabMode = 3;
				    	
						priceSortView.setBackgroundResource(2130837634);
						priceSortView.setTextColor(Color.BLACK);				    	
						priceSortContainer.setBackgroundResource(2130837657);
				    	
						sortArrow.setBackgroundResource(2130837509);
						salesTabView.setTextColor(Color.BLACK);			
						tabThreeView.setBackgroundResource(2130837658);
						tabThreeView.setTextColor(Color.WHITE);			    	
						tabFourView.setBackgroundResource(2130837726);
						tabFourView.setTextColor(Color.BLACK);
							
					
						if (this.totalPages == 0
								|| Integer.valueOf(this.loadedPages).intValue() < Integer
										.valueOf(this.totalPages).intValue()) {
							productListView.removeFooterView(footerView);
						}
						pageNumber = 1;
									
						sortType = "3";
						// tabIndex is set only after the network check passes, so an offline tap
						// can be repeated.
						tabIndex = 3;
						productItems = new ArrayList();
						showLoadingDialog();
						loadProducts(sortType);	
					}
			    }
		} else if (v.getId() == R.id.tab_5_select_split) {
			if (tabIndex != 4) { 
				boolean isConnected = NetworkUtils.isNetworkAvailable(this);
				if (!isConnected) {
					NetworkUtils.showErrorDialog(this);
				} else {  			    					
					selectedPosition = -1;
					
					tabMode = 3;
			    	
			    	priceSortView.setBackgroundResource(2130837634);
			    	priceSortView.setTextColor(Color.BLACK);				    	
			    	priceSortContainer.setBackgroundResource(2130837657);
			    	
			    	sortArrow.setBackgroundResource(2130837509);
			    	salesTabView.setTextColor(Color.BLACK);			
			    	tabThreeView.setBackgroundResource(2130837657);
			    	tabThreeView.setTextColor(Color.BLACK);			    	
			    	tabFourView.setBackgroundResource(2130837728);
			    	tabFourView.setTextColor(Color.WHITE);
			    	
					if (this.totalPages == 0
							|| Integer.valueOf(this.loadedPages).intValue() < Integer
									.valueOf(this.totalPages).intValue()) {
						productListView.removeFooterView(footerView);
					}
					pageNumber = 1;
					sortType = "4";
					tabIndex = 4;
					productItems = new ArrayList();					
					showLoadingDialog();
					loadProducts(sortType);	
				}
			}
		} 
	}

	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Runs over the pendingItems batch in order and casts each entry to ProductItem2, so a batch
	 * holding any other type throws a ClassCastException.
	 */
	public final void appendItems() {
		if (isLoading) return;
		
		for (int i = 0; i < pendingItems.size(); i++) {
			productItems.add((ProductItem2) pendingItems.get(i));
		}
 		
		// With nothing at all to show, the empty layout and the list are hidden and the
		// empty-member view is shown.
		if (productItems.size() == 0) {
			LinearLayout emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
			emptyLayout.setVisibility(View.GONE);
			productListView.setVisibility(View.GONE);
			TextView emptyView = (TextView) findViewById(R.id.empty_menber_view);
			emptyView.setVisibility(View.VISIBLE);
		} 
		
		if (pageNumber == 1) {	
			this.productAdapter = new ProductListAdapter(this, productItems, productListView);
			// The footer is added unless totalPages is exactly 1. With totalPages 0, for example,
			// the string is "0", so the footer is still added.
			if (!"1".equals(String.valueOf(totalPages))) {
				productListView.addFooterView(footerView);
			}
			productListView.setAdapter(this.productAdapter);
		} else {
			// Without an adapter from page 1, later pages return without refreshing and without
			// advancing pageNumber.
			if (productAdapter == null) return;
			
			productAdapter.notifyDataSetChanged();
			hasMore = true;
			// Once pageNumber has passed totalPages, the footer comes off and the adapter is set
			// again. With totalPages 3, pages 1 to 3 move pageNumber to 4, and the next call
			// removes the footer.
			if (pageNumber > totalPages) {
				productListView.removeFooterView(footerView);
				productListView.setAdapter(productAdapter);
			}
		}
		
		if (pageNumber <= totalPages) pageNumber++;	
		
	}

	public void onDestroy() {
		// The dialog is dismissed before super.onDestroy, and the flags are set only after it.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
		destroyed = true;
		this.resumed = false;
	}
 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		ready = true;
		
		// Filter-screen result 1111 is passed up unchanged, and 4444 is passed up as 9900. In both
		// cases this screen then closes.
		if (requestCode == 0 && resultCode == 1111) {
			setResult(1111);
			finish();
		}else  if (requestCode == 0 && resultCode == 4444) {
				setResult(9900);
				finish();
			
		}  else {
					
			// Result 1 hides the filter button and reloads. Any other result reloads only when it
			// carries data.
			if (resultCode == 1) {				
				this.filterButton.setVisibility(View.GONE);
			} else {
				if (data==null) return;
			}
			// The reload uses sortType "-1" from page 1 and leaves the tab styling and tabIndex
			// unchanged.
			sortType = "-1";
			pageNumber = 1;
			productItems = new ArrayList();
			
			showLoadingDialog();
			loadProducts(sortType);
		}
	}
}
