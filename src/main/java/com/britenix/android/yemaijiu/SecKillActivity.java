/*
 * Runs a two-tab flash-sale screen over one ListView. onCreate binds the views and, only when the
 * intent carries extras, calls loadSecKillData, which checks the network and runs
 * LoadSecKillDataTask on a new thread; SecKillHandler is built on this activity, and tab clicks
 * post it messages 100, 110 or 101. showFirstSession and showSecondSession each put a fresh
 * SecKillAdapter on the list and restart that session's one-second Timer. Tapping an item requires
 * a username in the "user" preferences and opens SubmitOrderActivity, whose result decides in
 * onActivityResult whether to reload or finish.
 */
package com.britenix.android.yemaijiu;

import analytics.StatsFacade;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.britenix.android.yemaijiu.adapter.SecKillAdapter;
import com.britenix.android.yemaijiu.data.ActivityInfo;
import com.britenix.android.yemaijiu.data.FlashSaleResponse;
import com.britenix.android.yemaijiu.data.SecKillItem;
import com.britenix.android.yemaijiu.others.ShopCartItem;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

public class SecKillActivity extends YeMaiJiuBaseActivity {

	private TextView backButton, skillGuideButton, firstTabButton, secondTabButton;

	private ImageView firstTabImage, secondTabImage;
	//两个tab的背景图
	private LinearLayout firstTabBg, secondTabBg;
	
	private TextView dateView;
	TextView titleView;
	//第一个秒杀提示
	TextView firstTabHint;
	//第二个秒杀提示
	TextView secondTabHint;

	//屏幕高度，屏幕宽度
	public DisplayMetrics displayMetrics = null;
	/**
	 * This is the same "user" preferences file as userPrefs; both are loaded in onCreate.
	 */
	private SharedPreferences prefs = null;
	//第一个秒杀
	ActivityInfo firstSession;
	//第二个秒杀
	ActivityInfo secondSession;

	/**
	 * Used both to print timestamps and to parse the strings given to computeCountdown, so those
	 * strings must follow this exact pattern.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

	/**
	 * 当前场次：1是第一个秒杀场 ，2是第二个秒杀场
	 */
	int currentTab = 1;

	String sessionTitle;
	String sessionStatus;

	String sessionStartTime;
	String sessionEndTime;
	//秒杀数据加载时显示
	ProgressDialog progressDialog = null;

	ListView listView;
	SecKillAdapter adapter;

	/**
	 * computeCountdown sets this only for a session that hasn't started: 0 when the start is
	 * within 1800000 ms (30 minutes), otherwise 2.
	 */
	int countdownState = 2;
	int previousState = 2;

	public static long startTimeMillis;

	/**
	 * Server time minus device time, in ms, set when tab 2 opens with items; a curTime 90 seconds
	 * ahead of the device gives about 90000.
	 */
	public static long timeDiffMillis;

	public static int[] countdownParts;

	public static int[] remainParts;
	
	TextView emptyView;

	FlashSaleResponse currentSession;
	private String tempStart = "";
	private String tempEnd = "";
	/**
	 * Reset to 0 at the start of each loadSecKillData call.
	 */
	private int loadState = 0;
	
	private boolean firstLoaded = false;
	private boolean secondLoaded = false;
	
	SecKillItem selectedItem;
	LinearLayout listLayout;
	/**
	 * onClick and onCreate send the literals 100, 110, 101 and 106 rather than these fields, so
	 * editing a value here does not change what is sent.
	 */
	private final int msgFirstSession = 100;
	private final int msgSecondSession = 110;

	private final int msgSecondEmpty = 101;

	private final int msgRefreshTime = 102;

	private final int msgLoading = 103;

	private final int msgLoadError = 104;

	private final int msgCreate = 106;
	
