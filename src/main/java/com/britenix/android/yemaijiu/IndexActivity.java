/*
 * The shop's home screen. onCreate first checks the launching intent for an upgrade notice and
 * shows an upgrade dialog; without one it calls initViews. initViews wires the widgets, syncs
 * shopping-cart amounts with the SQLite "shopcar" table and loads home data, either from a cached
 * JSON file on external storage or from the network on a new thread. Loading code reports back by
 * sending numbered messages to the handler built in the constructor, and the handler then updates
 * the views. Static fields (loadState, indexStale, shopcarGoods) and ApiClient.showMode carry
 * state across instances. Two timers drive banner switching and bulletin rotation, and the
 * lifecycle callbacks cancel them.
 */
package com.britenix.android.yemaijiu;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.StatsFacade;

import com.britenix.a.order.OrderItem;
import com.britenix.android.yemaijiu.adapter.ImageListAdapter;
import com.britenix.android.yemaijiu.data.BottomItem;
import com.britenix.android.yemaijiu.data.BulletinItem2;
import com.britenix.android.yemaijiu.data.CategoryItem;
import com.britenix.android.yemaijiu.data.HomeResponse;
import com.britenix.android.yemaijiu.data.UpdateResponse;
import com.britenix.android.yemaijiu.others.ImageGalleryAdapter;
import com.britenix.android.yemaijiu.others.MyGallery;
import com.britenix.android.yemaijiu.others.ShopCartDbHelper;
import com.britenix.android.yemaijiu.others.ShopCartItem;
import com.britenix.android.yemaijiu.tools.ApiClient;
import com.britenix.android.yemaijiu.tools.NetworkUtils;
import com.britenix.android.yemaijiu.tools.ResponseParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用的首页面
 * 
 * @classname IndexActivity
 * 
 */
