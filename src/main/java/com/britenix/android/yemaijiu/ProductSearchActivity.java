/*
 * Runs a product search screen. onCreate binds the input, buttons and result list to listener
 * objects and, when the network is up, shows a progress dialog and starts a background thread to
 * load hot keywords. Loaded words live in historyList, and showResults reports them as one joined
 * stats event and shows them in the list. Submitting a non-empty keyword opens
 * ProductListBySearchActivity with request code 0. When that screen returns, two result codes
 * close this screen and code 0 clears the input and reloads keywords.
 */
package com.britenix.android.yemaijiu;

import analytics.StatsFacade;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.britenix.android.yemaijiu.adapter.SelectableTextAdapter;
import com.britenix.android.yemaijiu.data.KeywordResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 商品搜索界面
 */
public class ProductSearchActivity extends YeMaiJiuBaseActivity {

	EditText searchInput;

	private ImageView scanButton;

	TextView searchButton;

	ImageView clearButton;

	private ImageView backButton;

	ListView resultList;

	SelectableTextAdapter adapter;

	/**
	 * Null until showProgressDialog first runs. loadProducts cancels it when offline, and
	 * onDestroy dismisses it if it is still showing.
	 */
	ProgressDialog progressDialog = null;

	// 搜索热词数据
	ArrayList<String> historyList = new ArrayList<String>();

	AlertDialog.Builder alertBuilder;

	/**
	 * Created on the first showNetworkDialog call and reused after that.
	 */
	AlertDialog.Builder networkDialogBuilder;

	Handler handler;

	Thread loadThread;

	boolean firstLoad = true;

	String hintText;

	KeywordResponse productInfo;

	InputMethodManager inputMethodManager;

	/**
	 * Becomes true at the start of onDestroy.
	 */
	boolean destroyed = false;

	static boolean testMode;

	TextWatcher searchWatcher;

	/**
	 * handler and searchWatcher are built here, before onCreate, so the watcher already exists
	 * when onCreate attaches it to the input.
	 */
	public ProductSearchActivity() {
		handler = new ProductSearchHandler(this);
		searchWatcher = new ProductSearchTextWatcher(this);
	}

	/**
	 * Each call sets the title, message and buttons again, so every dialog gets a new retry
	 * listener. Cancel only closes the dialog.
	 */
	void showNetworkDialog() {
		if (networkDialogBuilder == null) {
			networkDialogBuilder = new AlertDialog.Builder(this);
		}
		networkDialogBuilder.setTitle(R.string.tip_title);
		networkDialogBuilder.setMessage(R.string.network_dialog_message);
		networkDialogBuilder.setPositiveButton(R.string.ok,
				new ProductSearchRetryListener(this));
		networkDialogBuilder.setNegativeButton(R.string.cancel, null);
		networkDialogBuilder.show();
	}

	/**
	 * When offline, it cancels any open progress dialog so that only the error dialog stays up.
	 * When online, every call starts a new thread and overwrites loadThread without stopping an
	 * earlier thread.
	 */
	final void loadProducts() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
			NetworkUtils.showErrorDialog(this);
		} else {

			loadThread = new Thread(new ProductSearchHotKeysTask(this));
			loadThread.start();

		}
	}

	/**
	 * Emptiness is checked on the trimmed text, but the untrimmed text is sent. For example, "
	 * wine " passes the check and is passed on as "  wine ", and the click event records it with
	 * the suffix "|0".
	 */
	void performSearch() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			NetworkUtils.showErrorDialog(this);
		} else if (!searchInput.getText().toString().trim().equals("")
				&& searchInput.getText().toString().trim() != null) {
			StatsFacade.trackClickEvent(this, searchInput.getText() + "|0");
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			Bundle bundle = new Bundle();
			bundle.putString("keyword", searchInput.getText().toString());
			bundle.putString("isIndex", "no");
			bundle.putString("topics", "search");
			Intent intent = new Intent(this, ProductListBySearchActivity.class);
			intent.putExtras(bundle);
			// Request code 0 is the only code that onActivityResult handles.
			startActivityForResult(intent, 0);
		} else {
			// 搜索关键字为空时提示
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.tip_title);
			builder.setMessage(getApplicationContext().getText(
					R.string.search_keyword_empty));
			builder.setPositiveButton("\u786e\u5b9a", null);
			builder.show();
		}
	}

	/**
	 * Every call creates a new dialog and overwrites the field. The message joins the loading text
	 * and the please-wait text with a comma.
	 */
	final void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(this.getString(R.string.loading) + ","
				+ super.getApplicationContext().getText(R.string.please_wait));
		progressDialog.show();
	}

	void openCapture() {
		startActivity(new Intent(this, CaptureActivity.class));
	}

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_search;
	}

	/**
	 * Uses the suffix "|2", where performSearch uses "|0", so the two sources stay apart in the
	 * stats.
	 */
	public final void recordSearch(String keyword) {
		StatsFacade.trackClickEvent(this, keyword + "|2");
	}

	/**
	 * Joins every word with a fullwidth comma, trailing one included: ["a","b"] becomes "a，b，". A
	 * new adapter replaces the old one on each call.
	 */
	final void showResults() {

		StringBuffer hotTags = new StringBuffer("");

		Iterator<String> it = historyList.iterator();

		while (it.hasNext()) {
			String element = it.next();
			hotTags.append(element).append("，");
		}

		StatsFacade.trackDirectEvent((Context) this, hotTags.toString());

		adapter = new SelectableTextAdapter(this, historyList);
		resultList.setAdapter(adapter);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only results from the search list screen (request 0) are handled. Codes 1111 and 9900
		// both finish this screen, code 0 resets the input and reloads without a progress dialog,
		// and any other code does nothing.
		if (requestCode == 0 && resultCode == 1111) {
			finish();
		} else if (requestCode == 0 && resultCode == 9900) {
			finish();
		} else if (requestCode == 0 && resultCode == 0) {

			searchInput.setText("");

			loadProducts();

		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Android requires requestWindowFeature to be called before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_product_search);

		inputMethodManager = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);

		searchButton = (TextView) findViewById(R.id.confirmSearch);

		searchInput = (EditText) findViewById(R.id.searchTerm);

		scanButton = (ImageView) findViewById(R.id.submit_search);

		resultList = (ListView) findViewById(R.id.searchResult);

		hintText = getResources().getString(R.string.product_search_hint);

		// Attached before the other listeners, so typing is watched as soon as the screen appears.
		searchInput.addTextChangedListener(searchWatcher);

		clearButton = (ImageView) findViewById(R.id.clearSearch);
		clearButton.setOnClickListener(new ProductSearchClearClickListener(this));

		searchInput.setOnTouchListener(new ProductSearchTouchListener(this));

		searchInput.setOnEditorActionListener(new ProductSearchEditorActionListener(
				this));

		searchButton.setOnClickListener(new ProductSearchConfirmListener(this));

		scanButton.setOnClickListener(new ProductSearchSubmitListener(this));

		resultList.setOnItemClickListener(new ProductSearchSuggestionClickListener(
				this));

		backButton = (ImageView) findViewById(R.id.back_button);

		// When offline, only the error dialog appears and nothing is loaded. The progress dialog
		// is shown on the online path, before loading starts.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			NetworkUtils.showErrorDialog(this);
		} else {

			showProgressDialog();
			loadProducts();
		}

	}

	@Override
	protected void onDestroy() {
		// Set before the dialog is dismissed, so the flag is already true during teardown.
		destroyed = true;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * The remaining lifecycle overrides only delegate to the base class.
	 */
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
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