	/**
	 * Built once and reused; each showMessageDialog call overwrites the title, message and
	 * positive button before showing it.
	 */
	AlertDialog.Builder dialogBuilder;
	String lastTitle;
	String lastMessage;
	SharedPreferences userPrefs;
	/**
	 * Sent as goodsId when onActivityResult resubmits an order, then cleared; pendingItemId takes
	 * secondSession.itemId when tab 2 opens.
	 */
	String pendingGoodsId;
	String pendingItemId;

	/**
	 * When true, the next onRestart skips its reload once and clears the flag.
	 */
	boolean resumeFromOrder;
	/**
	 * Read from the isSnapUpTime extra only when a non-empty itemId extra is present. It picks the
	 * title and tracking event, is passed to each adapter, and flips the isSecKill extra to "no".
	 */
	boolean isSnapUp;
	String itemId;
	
	/**
	 * One timer per session; each show call cancels the previous timer before scheduling a new
	 * one, and onDestroy cancels both.
	 */
	Timer firstCountdownTimer, secondCountdownTimer;
	
	boolean secondTabActive;

	/**
	 * Chooses between the app_request_service and web_request_service strings as the value passed
	 * to LoadSecKillDataTask.
	 */
	static boolean useAppService;

	void showMessageDialog(String title, String message) {
		if (dialogBuilder == null) {
			dialogBuilder = new AlertDialog.Builder(this);
		}
		dialogBuilder.setTitle(title);
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton("确定", new SecKillEmptyClickListener(this));
		dialogBuilder.show();
	}

	/**
	 * Treats the input as whole seconds since the epoch, so "1" becomes 1000 ms. Null formats the
	 * current time, and a non-numeric string makes Long.parseLong throw NumberFormatException.
	 */
	public final String formatTimestamp(String timestamp) {
		Calendar calendar = Calendar.getInstance();
		if (timestamp != null) {
			calendar.setTimeInMillis(Long.parseLong(timestamp) * 1000L);
		}
		return this.dateFormat.format(calendar.getTime());
	}

	/**
	 * 返回 {状态, 时, 分, 秒}，状态：0 未开始，1 进行中，2 已结束
	 */
	public final int[] computeCountdown(String startTimeString,
			String endTimeString, Long currentTimeMillis) {
		
		Date endDate = null;
		
		Date startDate = null;
		Date nowTime = null;
		try {
			// The third argument is added to the device clock, so passing a server-minus-device
			// offset such as timeDiffMillis yields server time.
			nowTime =  new Date(new Date().getTime() + currentTimeMillis);
			startDate =  this.dateFormat.parse(startTimeString);
			endDate = this.dateFormat.parse(endTimeString);
		} catch (Exception e) {
			// A parse failure is only printed; the date stays null and the comparison below then
			// throws.
			e.printStackTrace();
		}
		int[] result = new int[4];
		Date remaining;
		// This branch covers times outside the open interval between start and end. Past the end,
		// it returns state 2 with hours, minutes and seconds left at 0; otherwise it counts down
		// to the start.
		if ((!nowTime.after(startDate)) || (!nowTime .before(endDate))) {
			if (nowTime .after(endDate)) {
				result[0] = 2;
				return result;
			}
			result[0] = 0;
			
			remaining = new Date(startDate.getTime() - nowTime.getTime());
			if (remaining.getTime() > 1800000L)
				countdownState = 2;
			else
				countdownState = 0;
		} else {
			result[0] = 1;
			remaining = new Date(endDate.getTime() - nowTime.getTime());
		}

		// Example: 5025000 ms left gives 1 hour; the remaining 1425000 ms gives 23 minutes, and
		// the last 45000 ms gives 45 seconds.
		result[1] = (int) (remaining.getTime() / 3600000L);
		result[2] = ((int) (remaining.getTime() % 3600000L / 60000L));
		result[3] = ((int) (remaining.getTime() % 3600000L % 60000L / 1000L));
		return result;
	}
	
	Handler handler = new SecKillHandler(this);

	boolean destroyed = false;