public class IndexActivity extends YeMaiJiuBaseActivity {
	boolean hasUpdate;
	/**
	 * Created once and reused by both alert methods, so each call only overwrites what it sets; a
	 * neutral button added by an earlier type-0 call stays on the builder.
	 */
	AlertDialog.Builder alertBuilder;
	/**
	 * Kept apart from alertBuilder so the test-version prompt does not inherit buttons from the
	 * other dialogs.
	 */
	AlertDialog.Builder versionAlertBuilder;
	/*
	 * <下部分> 界面所需组件与数据
	 */
	public final int retryMessage = 100;// 重试信息
	public final int errorMessage = 101;// 错误信息
	int retryCount;
	/**
	 * Only its parity is read: onClick switches to the poster layout when it is even and to the
	 * list layout when it is odd, then increments it. initViews sets it to 1 in poster mode, so
	 * the next click goes back to the list.
	 */
	int galleryMode;
	MyGallery bannerGallery;// banner画廊
	MyGallery topGallery;// 海报画廊
	/**
	 * Reset to 0 whenever the poster gallery gets a new adapter.
	 */
	int galleryPosition;// 海报画廊当前位置
	RelativeLayout emptyContainer;// 海报所在ViewGroup
	FrameLayout listContainer;// ListView所在ViewGroup
	ListView listView;// 列表控件
	ImageListAdapter listAdapter;// 列表适配器
	TextView loginButton;// 登录按钮
	TextView memberButton;// 会员中心按钮
	ImageView loadingImage;// 加载通知图片
	TextView noticeText;// 加载通知文本
	/**
	 * Unselected and selected dot images, loaded in initViews and stamped by createDotsBitmap.
	 */
	Bitmap dotNormal;
	Bitmap dotSelected;
	private TextView modeToggle;// 显示模式切换按钮
	ProgressDialog loadingDialog = null;// 进度对话框
	/*
	 * </下部分>
	 */
	/*
	 * <中部分> 数据结构对象
	 */
	private SharedPreferences prefs;// 共享属性文件
	/**
	 * Static, so other screens can add items to it; loadShopcarFromDb copies these entries into
	 * shopcarList before the database rows.
	 */
	public static ArrayList shopcarGoods = new ArrayList();
	ArrayList shopcarList;// 购物车商品
	String sdcardPath = null;// SD卡路径
	/**
	 * Set in initViews under the external storage root; the file's content is parsed as JSON
	 * despite the extension.
	 */
	String indexFilePath;// 首页文件路径
	String username;
	/**
	 * 524288 bytes is 512 KiB; the cache file is read only when the SD card has more free space
	 * than this, otherwise fetchIndexData loads from the network.
	 */
	long minFreeBytes = 524288L;// 使用缓存文件所需的最小可用空间
	/*
	 * </中部分>
	 */
	/*
	 * <上部分> 界面显示所需数据
	 */
	String indexUrl = "";
	public static String loadState = "00";// 加载状态
	/**
	 * Starts true; downloadToFile clears it once the response has been written and sets it again
	 * on any exception. extractIndexData fetches a fresh copy while it is true.
	 */
	public static boolean indexStale = true;// 首页数据过期
	ArrayList<CategoryItem> bannerList;// banner的图片
	ArrayList itemTitles;// ListView的标题
	ArrayList itemSubtitles;// ListView的子标题
	ArrayList menuItems;// 菜单项列表
	public boolean autoScroll = true;
	Timer noticeTimer;// 定时器
	Timer refreshTimer;// 定时器
	ArrayList noticeList;// 通知的公告
	ShopCartDbHelper shopcarDbHelper;// 购物车数据库
	ActivityManager activityManager;// 活动管理器
	View rootView;// 根布局
	String lastTitle = "";
	ImageView dotIndicator;// 显示导航点的布局
	ImageView shopcartIcon;// 购物车
	/**
	 * While true, extractIndexData does not start a remote refresh after reading the cache.
	 */
	boolean noticeShown = false;// 系统消息是否显示
	/**
	 * Set when a fetch finds no network, so onRestart tries fetchRemoteIndex again.
	 */
	boolean retryOnRestart;
	boolean stopped = false;// 活动是否已停止
	boolean destroyed;// 活动是否已销毁
	boolean pendingRefresh;// 拖动画廊时不刷新导航点
	String lastActivityName;// 公告栏当前显示的文字
	boolean listEmpty;// 专题数据是否为空
	static boolean useNewApi;
	static boolean useNewSecKill;
	boolean loadCompleted = false;
	/**
	 * Cleared in onPause and onStop; startNoticeTicker starts no rotation timer while it is false.
	 */
	private boolean visible = true;// 活动是否可见
	/**
	 * Shared by the banner gallery (showBannerGallery) and the poster gallery (onClick); each
	 * rebuild replaces the single reference.
	 */
	ImageGalleryAdapter galleryAdapter = null;

	/**
	 * Builds one brace-wrapped string: each item is goods id, name, code and price joined by "|",
	 * with a trailing "|," between items, and only the last item also carries its quantity. For
	 * two items it gives "{a|N1|C1|P1|,b|N2|C2|P2|Q2}"; a null or empty list returns just "{".
	 * goodsIdScars must have at least as many entries as shopCarsCount.
	 */
	public static String formatShopcarItems(ArrayList shopCarsCount,
			ArrayList goodsIdScars) {
		String json_shopcars = "{";
		if (shopCarsCount != null && shopCarsCount.size() > 0) {
			for (int i = 0; i < shopCarsCount.size(); i++) {
				if (i != shopCarsCount.size() - 1) {
					json_shopcars += ((String) goodsIdScars.get(i)) + "|"
							+ ((OrderItem) shopCarsCount.get(i)).getName()
							+ "|" + ((OrderItem) shopCarsCount.get(i)).getCode()
							+ "|" + ((OrderItem) shopCarsCount.get(i)).getPrice()
							+ "|,";
				} else {
					json_shopcars += ((String) goodsIdScars.get(i)) + "|"
							+ ((OrderItem) shopCarsCount.get(i)).getName()
							+ "|" + ((OrderItem) shopCarsCount.get(i)).getCode()
							+ "|" + ((OrderItem) shopCarsCount.get(i)).getPrice()
							+ "|" + ((OrderItem) shopCarsCount.get(i)).getQuantity()
							+ "}";
				}
			}
		}
		return json_shopcars;
	}

