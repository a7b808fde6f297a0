/*
 * Shows a product list that three tabs filter. onCreate binds the views, loads category "0" and
 * marks the first tab as selected. Each tab click recolours the three tabs, sets categoryId to
 * "0", "1" or "2", resets the paging fields and calls loadGoods. loadGoods shows a shared progress
 * dialog. When the network is available it searches on a new IndexSearchTask thread; when it
 * isn't, it cancels the dialog and shows an error. Results go to the IndexHandler2 handler, and
 * the scroll and item-click listeners are attached through bindListListeners.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.adapter.ProductAdapter;
import com.britenix.android.yemaijiu.data.ProductItem2;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;

public class IndexListType extends YeMaiJiuBaseActivity {

	ListView goodsList;
	AlertDialog.Builder dialogBuilder;
	// 加载数据对话框
	ProgressDialog progressDialog = null;

	TextView backButton;
	TextView rightButton;
	private TextView firstTab;
	private TextView secondTab;
	private TextView thirdTab;
	// 控制切换的标识
	int tabIndex;
	private LinearLayout tabLayout;
	String typeName;
	/**
	 * The four message codes are distinct (100 to 103) so the handler can tell a first display, a
	 * refresh, a load-more and a failure apart by the message's what value.
	 */
	public final int msgShowData = 100;// 显示列表
	public final int msgRefresh = 101;// 下拉刷新
	public final int msgLoadMore = 102;// 加载数据
	public final int msgError = 103;// 刷新/加载数据失败

	/**
	 * 加载更多时的下方布局
	 */
	View footerView;
	/**
	 * 上次可视的最后一个
	 */
	int lastVisibleIndex;
	/**
	 * 上次可视的总数
	 */
	int totalItemCount;

	// 商品集合数据
	ProductAdapter adapter;
	/**
	 * itemList is the list that each tab switch clears before its new first page is loaded.
	 */
	ArrayList goodsItems = new ArrayList();
	ArrayList itemList = new ArrayList();
	ArrayList extraItems = new ArrayList();

	private SharedPreferences userPrefs = null;

	ProductItem2 dataLoader;
	String sortOrder = "8";
	/**
	 * 每页页码
	 */
	int pageNumber = 1;
	/**
	 * 总页数
	 */
	int pageCount;
	/**
	 * 是否还有更多
	 */
	boolean hasMore = true;

	boolean firstLoad = true;

	/**
	 * Holds the category of the selected tab: "0", "1" or "2" for the first, second and third tab.
	 * It starts at "0", matching the first tab that onCreate highlights.
	 */
	String categoryId = "0";

	// 判断当前页面的标识
	boolean isDestroyed = false;

	//活动页面标识
	String keyword = "";

	/**
	 * 返回过滤标识
	 */
	String filterText = "";

	private DisplayMetrics displayMetrics = null;

	static boolean useAlternateServer;

	/**
	 * Returns an id from R.id (a footer item) rather than from R.layout, so the base activity gets
	 * a view id here.
	 */
	@Override
	protected final int getLayoutId()
	{
		return R.id.footer_item_index;
	}

	Handler handler;
	{
		// An instance initializer runs before the constructor body and before onCreate, so the
		// handler already exists when onCreate starts the first background search.
		handler = new IndexHandler2(this);
	}

	// 弹出新的提示框，确定按钮交由监听处理
	static void showAlert(IndexListType activity, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new IndexCancelListener(activity));
		builder.show();
	}

	// 使用页面共用的提示框
	static void showSharedAlert(IndexListType activity, String title, String message) {
		activity.dialogBuilder.setTitle(title);
		activity.dialogBuilder.setMessage(message);
		activity.dialogBuilder.setPositiveButton("确定", new IndexNoopListener(activity));
		activity.dialogBuilder.show();
	}

	// 设置列表的滚动及点击监听
	static void bindListListeners(IndexListType activity) {
		// goodsList must already be found. onCreate calls this right after findViewById for the
		// list.
		activity.goodsList.setOnScrollListener(new IndexScrollListener(activity));
		activity.goodsList.setOnItemClickListener(new IndexItemClickListener2(activity));
	}

	// 一页数据显示完后调用；代码中没有更多需要更新的加载状态
	final void updateLoadState() {
	}

	// 搜索商品信息
	public final void loadGoods(String category) {
		// The progress dialog is created once and then reused by every later load, including each
		// tab switch.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		// The message is the loading text, a comma, and a notice that loading may take long.
		String message = this.getString(R.string.loadingText);
		message += ","
				+ this.getString(R.string.index_dialog_message_timelong_alert);
		progressDialog.setMessage(message);
		progressDialog.show();
		// Offline, the dialog is cancelled straight away and no thread is started.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
			// Nothing loaded, so no tab counts as shown and the next tap loads again.
			tabIndex = 0;
			NetworkUtils.showErrorDialog(this);
		} else {
			// Each call starts a new thread. The category string ("0", "1" or "2") is handed to
			// the task unchanged.
			new Thread(new IndexSearchTask(this,category)).start();
		}		

	}

	// 登录--再返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 999 answered with result 1111 closes this page as well.
		if (requestCode == 999 && resultCode == 1111) {
			this.finish();

		}

		// Runs on every result, so the next load starts again from page one.
		this.pageNumber = 1;

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.hot_back:
			this.finish();
			break;
		case R.id.index_list_type_first_tab: {
			// 当前是选中状态，所以不进行点击实现
			if (tabIndex != 1) {
				// Selects the first tab: its background turns highlighted with white text and the
				// other two turn white with black text. categoryId, itemList, pageNumber and
				// lastVisibleIndex are reset before loadGoods, so paging restarts at page 1 for
				// the new category.
				tabIndex = 1;
				firstTab.setBackgroundResource(R.drawable.hair_gress_left_c);
				firstTab.setTextColor(Color.WHITE);
				secondTab.setBackgroundResource(R.drawable.middle_white);
				secondTab.setTextColor(Color.BLACK);
				thirdTab.setBackgroundResource(R.drawable.right_white);
				thirdTab.setTextColor(Color.BLACK);
				categoryId = "0";
				itemList.clear();
				pageNumber = 1;
				lastVisibleIndex = 0;
				loadGoods(categoryId);
			}
		}
			break;
		case R.id.index_list_type_second_tab: {
			// 当前是选中状态，所以不进行点击实现
			if (tabIndex != 2) {
				// Same reset as the first tab, with the middle tab highlighted and category "1".
				tabIndex = 2;
				firstTab.setBackgroundResource(R.drawable.left_white);
				firstTab.setTextColor(Color.BLACK);
				secondTab.setBackgroundResource(R.drawable.hair_gress_middle_c);
				secondTab.setTextColor(Color.WHITE);
				thirdTab.setBackgroundResource(R.drawable.right_white);
				thirdTab.setTextColor(Color.BLACK);
				categoryId = "1";
				itemList.clear();
				pageNumber = 1;
				lastVisibleIndex = 0;
				loadGoods(categoryId);
			}
		}
			break;
		case R.id.index_list_type_third_tab: {
			// 当前是选中状态，所以不进行点击实现
			if (tabIndex != 3) {
				// Same reset as the first tab, with the right tab highlighted and category "2".
				tabIndex = 3;
				firstTab.setBackgroundResource(R.drawable.left_white);
				firstTab.setTextColor(Color.BLACK);
				secondTab.setBackgroundResource(R.drawable.middle_white);
				secondTab.setTextColor(Color.BLACK);
				thirdTab.setBackgroundResource(R.drawable.hair_gress_right_c);
				thirdTab.setTextColor(Color.WHITE);
				categoryId = "2";
				itemList.clear();
				pageNumber = 1;
				lastVisibleIndex = 0;
				loadGoods(categoryId);
			}
		}
			break;
		}
	}

	// 创建页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.index_list_type);

		/******************************************************************/
		// 定义
		displayMetrics = new DisplayMetrics();// 分辨率
		this.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);// 分辨率
		// The shared builder that showSharedAlert needs.
		dialogBuilder = new AlertDialog.Builder(this);
		userPrefs = this.getSharedPreferences("user", Context.MODE_PRIVATE);// 用户分享数据
		goodsList = (ListView) findViewById(R.id.index_list_type_view);
		// Listeners are bound only after goodsList has been found in the inflated layout.
		bindListListeners(this);

		backButton = (TextView) findViewById(R.id.hot_back);
		rightButton = (TextView) findViewById(R.id.right_button);
		firstTab = (TextView) findViewById(R.id.index_list_type_first_tab);
		secondTab = (TextView) findViewById(R.id.index_list_type_second_tab);
		thirdTab = (TextView) findViewById(R.id.index_list_type_third_tab);

		// 注册事件
		tabLayout = (LinearLayout) findViewById(R.id.index_list_type_linearlayout);

		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);

		// Inflated with no parent, so it is ready to be added to the list as a loading footer.
		footerView = this.getLayoutInflater().inflate(
				R.layout.index_list_more_loading, null);
		// 调用方法
		loadGoods(categoryId);
		// 初始tab页面定义
		tabIndex = 1;
		// Only the background is switched to the highlighted state here; the text colour stays as
		// the layout sets it.
		firstTab.setBackgroundResource(R.drawable.hair_gress_left_c);

	}

	// 退出页面
	@Override
	protected void onDestroy() {
		// The flag is set before the framework teardown runs, so isDestroyed already reads true
		// while the page is going away.
		isDestroyed = true;
		super.onDestroy();
	}

	// 暂停页面
	@Override
	protected void onPause() {

		super.onPause();
	}

	// 当遥卖商城商品列表页面启动的时候执行的动作
	@Override
	protected void onStart() {
		super.onStart();

		// Records an analytics page event each time the page becomes visible.
		StatsFacade.trackDirectEvent((Context) this, "热卖商品");
	}

}
