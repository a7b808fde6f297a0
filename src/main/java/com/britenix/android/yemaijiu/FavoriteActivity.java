/*
 * Shows the signed-in user's favorite products as a paged list, with an edit mode for removing
 * entries. PagingScrollListener drives the paging through the PagingListener callbacks: loadPage
 * fetches one page and signals the outcome to the listener's handler, and onEmpty switches to the
 * empty view. Without a stored username, the screen opens UserLoginActivity with request code 999
 * and builds the list only after a 1111 result with a username. Deletions run as
 * FavoriteRemoveTask on a new thread behind a progress dialog.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.adapter.FavoriteAdapter;
import com.britenix.android.yemaijiu.data.BaseResponse;
import com.britenix.android.yemaijiu.data.Product;
import com.britenix.android.yemaijiu.data.ProductListResponse;
import com.britenix.android.yemaijiu.others.PagingListener;
import com.britenix.android.yemaijiu.others.PagingScrollListener;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class FavoriteActivity extends YeMaiJiuBaseActivity implements PagingListener {
	private TextView backButton;
	TextView editButton;
	FavoriteAdapter favoriteAdapter;
	ArrayList favorites;
	private ListView listView;
	private PagingScrollListener listLoader;
	private boolean editMode  = false;
	static boolean isDebug;
	static boolean useTestServer;
	private SharedPreferences sharedPrefs;
	private ProductListResponse favoriteResponse;
	private String username;
	private SharedPreferences userPrefs;
	AlertDialog.Builder dialogBuilder;
	ProgressDialog progressDialog;
 	BaseResponse favoriteDetail;
 	boolean destroyed = false;
 	boolean firstLoad = true;
 	final Handler handler = new FavoriteHandler(this);
 	TextView emptyView;
 	
 	/**
 	 * Static variant for outside callers; its single OK button only closes the dialog.
 	 */
 	static void showAlert(FavoriteActivity activity, String title, String message) {
 		activity.dialogBuilder = new AlertDialog.Builder(activity);
 		activity.dialogBuilder.setTitle(title);
 		activity.dialogBuilder.setMessage(message);
 		activity.dialogBuilder.setPositiveButton("确定", null);
 		activity.dialogBuilder.show();
 	}
 	
 	/**
 	 * The button is labelled with the retry string, but it has no listener, so it only closes the
 	 * dialog.
 	 */
 	void showMessage(String title, String message) {
		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle(title);
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton(getString(R.string.retry), null);
		dialogBuilder.show();
	}
 	
 	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_more;
	}
 	
 	/**
 	 * Sends the page and page size as strings. The request goes through NetworkUtils.postRequest,
 	 * and its outcome is read from the static NetworkUtils.resultCode after the call returns.
 	 */
 	@Override
	public final void loadPage(int page, int pageSize) {
 		HashMap<String, String> params = new HashMap<String, String>();
 		params.put("pageSize", pageSize + "");
 		params.put("page", page + "");
 		String URL = "";
 		// The static isDebug flag chooses a fixed debug URL over the URL resource.
 		if (isDebug) {
 			URL = "http://appi4.shop.example/collect/showCollect.do";
		} else {
			URL = getString(R.string.favoriteListUrl);
		}
 		favoriteResponse = new ProductListResponse();
 		NetworkUtils.postRequest(this, URL, params, favoriteResponse);
 		// Only a resultCode of 1 lets the response be read; any other value sends 131.
 		if (1 == NetworkUtils.resultCode) {
 			// On result "0", the total count is passed to the loader and 111 is sent, even when
 			// nothing was added. Any other result stores the server message as the loader's error
 			// text before sending 121.
 			if ((favoriteResponse.result != null) && "0".equals(favoriteResponse.result)) {
 				listLoader.setTotalCount(favoriteResponse.totalCount);
 				// Products are appended only when totalCount is above zero and the list is
 				// non-null, and runOnUiThread keeps the addAll on the main thread.
 				if (favoriteResponse.totalCount > 0 && favoriteResponse.products != null) {
					final ArrayList products = favoriteResponse.products;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							favorites.addAll(products);
						}
					});
				}
 	 			listLoader.handler.sendEmptyMessage(111);
			} else {
				listLoader.errorMessage = favoriteResponse.message;
				listLoader.handler.sendEmptyMessage(121);
			}
 		} else {
 			listLoader.handler.sendEmptyMessage(131);
 		}
	}
 	
 	/**
 	 * The dialog is created once and reused, and the removal runs on its own thread with the
 	 * chosen item.
 	 */
 	public final void deleteFavorite(Product favoriteItem) {
	    if (progressDialog == null) {
	    	progressDialog = new ProgressDialog(this);
	    	progressDialog.setMessage("正在删除....");
	    }
	    progressDialog.show();
	    new Thread(new FavoriteRemoveTask(this, favoriteItem)).start();
	  }
 	
 	/**
 	 * Hides the edit button and the list and shows the no-favorites text.
 	 */
 	@Override
	public final void onEmpty() {
 		editButton.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}
 	
 	/**
 	 * When data is present, only refresh together with no network does anything. The login request
 	 * 999 is handled only when data is null: 1111 with a username builds the list, an empty
 	 * username opens login again, and any other result closes the screen.
 	 */
 	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (data.getBooleanExtra("refresh", false) && !NetworkUtils.isNetworkAvailable(this)) {
	            showMessage(getString(R.string.errorTitle), getString(R.string.nonetwork));
			}
		} else if (requestCode == 999) {
			if (resultCode == 1111) {
				sharedPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
				username = sharedPrefs.getString("username", "");
				if ("".equals(username)) {
					startActivityForResult(new Intent(this, UserLoginActivity.class), 999);
				} else {
					if (NetworkUtils.isNetworkAvailable(this)) {
						// Builds the same list, adapter and loader as onCreate does for a user who
						// is already signed in.
						favorites = new ArrayList(0);
						favoriteAdapter = new FavoriteAdapter(this, favorites, listView);
						listLoader = new PagingScrollListener(this, listView, favoriteAdapter);
					} else {
						showMessage(getString(R.string.errorTitle), getString(R.string.nonetwork));
					}
				}
			} else {
				finish();
			}
		}
	}

 	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == R.id.header_back_button) {
			finish();
		} else if (view.getId() == R.id.header_edit_button) {
			// Flips the adapter mode and asks the list to redraw its visible rows in that mode,
			// then sets the button label to match.
			editMode = !editMode;
			favoriteAdapter.setEditMode(editMode);
			favoriteAdapter.notifyDataSetChanged();
			editButton.setText(editMode ? "完成" : "编辑");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.setContentView(R.layout.favorite);
		
		listView = (ListView) findViewById(R.id.favorite_list);
		editButton = (TextView) findViewById(R.id.header_edit_button);
		backButton = (TextView) findViewById(R.id.header_back_button);
		emptyView = (TextView) findViewById(R.id.nofavorite_textview);
		editButton = (TextView) findViewById(R.id.header_edit_button);
		backButton = (TextView) findViewById(R.id.header_back_button);
		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
    	username = userPrefs.getString("username", "");
    	// Any non-empty stored username counts as signed in; otherwise the list is not built until
    	// the login result arrives.
    	if (username.length() > 0) {
    		favorites = new ArrayList(0);
			favoriteAdapter = new FavoriteAdapter(this, favorites, listView);
			listLoader = new PagingScrollListener(this, listView, favoriteAdapter);
		} else {
			startActivityForResult(new Intent(this, UserLoginActivity.class), 999);
		}
	}
	
	@Override
	protected void onDestroy() {
		// The loader is marked cancelled before the screen is flagged as destroyed and the dialog
		// is dismissed.
		if (listLoader != null) {
			listLoader.cancelled = true;
		}
		destroyed = true;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Logs the page view with an empty event name.
		StatsFacade.trackDirectEvent((Context) this, "");
	}
}