	/**
	 * Joins with "|" and no trailing separator: {"a","b","c"} gives "a|b|c", a single element is
	 * returned as is and an empty array gives "".
	 */
	public static String joinPipe(String[] parts) {
		String result = "";
		for (int i = 0; i < parts.length; i++) {
			if (i != parts.length - 1) {
				result += parts[i] + "|";
			} else {
				result += parts[i];
			}
		}
		return result;
	}

	int noticeIndex = 0;// 显示通知的索引

	/**
	 * The handler is created in the constructor so it exists before onCreate or any loader can
	 * send messages to it.
	 */
	public IndexActivity() {
		this.handler = new IndexHandler(this);
	}

	Handler handler;// 显示数据的handler

	// 显示只有确定按钮的提示对话框
	void showErrorDialog(String title, String message) {
		if (alertBuilder == null) {
			alertBuilder = new AlertDialog.Builder(this);
		}
		alertBuilder.setTitle(title);
		alertBuilder.setMessage(message);
		alertBuilder.setPositiveButton("确定", new IndexDialogNoOpListener(this));
		alertBuilder.show();
	}

	// 显示提示对话框，type为0时显示两个选择按钮
	void showConnectionErrorDialog(String title, String message, int type) {
		if (alertBuilder == null) {
			alertBuilder = new AlertDialog.Builder(this);
		}
		alertBuilder.setTitle(title);
		alertBuilder.setMessage(message);
		if (type == 0) {
			alertBuilder.setPositiveButton(getString(R.string.retry),
					new NetworkCheckDialogListener(this));
			alertBuilder.setNeutralButton(getString(R.string.know),
					new IndexDialogCancelListener(this));
		} else {
			alertBuilder.setPositiveButton("确定", null);
		}
		alertBuilder.show();
	}

	// 提示当前为测试版本
	private void showTestVersionDialog() {
		if (versionAlertBuilder == null) {
			versionAlertBuilder = new AlertDialog.Builder(this);
		}
		versionAlertBuilder.setTitle("提示");
		versionAlertBuilder.setMessage("该版本是测试版本，是否继续?");
		versionAlertBuilder.setPositiveButton("取消",
				new IndexExitListener((IndexHandler) handler));
		versionAlertBuilder.setNegativeButton("确定",
				new UpdateCheckDialogListener(this));
		versionAlertBuilder.show();
	}

	/*
	 * <中上部分> 数据的存储与控制部分
	 */

	// 加载某个文件的数据
	void extractIndexData(String url, ResponseParser handler) {
		ResponseParser h;
		h = parseJsonFile(url, handler);
		loadState = "00";
		if (h == null) {
			loadState = "11";
			this.handler.sendEmptyMessage(113);
		} else {
			HomeResponse home = (HomeResponse) h;
			if (home.topics != null) {
				bannerList = home.topics;
				menuItems = home.bottoms;
				noticeList = home.bulletins;
				this.handler.sendEmptyMessage(104);
			}
			if (indexStale && !noticeShown) {
				fetchRemoteIndex();
			}
		}
	}

