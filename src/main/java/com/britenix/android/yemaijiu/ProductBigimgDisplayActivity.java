/*
 * Shows a product's images full-screen in a CoverFlow gallery with its names and price, all taken
 * from intent extras. The "yo" extra selects which footer tab is highlighted. onCreate binds the
 * views and calls showProductInfo, which fills the text and attaches a BigimgGalleryAdapter. If
 * the network is up, onCreate then sends message 100 to the handler; otherwise it closes the
 * progress dialog and shows an error. The favourite button checks network, item id and a stored
 * username before starting BigimgRemoveCollectTask on a new thread. onDestroy dismisses the dialog
 * and recycles the bitmaps in the adapter's cache.
 */
package com.britenix.android.yemaijiu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.data.BaseResponse;
import com.britenix.android.yemaijiu.data.HomeSaxHandler;
import com.britenix.android.yemaijiu.data.ProductXmlHandler;
import com.britenix.android.yemaijiu.others.CoverFlow;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ProductBigimgDisplayActivity extends YeMaiJiuBaseActivity {
	int viewMode;
	CoverFlow gallery;
	private BigimgGalleryAdapter adapter = null;
	private TextView backButton = null;
	private TextView favoriteButton;
	private DisplayMetrics metrics = null;
	/**
	 * Raw list from the "imgUrlList" extra; its size decides whether the page indicator is shown.
	 */
	ArrayList imageUrls;
	private String name;
	private String englishName;
	private String price;
	String itemId;
	private TextView nameText;
	private TextView enNameText;
	ImageView indicatorView;
	private TextView priceText;
	BaseResponse productDetail;
	int pageCount;
	/**
	 * Root of external storage with a trailing "/".
	 */
	private String storageDir = null;
	ProgressDialog progressDialog = null;
	AlertDialog.Builder alertBuilder;
	private AlertDialog.Builder loginAlertBuilder;
	private boolean hasLoaded = false;
	ProductXmlHandler productOption = null;
	HomeSaxHandler productData = null;
	/**
	 * Starts as "" but is replaced by the "yo" extra, which may be null.
	 */
	String source = "";
	boolean destroyed = false;
	static boolean useAlternateUrl;
	Handler handler = new BigimgMessageHandler(this);

	private SharedPreferences userPrefs = null;
	private SharedPreferences cachePrefs = null;
	private SharedPreferences settingsPrefs = null;

	final void showProductInfo() {
		NumberFormat FORMAT = NumberFormat.getNumberInstance();
		FORMAT.setMinimumIntegerDigits(1);
		FORMAT.setMaximumFractionDigits(2);
		// englishName and price are shown only when name is non-null, because both checks sit
		// inside this block.
		if(name != null){
			if (name != null && !"".equals(name)) {
				nameText.setText(name);
			}
			if (englishName != null && !"".equals(englishName)) {
				enNameText.setText(englishName);
			}
			if (price != null && !"".equals(price)) {
				priceText.setText(NetworkUtils.formatPrice(price));
			}
		}
		
		if (imageUrls != null && imageUrls.size() > 0) {
			// With a single image the indicator is hidden and the price gets 5 px of bottom
			// padding instead.
			if (imageUrls.size() == 1) {
				indicatorView.setVisibility(View.GONE);
				priceText.setPadding(0, 0, 0, 5);
			}
			// The adapter is only created when there is at least one URL, so adapter stays null
			// for an empty or missing list.
			adapter = new BigimgGalleryAdapter(this, this, imageUrls, metrics);
			gallery.setAdapter(adapter);
		}
	}

	void setPageCountToTwo() {
		pageCount = 2;
	}

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_search;
	}

	/**
	 * Draws one 27×18 px cell per star into a strip rating × 27 px wide. The cell whose index
	 * equals maxRating uses the second drawable and all others use the first. For rating 3 and
	 * maxRating 1, the strip is 81 px wide with cells at x 0, 27 and 54, and the middle cell uses
	 * the second image. A rating of 0 or less is raised to 1.
	 */
	public final Bitmap createRatingBitmap(int rating, int maxRating) {
		if (rating <= 0) {
			rating = 1;
		}
		Bitmap oriBitmap = ((BitmapDrawable) getResources().getDrawable(2130837708)).getBitmap();
		Bitmap newBitmap = ((BitmapDrawable) getResources().getDrawable(2130837709)).getBitmap();
		Bitmap bitmap = Bitmap.createBitmap(rating * 27, 18, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		int x = 0;
		for (int i = 0; i < rating; i++) {
			if (i == maxRating) {
				canvas.drawBitmap(newBitmap, x, 0, null);
			} else {
				canvas.drawBitmap(oriBitmap, x, 0, null);
			}
			x += 27;
		}
		return bitmap;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.product_bigimg_display_back_button:
			finish();
			break;
		case R.id.add_favorite_button:
			if (!NetworkUtils.isNetworkAvailable(ProductBigimgDisplayActivity.this)) {
				// The loading dialog may still be open from onCreate, so it is cancelled before
				// the error dialog appears.
				if (progressDialog != null) {
					progressDialog.cancel();
				}
				NetworkUtils.showErrorDialog(ProductBigimgDisplayActivity.this);
			} else {
				if (itemId == null) {
					Toast.makeText(ProductBigimgDisplayActivity.this, "商品数据下载有误！", Toast.LENGTH_SHORT).show();
				} else {
					SharedPreferences sharedPref = ProductBigimgDisplayActivity.this.getSharedPreferences("user", Context.MODE_PRIVATE);
					String username = sharedPref.getString("username", "");
					// An empty stored username means no login; the shared builder gets a single
					// "去登录" button.
					if (username.length() == 0) {
						loginAlertBuilder.setTitle("提示信息");
						loginAlertBuilder.setMessage("您还没有登录，请登录后再收藏！");
						loginAlertBuilder.setNegativeButton("去登录", new BigimgLoginListener(this));
						loginAlertBuilder.show();
					} else {
						// Runs off the UI thread; this click does not wait for the result.
						new Thread(new BigimgRemoveCollectTask(this)).start();
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.product_bigimg);
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		storageDir = Environment.getExternalStorageDirectory() + "/";
		userPrefs = getSharedPreferences("user", Activity.MODE_PRIVATE);
		Bundle bundle = getIntent().getExtras();
		// Without extras, only a toast is shown: no views are bound, no listeners are set and no
		// load starts.
		if (bundle == null) {
			Toast.makeText(ProductBigimgDisplayActivity.this, "无产品ID..", Toast.LENGTH_SHORT).show();
		} else {
			imageUrls = bundle.getStringArrayList("imgUrlList");
			name = bundle.getString("name");
			englishName = bundle.getString("enName");
			price = bundle.getString("ymPrice");
			itemId = bundle.getString("itemId");
			source = bundle.getString("yo");
			// "classify", "index", "search" and "shopcar" select their own tabs, while "more",
			// "MyOrderDetai", "MyFavoriteList" and "BrowseRecord" all select the more tab. A null
			// or unmatched value leaves the tab unchanged.
			if (source != null && "classify".equals(source)) {
				setTabSelection(R.id.footer_item_categories);
			} else if (source != null && "index".equals(source)) {
				setTabSelection(R.id.footer_item_index);
			} else if (source != null && "more".equals(source)) {
				setTabSelection(R.id.footer_item_more);
			} else if (source != null && "search".equals(source)) {
				setTabSelection(R.id.footer_item_search);
			} else if (source != null && "MyOrderDetai".equals(source)) {
				setTabSelection(R.id.footer_item_more);
			} else if (source != null && "MyFavoriteList".equals(source)) {
				setTabSelection(R.id.footer_item_more);
			} else if (source != null && "BrowseRecord".equals(source)) {
				setTabSelection(R.id.footer_item_more);
			} else if (source != null && "shopcar".equals(source)) {
				setTabSelection(R.id.footer_item_cart);
			}
			progressDialog = new ProgressDialog(ProductBigimgDisplayActivity.this);
			progressDialog.setMessage(new StringBuilder(getString(R.string.loadTitle)).append(",").append(getString(R.string.LoadContent)).toString());
			progressDialog.show();
			indicatorView = (ImageView) findViewById(R.id.indicator_view);
			gallery = (CoverFlow) findViewById(R.id.bigimg_gallery);
			gallery.setOnItemSelectedListener(new BigimgItemSelectedListener(this));
			backButton = (TextView) findViewById(R.id.product_bigimg_display_back_button);
			favoriteButton = (TextView) findViewById(R.id.add_favorite_button);
			nameText = (TextView) findViewById(R.id.product_name);
			enNameText = (TextView) findViewById(R.id.product_english_name);
			priceText = (TextView) findViewById(R.id.product_price);
			loginAlertBuilder = new AlertDialog.Builder(this);
			alertBuilder = new AlertDialog.Builder(this);
			backButton.setOnClickListener(this);
			favoriteButton.setOnClickListener(this);
			// Runs before the network check, so text and images from the extras appear even when
			// offline.
			showProductInfo();
			if (!NetworkUtils.isNetworkAvailable(ProductBigimgDisplayActivity.this)) {
				progressDialog.cancel();
				NetworkUtils.showErrorDialog(ProductBigimgDisplayActivity.this);
			} else {
				// Message 100 starts loading through the handler, and only when a network is
				// available.
				handler.sendEmptyMessage(100);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Set first so handler callbacks that run during teardown can see it.
		destroyed = true;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
		if (adapter != null && adapter.imageLoader != null) {
			// Returns early when the cache is missing or empty; this is safe because
			// super.onDestroy has already run.
			if(adapter.bitmapCache == null||adapter.bitmapCache.size()<=0){
				return;
			}
			Set<Map.Entry<String, Bitmap>> entrySet = adapter.bitmapCache.entrySet();
			for (Iterator iterator = entrySet.iterator(); iterator.hasNext();) {
				Map.Entry<String, Bitmap> entry = (Map.Entry<String, Bitmap>) iterator.next();
				Bitmap bmp = entry.getValue();
				// Recycles every cached bitmap, so nothing may draw them after this point.
				bmp.recycle();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Re-reads name and itemId from the extras on every start, overwriting the fields, and
		// logs them as "name|itemId", e.g. "A|42". The event is skipped if either value is
		// missing.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			name = bundle.getString("name");
			itemId = bundle.getString("itemId");
			if (name != null && itemId != null) {
				StatsFacade.trackDirectEvent(ProductBigimgDisplayActivity.this, name + "|" + itemId);
			}
		}
	}

}