	public final void showFirstSession() {
		// The label joins the full start timestamp with only the time part of the end, the text
		// after the space, giving yyyy.MM.dd HH:mm:ss-HH:mm:ss.
		StringBuilder dateText = new StringBuilder()
				.append(formatTimestamp(firstSession.startTime))
				.append("-");
		String endTime = formatTimestamp(firstSession.endTime).split(" ")[1];
		dateView.setText(dateText.append(endTime).toString());
		
		firstLoaded = true;
		if (firstSession != null) {
			// Mode 0 marks the first session; showSecondSession passes 11 instead.
			adapter = new SecKillAdapter(this, firstSession, listView,
					0, isSnapUp);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			listView.postInvalidate();
			
			// Cancelling first keeps two start-countdown tasks from ticking at once after a
			// reload.
			if (firstCountdownTimer != null)
				firstCountdownTimer.cancel();
			firstCountdownTimer = new Timer();
			// The task runs immediately, then every 1000 ms on the Timer's own thread, not the UI
			// thread.
			firstCountdownTimer.schedule(new SecKillStartTimerTask(this), new Date(), 1000L);
		}
	}

	public final void showSecondSession() {
		StringBuilder dateText = new StringBuilder()
				.append(formatTimestamp(secondSession.startTime))
				.append("-");
		String endTime = formatTimestamp(secondSession.endTime)
				.split(" ")[1];
		this.dateView.setText(dateText.append(endTime).toString());

		secondLoaded = true;
		if (secondSession != null) {
			adapter = new SecKillAdapter(this, secondSession, listView,
					11, isSnapUp);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			listView.postInvalidate();

			if (secondCountdownTimer != null)
				secondCountdownTimer.cancel();
			secondCountdownTimer = new Timer();
			secondCountdownTimer.schedule(new SecKillEndTimerTask(this), new Date(), 1000L);
		}
	}

	public final void showProgressDialog() {
		if (progressDialog == null)
			progressDialog = new ProgressDialog(this);
		// Created lazily and reused; the message is two string resources joined by a comma.
		progressDialog.setMessage(new StringBuilder()
				.append(getString(R.string.sk_loading))
				.append(",")
				.append(getString(R.string.sk_misson_numbertip))
			.toString());
		progressDialog.show();
	}