	/**
	 * 下载文件到指定目录
	 * 
	 * @param urlAdr
	 *            : 目标url
	 * @param path
	 *            : 保存目录
	 * @param name
	 *            : 文件名称
	 * @return boolean: 如果请求过程没有出错，返回真
	 */
	final boolean downloadToFile(String urlAdr, String path, String name) {
		boolean r = true;
		Map<String, String> params = new HashMap<String, String>();
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		for (Entry<String, String> entry : params.entrySet()) {
			nvps.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		NetworkUtils nu = new NetworkUtils();

		Map<String, String> map = new HashMap<String, String>();
		map = nu.buildCommonHeaders(this);

		// 使用post请求
		HttpPost httpGet = new HttpPost(urlAdr);
		if (map != null) {
			String type = "", data = "";
			for (Entry<String, String> entry : map.entrySet()) {
				type = entry.getKey();
				data = entry.getValue();
				httpGet.setHeader(type, data);
			}
		}

		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 1000 * 30);
		HttpConnectionParams.setSoTimeout(httpParameters, 1000 * 30);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		OutputStreamWriter out = null;
		BufferedReader in = null;
		try {
			httpGet.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
			HttpResponse httpResp = httpClient.execute(httpGet);
			if (httpResp.getStatusLine().getStatusCode() == 200) {
				InputStream is = httpResp.getEntity().getContent();
				// The directory is created first because FileOutputStream fails when the parent
				// folder is missing.
				File file = new File(path);
				if (!file.exists()) {
					file.mkdirs();
				}
				file = new File(path + name);
				out = new OutputStreamWriter(
						new FileOutputStream(file));
				in = new BufferedReader(new InputStreamReader(
						is));
				String line = "";
				while ((line = in.readLine()) != null) {
					out.write(line);
				}
				// Cleared only after every line has been written; an exception while writing skips
				// this and the catch marks the data stale again.
				indexStale = false;
				out.flush();
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			IndexActivity.indexStale = true;

			r = false;
			handler.sendMessage(handler.obtainMessage(106));
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Releases the client's connections on every path, because a new DefaultHttpClient is
			// built per call.
			httpClient.getConnectionManager().shutdown();
		}
		return r;
	}

	// 确保首页缓存目录存在
	final void ensureCacheFilesExist() {
		new File(indexFilePath).getParentFile().mkdirs();
	}

	// 解析Json文件
	private static ResponseParser parseJsonFile(String url, ResponseParser handler) {
		File file = new File(url);
		ResponseParser parser = handler;
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			StringBuffer buf = new StringBuffer();

			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			for (String line = br.readLine(); line != null; line = br
					.readLine()) {
				buf.append(line);
			}

			// 对转过来的字符串根据情况转换
			String json = buf.toString();
			if (json.startsWith("{")) {
				JSONObject obj = new JSONObject(json);
				parser.parse(obj);
			} else if (json.startsWith("[")) {
				new JSONArray(json);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return parser;
	}

	/*
	 * </中上部分>
	 */

	/*
	 * <中下部分> 与数据库交互部分
	 */
	// 把购物车中商品的数量写回数据库
	private void saveShopcarAmounts() {
		SQLiteDatabase db = shopcarDbHelper.getWritableDatabase();

		for (int i = 0; shopcarList != null && i < shopcarList.size(); i++) {
			ContentValues values = new ContentValues();
			String[] args = { ((ShopCartItem) shopcarList.get(i)).getGoodsId() };
			values.put("goodsAmount", ((ShopCartItem) shopcarList.get(i)).goodsAmount);
			db.update("shopcar", values, "goodsId=?", args);
		}

		db.close();
		if (shopcarDbHelper.database != null) {
			shopcarDbHelper.database.close();
		}
	}

	// 获取购物车中的商品数量
	private int countShopcarGoods() {
		if (shopcarList != null) {
			int sum = 0;
			for (int i = 0; i < shopcarList.size(); i++) {
				if (!"ADDBUY".equals(((ShopCartItem) shopcarList.get(i))
						.getUnit())
						&& !"PRESENT".equals(((ShopCartItem) shopcarList
								.get(i)).getUnit()))
					sum += Integer.parseInt(((ShopCartItem) shopcarList.get(i)).goodsAmount);
			}
			return sum;
		}
		return 0;
	}

	// 从缓存中获取购物车中的商品
	private void loadShopcarFromDb() {
		ShopCartItem goods = null;
		shopcarList = new ArrayList();
		for (int i = 0; shopcarGoods != null && i < shopcarGoods.size(); i++) {
			shopcarList.add(((ShopCartItem) shopcarGoods.get(i)));
		}
		//从购物车的数据库中取出相即的信息
		SQLiteDatabase db = shopcarDbHelper.getWritableDatabase();
		String[] columns = { "goodsId", "imgurl", "goodsName", "engName",
				"goodsAmount", "privilege", "sumPrice", "jieshengPrice",
				"previousActId" };
		Cursor cursor = null;
		try {
			cursor = db.query("shopcar", columns, null, null, null, null, null);
			// Getters read by position in columns, so reordering that array means renumbering
			// these indexes. If the query throws, the rows already read are kept and the error is
			// only logged.
			while (cursor.moveToNext()) {
				goods = new ShopCartItem();
				goods.setGoodsId(cursor.getString(0));
				goods.imgUrl = cursor.getString(1);
				goods.goodsName = cursor.getString(2);
				goods.engName = cursor.getString(3);
				goods.goodsAmount = cursor.getString(4);
				goods.setPrivilege(cursor.getString(5));
				goods.setSumPrice(cursor.getString(6));
				goods.setJieshengPrice(cursor.getString(7));
				goods.setPreviousActId(cursor.getString(8));
				shopcarList.add(goods);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		db.close();
		if (shopcarDbHelper.database != null) {
			shopcarDbHelper.database.close();
		}
	}

	// 页面初始化
	final void initViews() {
		di = new DisplayMetrics();
		sdcardPath = Environment.getExternalStorageDirectory().getPath();
		indexFilePath = sdcardPath + "/yemaijiu/index/index.xml";
		getWindowManager().getDefaultDisplay().getMetrics(di);//获取屏幕大小	
		prefs = getSharedPreferences("user", MODE_PRIVATE);
		username = prefs.getString("username", "");
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(IndexActivity.this);
		}
		loadingDialog.setMessage((new StringBuilder())
				.append(getString(R.string.load_data_start)).append(",")
				.append(getString(R.string.wait_data_load)).toString());//设置进度消息
		loadingDialog.show();// 显示加载对话框
		dotNormal = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.home_top_dot02)).getBitmap();
		dotSelected = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.home_top_dot01)).getBitmap();
		rootView = findViewById(R.id.yemaijiuindex_root);
		loadingImage = (ImageView) findViewById(R.id.yemaijiuindex_loading_img);
		noticeText = (TextView) findViewById(R.id.yemaijiuindex_loading_notice);
		listView = (ListView) findViewById(R.id.yemaijiuindex_gelllist);
		listView.setOnItemClickListener(new IndexListClickListener(this));
		emptyContainer = (RelativeLayout) findViewById(R.id.index_topgellcontainer);//存放海报的容器
		emptyContainer.setOnClickListener(this);
		listContainer = (FrameLayout) findViewById(R.id.index_listcontainer);//存放首页资讯的容器
		listContainer.setOnClickListener(this);//列表的点击事件
		dotIndicator = (ImageView) findViewById(R.id.index_dots_indicator);
		shopcartIcon = (ImageView) findViewById(R.id.iv_shopcart);//购物车
		shopcartIcon.setOnClickListener(this);//购物车的点击事件
		loginButton = (TextView) findViewById(R.id.index_login_btn);//登录按钮
		loginButton.setOnClickListener(this);//登录
		memberButton = (TextView) findViewById(R.id.index_member_btn);//会员按钮
		memberButton.setOnClickListener(this);//点击事件
		modeToggle = (TextView) findViewById(R.id.index_show_style_btn);
		modeToggle.setOnClickListener(this);
		topGallery = (MyGallery) findViewById(R.id.index_topgeller);//海报
		topGallery.setOnTouchListener(new SecondaryBannerTouchListener(this));
		topGallery.setOnItemSelectedListener(new SecondaryBannerSelectListener(
				this));
		topGallery.setOnItemClickListener(new TopicListClickListener(this));
		bannerGallery = (MyGallery) findViewById(R.id.yemaijiuindex_gellery);
		bannerGallery.setOnItemClickListener(new IndexItemClickListener(this));
		bannerGallery.setOnTouchListener(new BannerTouchListener(this));
		bannerGallery.setOnItemSelectedListener(new BannerSelectListener(this));
		// "activity" is the value of Context.ACTIVITY_SERVICE.
		activityManager = (ActivityManager) getSystemService("activity");
		saveShopcarAmounts();
		loadShopcarFromDb();
		prefs.edit().putInt("shopcartnum", countShopcarGoods()).commit();//不管变不变，都去取最新的值
		if (ApiClient.showMode == 0) {
			listView.setVisibility(View.GONE);
			listContainer.setVisibility(View.GONE);
			emptyContainer.setVisibility(View.VISIBLE);
			modeToggle.setText("");
			modeToggle.setBackgroundResource(R.anim.list_button);
			galleryMode = 1;
			StatsFacade.trackDirectEvent((Context) this, "海报型");
		} else {
			modeToggle.setBackgroundResource(R.anim.add_button);
			modeToggle.setText("i酒窖");
			listView.setVisibility(View.VISIBLE);
			listContainer.setVisibility(View.VISIBLE);
			emptyContainer.setVisibility(View.GONE);
			galleryMode = 0;
			StatsFacade.trackDirectEvent((Context) this, "图表型");
		}
		if ("".equals(username)) {
			memberButton.setVisibility(View.GONE);
			loginButton.setVisibility(View.VISIBLE);
		} else {
			loginButton.setVisibility(View.GONE);
			memberButton.setVisibility(View.VISIBLE);
		}
		long afterAvail = NetworkUtils.getSdCardAvailableSize();// SD卡可用空间
		if (afterAvail > this.minFreeBytes) {
			File file = new File(indexFilePath);
			if (file.exists()) {
				extractIndexData(indexFilePath, new HomeResponse());
			} else {
				fetchRemoteIndex();
			}
		} else {
			fetchIndexData();
		}
		startRefreshTimer();
	}

	// 刷新Timer
	final void startRefreshTimer() {
		if (refreshTimer == null) {
			refreshTimer = new Timer();
		}
		refreshTimer.schedule(new BannerAutoSwitchTask(this), new Date(), 5000L);
	}

	// 创建页面所需新闻列表的数据,使用线程访问
	final void fetchIndexData() {
		IndexActivity.loadState = "11";// 正在加载数据
		if (NetworkUtils.isNetworkAvailable(this)) {
			new Thread(new TopicsLoadTask(this)).start();
		} else {
			retryOnRestart = true;
			handler.sendMessage(handler.obtainMessage(105));
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_index;
	}

	// 生成dots
	public final Bitmap createDotsBitmap(int count, int index) {
		// 没有记录的时候也至少产生一个点图
		if (count <= 0) {
			count = 1;
		}
		Bitmap dotIndicator = null;
		if (di.density == 0.75) {
			dotIndicator = Bitmap.createBitmap(count * 27, 9,
					Bitmap.Config.ARGB_8888);
		} else {
			dotIndicator = Bitmap.createBitmap(count * 27, 18,
					Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(dotIndicator);
		int offset = 0;
		for (int i = 0; i < count; i++) {
			if (i == index) {
				canvas.drawBitmap(dotSelected, offset, 0f, null);
			} else {
				canvas.drawBitmap(dotNormal, offset, 0f, null);
			}
			offset += 27;
		}
		return dotIndicator;

	}

	/**
	 * 在banner画廊中显示banner图片
	 */
	public final void showBannerGallery() {
		if (this.bannerList != null && this.bannerList.size() > 0) {
			galleryAdapter = new ImageGalleryAdapter(this, bannerList, di,
					false);
			bannerGallery.setAdapter(galleryAdapter);
			bannerGallery.setAnimationDuration(230);
			// 设置默认的选中第一个位置
			bannerGallery.setSelection(0);
			dotIndicator.setImageBitmap(createDotsBitmap(this.bannerList
					.size(), 0));
			bannerGallery.postInvalidate();
		}
	}

	/**
	 * Shows the first bulletin title at once and resets noticeIndex. Only while the activity is
	 * visible, it replaces any running notice timer with a new one that runs BannerRotateTask
	 * immediately and then every 10000 ms, so at most one rotation timer is held. When not
	 * visible, the first title simply stays on screen.
	 */
	public final void startNoticeTicker() {
		if (this.noticeList != null && this.noticeList.size() > 0) {
			loadingImage.setVisibility(View.GONE);
			noticeText.setVisibility(View.VISIBLE);
			noticeIndex = 0;
			ArrayList noticeList = this.noticeList;
			if (noticeList != null && noticeList.size() != 0) {
				noticeText.setText(((BulletinItem2) noticeList
						.get(0)).title);

				IndexMessageHandler handler = new IndexMessageHandler(this);

				if (visible) {
					if (noticeTimer != null) {
						noticeTimer.cancel();
					}
					noticeTimer = new Timer();
					noticeTimer.schedule(new BannerRotateTask(this,
							noticeList, handler), new Date(), 10000L);
				}
			}
		}
	}

	/**
	 * Fills two parallel lists so that position i in each refers to the same BottomItem; a null
	 * menuItems yields an empty list view.
	 */
	public final void refreshListAdapter() {
		itemTitles = new ArrayList();
		itemSubtitles = new ArrayList();
		for (int i = 0; menuItems != null && i < menuItems.size(); i++) {
			
			// Both lists are rebuilt on every call. A null title or imgUrl throws here.
			itemTitles.add(((BottomItem) menuItems.get(i)).title.toString().trim());
			itemSubtitles
					.add(((BottomItem) menuItems.get(i)).imgUrl.toString().trim());
		}
		ImageListAdapter adapter = new ImageListAdapter(this, itemTitles,
				itemSubtitles, listView);
		listAdapter = adapter;
		listView.setAdapter(listAdapter);
		listView.postInvalidate();
	}

	// 下载文件的线程
	public final void fetchRemoteIndex() {
		IndexActivity.loadState = "11";// 正在加载数据

		if (NetworkUtils.isNetworkAvailable(IndexActivity.this)) {
			new Thread(new IndexDataLoadTask(this)).start();
		} else {
			retryOnRestart = true;
			handler.sendMessage(handler.obtainMessage(106));
		}
	}

	/*
	 * </中下部分>
	 */
	/*
	 * <下部分> 用户操作与活动对象控制方法
	 */
	@Override
	// 处理当前页面返回来的情况
	protected void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);
		
		if (reqCode == 999 || reqCode == 0) {// 如果刚才是例登录或是注册的请求发送的登录
			SharedPreferences prefs = getSharedPreferences("user", MODE_PRIVATE);
			username = prefs.getString("username", "");
			if ("".equals(username)) {
				memberButton.setVisibility(View.GONE);
				loginButton.setVisibility(View.VISIBLE);
			} else {
				loginButton.setVisibility(View.GONE);
				memberButton.setVisibility(View.VISIBLE);
			}
		} 
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		new Intent();
		switch (v.getId()) {
		case R.id.index_show_style_btn:
			//点击该按钮，使图片显示为别的类型
			if ((galleryMode % 2 == 0)) {
				if (galleryAdapter != null) {
					galleryAdapter = null;
					System.gc();
				}
				if (bannerList != null && bannerList.size() > 0) {
					galleryAdapter = new ImageGalleryAdapter(IndexActivity.this,
							bannerList, di, true);
					topGallery.setAdapter(galleryAdapter);
					topGallery.setAnimationDuration(230);
					topGallery.setSelection(0);
					galleryPosition = 0;
				}

				listView.setVisibility(View.GONE);
				listContainer.setVisibility(View.GONE);
				emptyContainer.setVisibility(View.VISIBLE);
				modeToggle.setBackgroundResource(R.anim.list_button);
				modeToggle.setText("");
				ApiClient.showMode = 0;
				StatsFacade.trackDirectEvent((Context) this, "海报型");
			} else {
				if (galleryAdapter != null) {
					galleryAdapter = null;
					System.gc();
				}
				showBannerGallery();
				refreshListAdapter();
				modeToggle.setBackgroundResource(R.anim.add_button);
				modeToggle.setText("i酒窖");
				listView.setVisibility(View.VISIBLE);
				listContainer.setVisibility(View.VISIBLE);
				emptyContainer.setVisibility(View.GONE);
				ApiClient.showMode = 1;
				StatsFacade.trackDirectEvent((Context) this, "图文型");
			}
			galleryMode++;
			break;
		case R.id.index_login_btn:
			startActivity(new Intent(this, UserLoginActivity.class));
			break;
		case R.id.index_member_btn:
			Intent intent = new Intent(this,MemberInfoActivity.class);
			intent.putExtra("index", "110");
			intent.putExtra("fromId", "首页");
			startActivityForResult(intent, 999);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 屏幕全屏显示
		setContentView(R.layout.yemaijiu_index);
		rootView = findViewById(R.id.yemaijiuindex_root);
		Intent intent = getIntent();// 获得源Intent中传递的值
		UpdateResponse response = (UpdateResponse) intent
				.getSerializableExtra("versionHandler");
		shopcarDbHelper = new ShopCartDbHelper(this, prefs);
		if (response != null && response.updateInfo != null) {
			String updateFlag = response.updateInfo.isNeedUpdate;

			if ("1".equals(updateFlag)) {
				WebView descriptionView = new WebView(this);
				String description = response.updateInfo.updateMessage;
				descriptionView.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
				String updateMethod = response.updateInfo.updateType;
				if ("0".equals(updateMethod)) {
					new AlertDialog.Builder(this).setView(
							descriptionView).setTitle(
							"发现新版本" + response.updateInfo.currentVersion)
							.setNegativeButton("立即升级",
									new AppUpgradeDialogListener(this, response))
							.setPositiveButton("暂不升级",
									new RetryLoadDialogListener(this)).show();// 显示对话框
				} else {
					new AlertDialog.Builder(this).setView(
							descriptionView).setTitle(
							"发现新版本" + response.updateInfo.currentVersion)
							.setNegativeButton(
							"立即升级",
							new VersionPromptDialogListener(this, response))
							.show();
				}
			} else {
				initViews();
			}
		} else {
			initViews();
		}
	}
	
	@Override
	protected void onDestroy() {

		stopped = true;
		destroyed = true;
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {

		super.onPause();
		rootView.postInvalidate();// 重绘
		visible = false;
	}
	
	@Override
	protected void onRestart() {

		super.onRestart();
		rootView.postInvalidate();
		if (retryOnRestart) {
			fetchRemoteIndex();
		}
		SharedPreferences prefs = getSharedPreferences("user", MODE_PRIVATE);
		username = prefs.getString("username", "");

		if ("".equals(username)) {
			memberButton.setVisibility(View.GONE);
			loginButton.setVisibility(View.VISIBLE);
		} else {
			loginButton.setVisibility(View.GONE);
			memberButton.setVisibility(View.VISIBLE);
		}
	
		visible = true;
	}
	
	@Override
	protected void onResume() {

		super.onResume();
		rootView.postInvalidate();
		// Highlights the home entry in the footer.
		setTabSelection(R.id.footer_item_index);
	}
	
	@Override
	protected void onStart() {

		super.onStart();
		rootView.postInvalidate();
	}
	
	@Override
	protected void onStop() {

		super.onStop();
		visible = false;
		stopped = true;
		if (noticeTimer != null) {
			noticeTimer.cancel();
		}
	}

	/*
	 * </下部分>
	 */

}
