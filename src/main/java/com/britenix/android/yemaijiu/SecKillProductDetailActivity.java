/*
 * Shows the detail page of one flash-sale or snap-up product and lets the user favorite it or move
 * on to buying it. onCreate reads the item id, the activity id and the start, end and server times
 * from the launching intent, then wires the views and derives the static timeOffset from the
 * server time. It then schedules a one-second countdown task, shows a progress dialog and starts a
 * background load. showProductDetail then fills the views from productDetail. The buy buttons
 * check stock and the live countdown state. A logged-out user is sent to login with request code
 * 5555; otherwise the order screen opens with 4444, and onActivityResult continues from those
 * codes. Times travel as Unix-second strings that formatTimestamp turns into dateFormat text,
 * which computeCountdown parses back.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import analytics.StatsFacade;

import com.britenix.android.yemaijiu.data.BaseResponse;
import com.britenix.android.yemaijiu.data.HomeSaxHandler;
import com.britenix.android.yemaijiu.data.HomeXmlHandler;
import com.britenix.android.yemaijiu.data.ProductDetailResponse;
import com.britenix.android.yemaijiu.others.BrowseRecordDb;
import com.britenix.android.yemaijiu.others.ShopCartItem;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

/** 秒杀专区的商品详情页面 */
public class SecKillProductDetailActivity extends YeMaiJiuBaseActivity {

	/** 时间格式转换，转成"2012年11月12日10:00:00"这种格式显示 */
	SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");

	/**
	 * 时间格式转换，转成"2012.11.12 10:00:00"这种格式显示
	 * */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

	/**
	 * 时间格式转换，转成"16小时32分53秒"这种格式显示
	 */
	SimpleDateFormat durationFormat = new SimpleDateFormat("HH小时mm分ss秒");

	/** 数字格式类 */
	private NumberFormat numberFormat = NumberFormat.getNumberInstance();

	int pendingCount = 0;// 计数器
	/** 是否刷新倒计时 */
	boolean timerEnabled;

	/**
	 * 活动的开始时间
	 */
	String startTime;

	/**
	 * 活动的结束时间
	 * */
	String endTime;

	/** 服务器上的当前时间 */
	private String curTime;

	/** 时间偏移量，服务器时间-手机时间 */
	public static long timeOffset;

	static boolean useBuiltInUrl;

	/** 页面是否已经销毁 */
	boolean destroyed = false;

	/**
	 * Taken from the intent extra "itemId"; the favorite click only starts its background task
	 * when this is non-null.
	 */
	String itemId;
	TextView itemIdView;
	String activityId;
	// 是否为抢购
	boolean isSnapUp;

	// 抢购 or 秒杀
	private String activityLabel;

	// 商品图片地址及图片数据
	String imageUrl;
	byte[] imageBytes;
	private String username;

	RelativeLayout specLayout;

	EditText quantityEdit;
	/** 库存标签 */
	private TextView stockLabelView;
	/** 价格标签，抢购时显示"抢购价 :" */
	private TextView priceLabelView;
	/** 显示商品售价 */
	TextView ymPriceView;
	/** 显示活动价 */
	TextView marketPriceView;
	/** 显示库存量的地方 */
	TextView stockText;
	/** 提示文字 */
	private TextView hintView;

	int state;

	/**
	 * 提示框生成器
	 */
	private AlertDialog.Builder alertBuilder;
	/**
	 * 确认框生成器
	 */
	AlertDialog.Builder confirmAlertBuilder;

	TextView topBannerView;
	TextView bottomBannerView;
	/**
	 * 抢购按钮
	 */
	TextView snapUpButton;
	// 秒杀按钮
	TextView secKillButton;
	// 商品描述
	TextView descriptionView;
	// 收藏按钮
	TextView favoriteButton;
	// 显示本场开始-结束时间
	TextView timeRangeView;
	// 抢购数量
	EditText snapUpQuantityEdit;
	// 数量按钮
	TextView quantityButton;

	// 键盘管理器
	InputMethodManager inputMethodManager;

	BaseResponse productHelper;

	// 是否已经收到某一个activity的返回结果
	boolean resultPending;