	private void loadSecKillData() {
		loadState = 0;
		// When offline, the empty view is shown, any progress dialog is cancelled and the shared
		// network error dialog appears; no thread starts.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			//网络失败信息
			emptyView.setVisibility(View.VISIBLE);
			if (progressDialog != null)
				progressDialog.cancel();
			NetworkUtils.showErrorDialog(this);
		} else {
			String str;
			if (useAppService) {
				str = getString(R.string.app_request_service);
			}
			else {
				str = getString(R.string.web_request_service);
			}
			Thread t = new Thread(new LoadSecKillDataTask(this, str));
            t.start();
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_index;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bundle bundle;
		// Result 1111 from request 0 closes this screen, while 1111 from any other request code
		// submits pendingGoodsId again with SecKill "11" and count "1". Results 4422 and 6666
		// finish the screen, and 9999 finishes it too unless it came from request 0, which
		// reloads. Any other result code leaves the screen as it is.
		if (resultCode == 1111) {
			if (requestCode == 0)
				SecKillActivity.this.finish();
			else {
				Intent intent = new Intent();
				bundle = new Bundle();
				intent.setClass(this, SubmitOrderActivity.class);
				bundle.putString("SecKill", "11");
				bundle.putString("goodsId", this.pendingGoodsId);
				bundle.putString("goodscount", "1");
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);
				this.pendingGoodsId = null;
			}
		} else if ((resultCode == 4422) || (resultCode == 9999) || (resultCode == 6666))
			if ((requestCode == 0) && (resultCode == 9999)) {
				showProgressDialog();
				loadSecKillData();
			} else
				SecKillActivity.this.finish();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		switch(v.getId()) {
		case R.id.sk_back_button:
			SecKillActivity.this.finish();
			break;
		case R.id.skillguide_button:
			intent.setClass(this, SkillGuideActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.first_tab_button://tab 1
			// Acts only on a real tab change. Already loaded items are shown again through message
			// 100; with no items, it reloads.
			if (currentTab != 1) {
				currentTab = 1;
				showProgressDialog();
				firstTabHint.setVisibility(View.VISIBLE);
				secondTabHint.setVisibility(View.GONE);
				firstTabButton.setTextColor(Color.WHITE);
				secondTabButton.setTextColor(Color.rgb(0x51, 0x51, 0x51));
				
				firstTabImage.setBackgroundResource(R.drawable.skill_tabwhite);
				secondTabImage.setBackgroundResource(R.drawable.skill_tabluse);
				firstTabBg.setBackgroundResource(R.drawable.skill_white);
				secondTabBg.setBackgroundResource(R.drawable.skill_luse);
				listLayout.setVisibility(View.VISIBLE);
				listLayout.postInvalidate();
				secondTabActive = false;
				if (firstSession != null && firstSession.items != null && firstSession.items.size() > 0) {
		            this.handler.sendMessage(this.handler
					                			.obtainMessage(100));
				} else {
					loadSecKillData();
				}
			}
			break;
		case R.id.second_tab_button:// 第二场秒杀
			if (currentTab != 2) {
				currentTab = 2;
				showProgressDialog();
				firstTabHint.setVisibility(View.GONE);
				secondTabHint.setVisibility(View.VISIBLE);
				firstTabButton.setTextColor(Color.rgb(0x51, 0x51, 0x51));
				secondTabButton.setTextColor(Color.WHITE);
				firstTabImage.setBackgroundResource(R.drawable.skill_tabwhian);
				secondTabImage.setBackgroundResource(R.drawable.skill_tabluhuang);
				firstTabBg.setBackgroundResource(R.drawable.skill_whian);
				secondTabBg.setBackgroundResource(R.drawable.skill_luhuang);
				secondTabActive = true;
				if (secondSession != null && secondSession.items != null && secondSession.items.size() > 0) {
					pendingItemId = secondSession.itemId;
					try {
						// curTime is server time in seconds, and the offset is recomputed on each
						// switch to tab 2.
						Calendar calendar = Calendar.getInstance();
						calendar.setTimeInMillis(Long
								.parseLong(secondSession.curTime) * 1000L);
						SecKillActivity.timeDiffMillis = (calendar.getTime().getTime() - new Date()
								.getTime());
					} catch (Exception exception) {
						exception.printStackTrace();
					}
		            this.handler.sendMessage(this.handler
		                						.obtainMessage(110));
				} else {
					// With no second-session items, the list is hidden and the empty view shown
					// before message 101 is posted.
					listLayout.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
		            emptyView.setVisibility(View.VISIBLE);
		            this.handler.sendMessage(this.handler
							.obtainMessage(101));
				}
			}
			break;
		default:
			// Other clicks are taken to be items whose tag is a SecKillItem; a view without a tag
			// returns here.
			selectedItem = (SecKillItem) v.getTag();
			if ((selectedItem == null) || ("".equals(selectedItem))) {
				return;
			}
			
			// A missing or empty username in the "user" preferences means not logged in; the
			// dialog offers only a login button.
			if ("".equals(userPrefs.getString("username", ""))) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("提示信息");
				builder.setMessage("您还没有登录，请登录后再购买！");
				
				SecKillLoginClickListener listener = new SecKillLoginClickListener(this);
				
				builder.setNegativeButton("去登录", listener);
				builder.show();
				return;
			}
			if ((selectedItem == null) || ("".equals(selectedItem)))
				return;
			ShopCartItem shopCartItem = new ShopCartItem();
			shopCartItem.goodsId = selectedItem.itemId;
			shopCartItem.goodsName = selectedItem.name;
			shopCartItem.goodsAmount = "1";

			shopCartItem.privilege = selectedItem.activityPrice;
			shopCartItem.brandName = "0";
			shopCartItem.sumPrice = selectedItem.activityPrice;
			// isSecKill is "yes" in flash-sale mode and "no" in snap-up mode.
			if (!isSnapUp) {
				intent.putExtra("isSecKill","yes");
			}else {
				intent.putExtra("isSecKill","no");
			}
			intent.putExtra("itemId", selectedItem.itemId);
			StatsFacade.trackClickEvent(this, "1|" + selectedItem.name +  "|" + selectedItem.itemId + "|1");
			intent.setClass(this,SubmitOrderActivity.class);
			// Uses request code 0, so the result comes back through the requestCode == 0 branches
			// of onActivityResult.
			startActivityForResult(intent, 0);
			
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.seckill);
		//获取分辨率
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		titleView = (TextView) findViewById(R.id.skillmaintitle);
		