	String lastTimeText;
	String lastCountdownText;

	/**
	 * 主线程handler
	 * */
	Handler uiHandler = new DetailHandler(this);

	/** 显示弹出框 */
	private void showAlertDialog(String title, String message) {
		// Built here on demand because onCreate only creates alertBuilder when the launching
		// intent carries extras.
		if (alertBuilder == null) {
			alertBuilder = new AlertDialog.Builder(this);
		}

		alertBuilder.setTitle(title);
		alertBuilder.setMessage(message);
		// The builder is shared, so each call overwrites title, message and positive button; a
		// negative button set on it by the favorite path is not cleared here and stays on later
		// dialogs.
		alertBuilder.setPositiveButton("确定", new DetailNoOpListener(this));
		alertBuilder.show();
	}

	/** 读取输入流的全部数据 */
	private static byte[] readStream(InputStream inputStream) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// Copies the stream in 1 KB chunks until read reports end of stream with -1.
		byte[] buffer = new byte[1024];
		try {
			while (true) {
				int read = inputStream.read(buffer);
				if (read == -1) {
					outputStream.close();
					inputStream.close();
					break;
				}
				outputStream.write(buffer, 0, read);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// On a read error, null is returned. The input stream is always closed.
		return outputStream.toByteArray();
	}

	/** 下载图片，失败时返回null */
	public static byte[] getImage(String url) {
		byte[] data;
		HttpURLConnection connection = null;
		try {
			// A new connection is opened per call and always disconnected in the finally block.
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("GET");
			// The read timeout is 4096 ms; no connect timeout is set, so connecting waits for the
			// platform default.
			connection.setReadTimeout(4096);
			// Only HTTP 200 yields bytes; any other status returns null, as does any exception
			// caught below.
			data = connection.getResponseCode() == 200 ? readStream(connection.getInputStream()) : null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("getImage", "获取图片异常......");
			data = null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return data;
	}

	/** 状态码 */
	int statusCode = 2;

	/**
	 * 默认状态
	 * */
	int defaultStatus = 2;

	/**
	 * 倒计时定时器
	 */
	Timer countdownTimer;
	/** 各种显示的控件 */
	private TextView titleView = null;
	TextView nameView;
	TextView enNameView; // 英文名称
	TextView priceView; // 价格
	ImageView productImageView; // 商品图片
	TextView extraInfoView1; // 描述信息
	TextView extraInfoView2;
	TextView extraInfoView3;
	TextView specText; // 规格描述
	private RelativeLayout descriptionLayout;
	private RelativeLayout evaluateLayout;
	private boolean loadedFlag = false;
	ProductDetailResponse productDetail = null; // 商品详情
	private HomeXmlHandler cache = null;
	private HomeSaxHandler shopCartHelper = null;
	ProgressDialog progressDialog = null; // 进度条
	private DisplayMetrics displayMetrics = null; // 屏幕参数
	private String externalDir = null; // 外部存储卡地址
	private SharedPreferences userPrefs = null; // 用户登录信息数据表
	private SharedPreferences secondaryPrefs = null;

	@Override
	protected final int getLayoutId() {
		return R.id.root_layout;
	}

	public final String formatTimestamp(String timestamp) {
		// The input is Unix seconds, so it is scaled to milliseconds and formatted in the device's
		// default time zone; null or non-numeric text throws NumberFormatException.
		long ts = Long.parseLong(timestamp) * 1000;
		Calendar possibleArrivalTime = Calendar.getInstance();
		possibleArrivalTime.setTimeInMillis(ts);

		return dateFormat.format(possibleArrivalTime.getTime());
	}

	/**
	 * 根据当前时间和开始时间，结束时间，计算倒计时
	 * 
	 * @return [0]为状态：0未开始，1进行中，2已结束；[1]-[3]为剩余的时、分、秒
	 * */
	public final int[] computeCountdown(String startTime, String endTime, Long timeOffset) {
		int[] timeRange = new int[4];

		Date startTimeDate = null;
		Date endTimeDate = null;
		Date curTimeDate = null;
		try {
			// Device time plus timeOffset (server minus device) approximates the server clock.
			curTimeDate = new Date(new Date().getTime() + timeOffset);

			// Both strings must match dateFormat's pattern, which is what formatTimestamp
			// produces, so callers pass formatTimestamp output.
			startTimeDate = this.dateFormat.parse(startTime);
			endTimeDate = this.dateFormat.parse(endTime);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Date diffDate = null;
		// Both comparisons are strict, so a current time exactly equal to the start falls to the
		// waiting branch with zero remaining.
		if (curTimeDate.after(startTimeDate) && curTimeDate.before(endTimeDate)) {
			// 这时候是秒杀进行中
			timeRange[0] = 1;

			diffDate = new Date(endTimeDate.getTime() - curTimeDate.getTime());

		} else if (curTimeDate.after(endTimeDate)) {
			// 秒杀已经结束了
			timeRange[0] = 2;

			// An ended sale returns early, leaving slots 1 to 3 at zero.
			return timeRange;
		} else {
			// 这时候是秒杀前的等待
			timeRange[0] = 0;
			diffDate = new Date(startTimeDate.getTime() - curTimeDate.getTime());
			// 距离开始半小时以内状态码为0，否则为2
			if (diffDate.getTime() > 30 * 60 * 1000) {
				statusCode = 2;
			} else {
				statusCode = 0;
			}

		}

		// Example: a difference of 5,573,000 ms gives 1 hour, a remainder of 1,973,000 gives 32
		// minutes, and 53,000 left gives 53 seconds; hours are not capped at 24.
		timeRange[1] = (int) (diffDate.getTime() / (60 * 60 * 1000));
		timeRange[2] = (int) ((diffDate.getTime() % (60 * 60 * 1000)) / 60000);
		timeRange[3] = (int) (((diffDate.getTime() % (60 * 60 * 1000)) % 60000) / 1000);

		return timeRange;

	}

	/** 显示进度条 */
	public final void showProgressDialog() {
		/* 进度条显示 */
		progressDialog = new ProgressDialog(this);
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		progressDialog.setMessage(getString(R.string.loading) + "," + getString(R.string.please_wait));

		progressDialog.show();
	}

	/**
	 * 在子线程中加载商品数据
	 */
	final void loadProductData() {
		// Each call starts a new thread running PromotionLoader, keeping the network load off the
		// UI thread.
		new Thread(new PromotionLoader(this)).start();
	}

	/**
	 * 将加载的商品信息填充到UI显示里面去
	 */
	static void showProductDetail(SecKillProductDetailActivity activity) {
		// Prices are shown with exactly one decimal, so "128" becomes "128.0" and "12.34" becomes
		// "12.3"; default-locale grouping also applies, e.g. 1288 becomes "1,288.0" in an English
		// locale.
		NumberFormat priceFormat = NumberFormat.getNumberInstance();
		priceFormat.setMinimumIntegerDigits(1);
		priceFormat.setMaximumFractionDigits(1);
		priceFormat.setMinimumFractionDigits(1);
		activity.nameView.setText(activity.productDetail.getDetail().name);
		activity.enNameView.setText(activity.productDetail.getDetail().enName);
		activity.itemIdView.setText(activity.productDetail.getDetail().itemId);
		activity.stockText.setText(activity.productDetail.getDetail().stock);
		// 没有库存时按钮置灰
		if (activity.productDetail.getDetail().stock != null
				&& Integer.parseInt(activity.productDetail.getDetail().stock) <= 0) {
			activity.snapUpButton.setBackgroundResource(R.drawable.button_disabled);
			activity.secKillButton.setBackgroundResource(R.drawable.button_disabled);
		}
		// imageUrl is assigned before the image thread starts so that ProductImageLoader can read
		// it from the activity.
		activity.imageUrl = activity.productDetail.getDetail().imageUrl;
		new Thread(new ProductImageLoader(activity)).start();
		String price = activity.productDetail.getDetail().price;
		// A null or empty price shows only the currency sign.
		String priceText = price != null && !"".equals(price) ? priceFormat.format(Float.parseFloat(price)) : "";
		String ymPriceText = activity.productDetail.getDetail().ymPrice != null
				&& !"".equals(activity.productDetail.getDetail().ymPrice)
				? priceFormat.format(Float.parseFloat(activity.productDetail.getDetail().ymPrice)) : "";
		String secKillPriceText = activity.productDetail.getDetail().secKillPrice != null
				&& !"".equals(activity.productDetail.getDetail().secKillPrice)
				? priceFormat.format(Float.parseFloat(activity.productDetail.getDetail().secKillPrice)) : "";
		activity.priceView.setText("￥" + priceText);
		activity.ymPriceView.setText("￥" + ymPriceText);
		// marketPriceView receives the flash-sale price, not a market price.
		activity.marketPriceView.setText("￥" + secKillPriceText);
		if (activity.productDetail.getDetail() != null && activity.productDetail.getDetail().viewPoint != null) {
			// viewPoint is rendered as HTML markup.
			activity.descriptionView.setText(Html.fromHtml(activity.productDetail.getDetail().viewPoint));
		}
		activity.extraInfoView1.setText(activity.productDetail.getDetail().extraInfo1);
		activity.extraInfoView2.setText(activity.productDetail.getDetail().extraInfo2);
		activity.extraInfoView3.setText(activity.productDetail.getDetail().extraInfo3);
		// Cleared first so that repeated calls do not keep appending spec lines.
		activity.specText.setText("");
		for (int i = 0; activity.productDetail.getDetail().specList != null
				&& i < activity.productDetail.getDetail().specList.size(); i++) {
			// Each pass appends to specText, each entry with a trailing newline when there are
			// several. Any empty entry hides the whole spec layout.
			if (activity.productDetail.getDetail().specList.size() != 0
					&& !((String) activity.productDetail.getDetail().specList.get(i)).equals("")) {
				// A single entry is set without a trailing newline: ["750ml"] shows "750ml", while
				// ["750ml","12度"] shows each entry on its own line.
				if (activity.productDetail.getDetail().specList.size() == 1) {
					activity.specText.setText(((String) activity.productDetail.getDetail().specList.get(i)).trim());
				} else {
					activity.specText.append(((String) activity.productDetail.getDetail().specList.get(i)).trim()
							+ "\n");
				}
			} else {
				activity.specLayout.setVisibility(View.GONE);
			}
		}
	}

	/** 保存浏览记录 */
	static void shareProduct(SecKillProductDetailActivity activity) {
		// Writes a browse record of six product fields through a new BrowseRecordDb instance per
		// call.
		new BrowseRecordDb(activity).saveRecord(activity.productDetail.getDetail().itemId,
				activity.productDetail.getDetail().imageUrl, activity.productDetail.getDetail().name,
				activity.productDetail.getDetail().enName, activity.productDetail.getDetail().price,
				activity.productDetail.getDetail().ymPrice);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Set for every result, even before the early return below; onStart reads it to decide
		// whether to go on after a network failure.
		resultPending = true;
		if (resultCode == 1) {
			return;
		}
		// 5555 is the request code the buy click uses to start UserLoginActivity; this branch
		// handles result 1111 from that screen.
		if (requestCode == 5555 && resultCode == 1111) {
			// 获取商品剩余数量
			String remainNum = productDetail.getDetail().stock;
			boolean canBuyFlag = true;
			TextView snapUpNumEditText = quantityEdit;
			String snapQuantity = snapUpNumEditText.getText().toString().trim();
			// The quantity must lie in 1..stock. With stock "3" and input "5", an alert shows and
			// the field resets to "3"; input "0" resets it to "1". An empty field or stock sets
			// "1" and still proceeds; non-numeric text throws.
			if (snapQuantity != null && !"".equals(snapQuantity) && remainNum != null && !"".equals(remainNum.trim())) {
				int remainAmount = Integer.parseInt(remainNum);
				int inputCount = Integer.parseInt(snapQuantity);

				if (inputCount > remainAmount) {
					showAlertDialog(getString(R.string.error),
							"对不起！您输入的商品数量大于剩余数量，请重新输入！");

					snapUpNumEditText.setText(String.valueOf(remainAmount));
					canBuyFlag = false;
				} else if (inputCount <= 0) {

					showAlertDialog(getString(R.string.error),
							"对不起！请输入1-99之间的商品数量!");

					snapUpNumEditText.setText("1");
					canBuyFlag = false;
				}

			} else {
				snapUpNumEditText.setText("1");
			}

			// Opens ShopCarActivity with request code 0, passing "SecKill"="11", the item id and
			// the quantity. Cancelling the java.util.Timer stops the countdown task, and a
			// cancelled Timer accepts no new tasks.
			if (canBuyFlag) {
				// 跳转到购物车页面
				Intent orderSubmitIntent = new Intent();
				Bundle bundle = new Bundle();
				orderSubmitIntent.setClass(SecKillProductDetailActivity.this, ShopCarActivity.class);
				bundle.putString("SecKill", "11");
				bundle.putString("itemId", productDetail.getDetail().itemId);
				bundle.putString("goodscount", quantityEdit.getText().toString());
				orderSubmitIntent.putExtras(bundle);
				startActivityForResult(orderSubmitIntent, 0);
				countdownTimer.cancel();
				timerEnabled = false;
			}
		}
		// 4444 is the order-submit request; result 4422 makes this screen return 6666 to its own
		// caller and close.
		if (requestCode == 4444 && resultCode == 4422) {
			setResult(6666);
			finish();
		}
		// 根据返回码处理返回结果
		else if (requestCode == 0 && resultCode == 0) {
			timerEnabled = true;
		}
	}

	/** 处理各种按钮的响应事件 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		switch (v.getId()) {
		// The big-image screen gets the name, prices, item id and the image URL list; clicks are
		// ignored until the detail has loaded.
		case R.id.detail_main_img: {
			if (productDetail == null || productDetail.getDetail() == null)
				break;
			bundle.putString("name", productDetail.getDetail().name);
			bundle.putString("enName", productDetail.getDetail().enName);
			bundle.putString("ymPrice", productDetail.getDetail().ymPrice);
			bundle.putString("itemId", productDetail.getDetail().itemId);
			bundle.putStringArrayList("imgUrlList", productDetail.getDetail().imgUrlList);
			intent.putExtras(bundle);
			intent.setClass(this, ProductBigimgDisplayActivity.class);
			startActivityForResult(intent, 0);
			break;
		}
		case R.id.back_to_previous_button: {
			finish();
			break;
		}
		case R.id.favorite_button:
			if (productDetail != null && productDetail.getDetail() != null) {
				// The analytics event "1023|name|itemId" is logged before the network check, so it
				// fires even when offline.
				StatsFacade.trackClickEvent(this, "1023|" + productDetail.getDetail().name + "|"
						+ productDetail.getDetail().itemId);
			}
			// When offline, any loading dialog is cancelled and the shared network error dialog is
			// shown instead of adding the favorite.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				if (progressDialog != null) {
					progressDialog.cancel();
				}
				NetworkUtils.showErrorDialog(this);
				break;
			}
			if (productDetail != null && productDetail.getDetail() != null) {
				final SharedPreferences sp = this.getSharedPreferences("user", Context.MODE_PRIVATE);
				String username = sp.getString("username", "");
				// The login check reads "username" from the "user" preferences; an empty name
				// prompts login and returns without adding the favorite.
				if (username.length() == 0) {

					alertBuilder.setTitle("提示信息");
					alertBuilder.setMessage("您还没有登录，请登录后再收藏！");
					alertBuilder.setNegativeButton("去登录", new LoginRedirectListener2(this));
					alertBuilder.show();
					return;
				}

				if (itemId != null) {
					// The add-favorite call runs on its own thread.
					new Thread(new FavoriteAddTask(this)).start();
				}
			} else {
				Toast.makeText(this, "商品数据下载有误！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.evaluate_layout: {
			// 商品评价
			bundle.putString("itemId", this.itemId);
			intent.putExtras(bundle);
			intent.setClass(this, ProductEvaluateListActivity.class);
			startActivityForResult(intent, 0);
			break;
		}
		case R.id.product_intro_layout: {
			// Opens the description screen with an empty bundle, unlike description_view_point,
			// which passes the description text.
			intent.putExtras(bundle);
			intent.setClass(this, ProductDescriptionActivity.class);
			startActivityForResult(intent, 0);
			break;
		}
		case R.id.description_view_point: {
			// 商品描述
			if (productDetail == null || productDetail.getDetail() == null)
				break;
			intent.setClass(this, ProductDescriptionActivity.class);
			bundle.putString("description", productDetail.getDetail().description);
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
			break;
		}
		case R.id.snap_up_label:
		case R.id.seckill_button:
			// An out-of-stock product ignores both buy buttons; a null stock string passes this
			// check.
			if (productDetail != null && productDetail.getDetail() != null
					&& productDetail.getDetail().stock != null
					&& Integer.parseInt(productDetail.getDetail().stock) <= 0) {
				return;
			}
			// The countdown state is recomputed at click time from the intent's times, so only
			// state 1 (sale running) can proceed; this also refreshes statusCode.
			int[] u = computeCountdown(formatTimestamp(this.startTime),
					formatTimestamp(endTime), SecKillProductDetailActivity.timeOffset);
			if (u[0] != 1) {// 秒杀未开始，不让操作
				return;
			}

			// Snap-up logs "quantity|name|itemId" under a named event, while seckill logs
			// "1|name|itemId".
			if (isSnapUp) {
				StatsFacade.trackClickEventAt(SecKillProductDetailActivity.this,
						snapUpQuantityEdit.getText().toString() + "|"
								+ productDetail.getDetail().name + "|" + productDetail.getDetail().itemId,
						"SecKillActivitySnappingUpOnClick");
			} else {
				StatsFacade.trackClickEvent(this, "1|" + productDetail.getDetail().name + "|"
						+ productDetail.getDetail().itemId);
			}

			String snapQuantity = quantityEdit.getText().toString();
			String itemIdStr = productDetail.getDetail().itemId;
			// An empty stored username opens UserLoginActivity with "where"="here" and request
			// code 5555, and onActivityResult resumes from there.
			username = userPrefs.getString("username", "");
			if (username.length() <= 0 || "".equals(username)) {
				Intent intent1 = new Intent();
				intent1.setClass(this, UserLoginActivity.class);
				Bundle bundle1 = new Bundle();
				bundle1.putString("where", "here");
				intent1.putExtras(bundle1);
				startActivityForResult(intent1, 5555);
				return;
			}

			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// An empty snap-up quantity field stops the purchase with an alert.
			if ("".equals(snapUpQuantityEdit.getText().toString())
					|| snapUpQuantityEdit.getText().toString() == null) {
				showAlertDialog(getString(R.string.error),
						"对不起！您输入的商品数量不能为空");
				return;
			}
			// 跳转到订单提交页面
			Intent orderSubmitIntent = new Intent();
			orderSubmitIntent.setClass(SecKillProductDetailActivity.this,
					SubmitOrderActivity.class);
			ShopCartItem shopCartItem = new ShopCartItem();
			shopCartItem.goodsId = productDetail.getDetail().itemId;
			shopCartItem.goodsName = productDetail.getDetail().name;
			// Snap-up uses the typed quantity, while seckill always orders exactly one.
			if (isSnapUp) {
				if (snapUpQuantityEdit.getText().toString() == null
						|| "".equals(snapUpQuantityEdit.getText().toString())) {
					shopCartItem.goodsAmount = "1";
				} else {
					shopCartItem.goodsAmount = snapUpQuantityEdit.getText().toString();
				}
			} else {/* 秒杀时数量固定为1 */
				shopCartItem.goodsAmount = "1";
			}
			// Both privilege and sumPrice take the flash-sale price, but only the goods id and the
			// amount go into the intent as extras.
			shopCartItem.privilege = productDetail.getDetail().secKillPrice;
			shopCartItem.brandName = "0";
			shopCartItem.sumPrice = productDetail.getDetail().secKillPrice;
			if (!isSnapUp) {
				orderSubmitIntent.putExtra("isSecKill", "yes");
			} else {
				orderSubmitIntent.putExtra("isSecKill", "no");
			}
			orderSubmitIntent.putExtra("itemId", shopCartItem.goodsId);
			orderSubmitIntent.putExtra("seckillnum", shopCartItem.goodsAmount);
			// This screen finishes right after starting the order screen.
			this.startActivityForResult(orderSubmitIntent, 4444);
			finish();
			break;
		default:
			break;
		}
	}