		firstTabBg = (LinearLayout) findViewById(R.id.first_tab_bg);
		secondTabBg = (LinearLayout) findViewById(R.id.second_tab_bg);
		firstTabBg.setOnClickListener(this);
		secondTabBg.setOnClickListener(this);
		this.firstTabImage = ((ImageView) findViewById(R.id.first_tab_image));
		this.secondTabImage = ((ImageView) findViewById(R.id.second_tab_image));
		this.handler.sendEmptyMessage(106);
		this.prefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		
		backButton = (TextView) findViewById(R.id.sk_back_button);
		skillGuideButton = (TextView) findViewById(R.id.skillguide_button);
		firstTabButton = (TextView) findViewById(R.id.first_tab_button);
		secondTabButton = (TextView) findViewById(R.id.second_tab_button);
		listView = (ListView) findViewById(R.id.list_sk);
		dateView = (TextView) findViewById(R.id.sk_session_date);
		firstTabHint = (TextView) findViewById(R.id.sk_hint);
		secondTabHint = (TextView) findViewById(R.id.sk_hint2);
		emptyView = (TextView) findViewById(R.id.sk_empty);
		listLayout = (LinearLayout) findViewById(R.id.skv_layout);

		backButton.setOnClickListener(this);
		firstTabButton.setOnClickListener(this);
		secondTabButton.setOnClickListener(this);
		skillGuideButton.setOnClickListener(this);
		dateView.setOnClickListener(this);
		listLayout.setOnClickListener(this);
		firstTabHint.setOnClickListener(this);
		secondTabHint.setOnClickListener(this);
		emptyView.setOnClickListener(this);
		emptyView.setVisibility(View.GONE);
		listView.setOnItemClickListener(new SecKillItemClickListener(this));
		listLayout.setVisibility(View.VISIBLE);
		// Without extras nothing is loaded and isSnapUp stays false; the tabs can still trigger
		// loads later.
		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().getString("itemId") != null 
					&& ! "".equals(getIntent().getExtras().getString("itemId"))) {
				itemId = getIntent().getExtras().getString("itemId");
				isSnapUp = getIntent().getExtras().getBoolean("isSnapUpTime");
			}
			// Snap-up mode retitles the screen and hides the guide button; both modes then load
			// the data.
			if (isSnapUp) {
	    		StatsFacade.trackDirectEventAt(this, "限时抢购", "SnappingUpTimeActivity");
	    		System.out.println("  +++++++********   限时抢购  " + isSnapUp);
	    		titleView.setText("限时抢购");
	    		skillGuideButton.setVisibility(View.GONE);
	    	} else {
	    		StatsFacade.trackDirectEvent((Context) this, "秒杀");
	    		System.out.println("  +++++++********   秒杀  " + isSnapUp);
	    	}
			loadSecKillData();
		}
	}

	@Override
	protected void onDestroy() {
		// The timers are cancelled because their threads would otherwise keep ticking after the
		// activity is gone.
		destroyed = true;
		if (firstCountdownTimer != null)
			firstCountdownTimer.cancel();
		if (secondCountdownTimer != null)
			secondCountdownTimer.cancel();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Each return to this activity reloads the sessions, except for the one return right after
		// resumeFromOrder was set.
		if (resumeFromOrder) {
			resumeFromOrder = false;
			return;
		}
		showProgressDialog();
		loadSecKillData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