	/** 创建界面 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 显示的内容全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.secdetail);
		// 隐藏软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics); // 获取屏幕分辨率
		externalDir = Environment.getExternalStorageDirectory() + "/";// 获取外部存储路径
		userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		// 9999 is the default result for the caller unless it is later replaced, e.g. by 6666.
		setResult(9999);
		// 获取上一页面传递进来的数据
		Bundle bundle = getIntent().getExtras();
		// Without extras, only a toast shows: no views are wired, no timer runs and nothing loads.
		if (bundle == null) {
			Toast.makeText(this, "无产品ID..", Toast.LENGTH_SHORT).show();
		} else {
			itemId = bundle.getString("itemId"); // 产品Id
			activityId = bundle.getString("activityId"); // 活动Id
			startTime = bundle.getString("startTime");
			endTime = bundle.getString("endTime");
			curTime = bundle.getString("curTime");
			// isSnapUp decides the title, the button text, the price label and which buy controls
			// are visible.
			isSnapUp = bundle.getBoolean("isSnapUpTime");
			activityLabel = (isSnapUp ? "抢购" : "秒杀");

			// 找出相关的显示控件
			quantityButton = (TextView) findViewById(R.id.seckill_quantity_stepper_button);
			snapUpQuantityEdit = (EditText) findViewById(R.id.snap_up_num_edittext);
			snapUpQuantityEdit.addTextChangedListener(new QuantityCapWatcher(this));
			quantityButton.setOnClickListener(this);
			snapUpQuantityEdit.setOnClickListener(this);

			favoriteButton = (TextView) findViewById(R.id.favorite_button);
			favoriteButton.setOnClickListener(this);
			itemIdView = (TextView) findViewById(R.id.seckill_item_id);
			timeRangeView = (TextView) findViewById(R.id.seckill_time_range);
			descriptionView = (TextView) findViewById(R.id.description_view_point);
			descriptionView.setOnClickListener(this);
			// 开始布局
			titleView = (TextView) findViewById(R.id.back_to_previous_button);
			productImageView = (ImageView) findViewById(R.id.detail_main_img);
			nameView = (TextView) findViewById(R.id.goods_name);
			enNameView = (TextView) findViewById(R.id.goods_name_en);
			priceView = (TextView) findViewById(R.id.seckill_price_share);
			stockLabelView = (TextView) findViewById(R.id.seckill_stock_label);
			ymPriceView = (TextView) findViewById(R.id.seckill_ym_price);
			marketPriceView = (TextView) findViewById(R.id.seckill_market_price);
			stockText = (TextView) findViewById(R.id.seckill_stock_text);
			quantityEdit = (EditText) findViewById(R.id.seckill_quantity_edittext);
			hintView = (TextView) findViewById(R.id.seckill_hint);
			priceLabelView = (TextView) findViewById(R.id.seckill_price_label);
			if (isSnapUp) {
				priceLabelView.setText("抢购价 :");
			}
			quantityEdit.addTextChangedListener(new QuantityBoundsWatcher(this));
			titleView.setText(isSnapUp ? "即时抢购" : "秒杀列表");
			specText = (TextView) findViewById(R.id.product_spec_text);
			extraInfoView1 = (TextView) findViewById(R.id.product_description_text1);
			extraInfoView2 = (TextView) findViewById(R.id.product_description_text2);
			extraInfoView3 = (TextView) findViewById(R.id.product_description_text3);
			specLayout = (RelativeLayout) findViewById(R.id.spec_layout);
			descriptionLayout = (RelativeLayout) findViewById(R.id.desription_layout);
			evaluateLayout = (RelativeLayout) findViewById(R.id.evaluate_layout);
			topBannerView = (TextView) findViewById(R.id.seckill_banner);
			bottomBannerView = (TextView) findViewById(R.id.bottom_banner);
			snapUpButton = (TextView) findViewById(R.id.snap_up_label);
			secKillButton = (TextView) findViewById(R.id.seckill_button);
			productImageView.setOnClickListener(this);
			// 建立提示用弹出框
			alertBuilder = new AlertDialog.Builder(this);
			// 建立确认框
			confirmAlertBuilder = new AlertDialog.Builder(this);
			titleView.setOnClickListener(this);
			descriptionLayout.setOnClickListener(this);
			evaluateLayout.setOnClickListener(this);
			snapUpButton.setOnClickListener(this);
			snapUpButton.setTextColor(android.graphics.Color.WHITE);
			snapUpButton.setText(isSnapUp ? "立即抢购" : "立即秒杀");
			secKillButton.setOnClickListener(this);
			secKillButton.setTextColor(android.graphics.Color.WHITE);
			secKillButton.setText(isSnapUp ? "立即抢购" : "立即秒杀");
			Log.e("屏幕尺寸",
					String.valueOf(displayMetrics.widthPixels) + "*" + displayMetrics.heightPixels);
			// Snap-up shows snapUpButton and the quantity controls; seckill shows only
			// secKillButton.
			if (isSnapUp) {
				snapUpButton.setVisibility(View.VISIBLE);
				secKillButton.setVisibility(View.GONE);
				quantityButton.setVisibility(View.VISIBLE);
				snapUpQuantityEdit.setVisibility(View.VISIBLE);
			} else {
				secKillButton.setVisibility(View.VISIBLE);
				quantityButton.setVisibility(View.GONE);
				snapUpQuantityEdit.setVisibility(View.GONE);
				snapUpButton.setVisibility(View.GONE);
			}
			// 活动
			this.timeRangeView.setText("本场：" + formatTimestamp(startTime) + "-"
					+ formatTimestamp(endTime).split(" ")[1]);

			// 处理时间
			Calendar possibleArrivalTime = Calendar.getInstance();
			// 得到时间偏移量
			// 当前系统时间
			if (this.curTime != null && !"".equals(curTime)) {
				// curTime is in server seconds. The offset is server ms minus device ms, so a
				// server 1000 s ahead gives +1,000,000. It is static and shared by every instance;
				// if curTime is absent, the previous value stays, initially 0.
				possibleArrivalTime.setTimeInMillis(Long.parseLong(curTime) * 1000);
				try {
					SecKillProductDetailActivity.timeOffset = possibleArrivalTime.getTime().getTime()
							- new Date().getTime();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The returned array is discarded; the call is made for its statusCode side effect.
			computeCountdown(formatTimestamp(startTime), formatTimestamp(endTime),
					SecKillProductDetailActivity.timeOffset);

			this.timerEnabled = true;
			this.resultPending = false;

			try {
				if (timerEnabled) {
					if (this.countdownTimer == null) {
						this.countdownTimer = new Timer();
					}
					// Starts now and repeats every 1000 ms at a fixed rate, passing this activity
					// to RefreshTimerTask.
					countdownTimer.scheduleAtFixedRate(new RefreshTimerTask(this), new Date(), 1000);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Fetched here because the buy click uses it to hide the soft keyboard.
			inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			// 显示进度条
			showProgressDialog();
			// 加载商品数据
			loadProductData();
		}

	}

	@Override
	protected void onDestroy() {
		this.destroyed = true;
		this.timerEnabled = true;
		this.resultPending = false;
		// The timer and any showing dialog are stopped so they do not outlive the destroyed
		// window.
		if (countdownTimer != null)
			countdownTimer.cancel();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {

		super.onStart();

		// Creates a Timer if none exists; if one already exists, it clears timerEnabled instead.
		if (countdownTimer == null) {
			this.countdownTimer = new Timer();
		} else {
			this.timerEnabled = false;
		}

		// 检测网络连通性
		if (!NetworkUtils.isNetworkAvailable(this)) {
			NetworkUtils.showErrorDialog(this);
			this.timerEnabled = false;
			// When offline, the analytics page event is skipped unless an activity result has
			// arrived.
			if (!resultPending) {
				return;
			}
		}
		StatsFacade.trackDirectEvent(this, "秒杀详情");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The progress dialog is dismissed whenever the screen stops being visible.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
