/*
 * Runs the checkout screen. It collects the cart lines or a single seckill item, has
 * ApiClient.writeOrder fill the shared CheckoutResponse, and gets the result back through the
 * handler, after which bindCheckoutInfo and showChargeInfo copy it onto the views. Address,
 * payment, delivery, invoice, message and deduction sub-screens all start with request code 111,
 * and each reply is told apart by its result code and written into ApiClient's static fields. Both
 * submit buttons post message 166, confirmOrder passes the order to ApiClient.confirmOrder, and
 * onOrderSubmitted and trackOrder finish the flow. The cart state lives in ApiClient statics, so a
 * back press or the clear button resets them.
 */
package com.britenix.android.yemaijiu;

import analytics.StatsFacade;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.britenix.a.order.OrderInfo;
import com.britenix.a.order.OrderItem;
import com.britenix.a.order.OrderManager;
import com.britenix.android.yemaijiu.adapter.StockOutAdapter;
import com.britenix.android.yemaijiu.data.AddressInfo;
import com.britenix.android.yemaijiu.data.CheckoutResponse;
import com.britenix.android.yemaijiu.data.OrderPromotionResponse;
import com.britenix.android.yemaijiu.data.ChargeInfo;
import com.britenix.android.yemaijiu.others.MyStockOutListView;
import com.britenix.android.yemaijiu.others.Pair;
import com.britenix.android.yemaijiu.others.ShopCartDbHelper;
import com.britenix.android.yemaijiu.others.ShopCartItem;
import com.britenix.android.yemaijiu.tools.ApiClient;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;

/**
 * The static helpers take the activity as an explicit argument and read its package-private
 * fields, so code outside an instance method can drive the dialogs and the binding steps.
 */
public class SubmitOrderActivity extends YeMaiJiuBaseActivity {
	private TextView clearButton;
	private TextView submitButton;
	private TextView confirmButton;

	private TextView tipView;// 活动提示信息
	private TextView orderTotalView;
	private TextView invoiceView;// 发票显示
	private TextView messageView;// 留言
	private TextView discountHintView;// 折扣抵扣提示信息

	private RelativeLayout invoiceLayout;
	private RelativeLayout messageLayout;
	private RelativeLayout discountLayout;
	private RelativeLayout addressLayout;
	private RelativeLayout payTypeLayout;
	private RelativeLayout deliverTimeLayout;

	private ScrollView scrollView;
	private MyStockOutListView itemListView;
	private StockOutAdapter orderAdapter;// 订单商品信息

	TextView addressNameView;// 客户姓名显示
	TextView addressPhoneView;// 联系方式显示
	TextView addressDetailView;// 收货地址显示
	TextView payTypeView;// 付款方式显示
	Pair payType;
	TextView deliverTimeView;// 发货时间显示
	Pair deliverTime;

	private TextView goodsAmountView;// 商品金额显示
	private TextView discountView;// 折扣显示
	private TextView shippingFeeView;// 运费显示
	private TextView couponView;// 优惠券
	private TextView balanceView;// 余额
	private TextView pointsView;// 积分
	private TextView giftCardView;// 礼品卡
	private TextView finalPayView;// 应付金额

	/**
	 * Starts false. It changes only when the invoice screen returns result 504, and invoiceTitle
	 * is sent back to that screen as its current value.
	 */
	private boolean invoiceRequested = false;// 是否需要发票
	private String invoiceTitle = "";
	private String message;// 留言信息

	ShopCartDbHelper shopCarDb;
	SharedPreferences cartPrefs;
	SharedPreferences userPrefs;
	String contactName;// 收货人
	String contactMobile;// 联系电话
	protected String contactAddress;// 收货地址
	ArrayList payTypeList;// 付款方式list
	ArrayList deliverTimeList;// 配送方式list
	ArrayList couponList;// 优惠券list

	ApiClient orderService;
	CheckoutResponse submitOrderInfo = null;// 获取提交订单
	OrderPromotionResponse submitResult;// 提交订单返回信息

	protected ArrayList giftList;

	/**
	 * Values used here: 0 before any load, and 1 once the seckill load thread has started. When it
	 * is 2, loadOrderData takes the cart path without a progress dialog and sets it to 3, and
	 * showErrorOrReload reloads instead of asking.
	 */
	int submitState = 0;// 订单状态
	String errorMessage = "";
	ProgressDialog progressDialog = null;
	boolean destroyed = false;
	/**
	 * Preselected row of the deduction dialog. 0 is the points entry.
	 */
	int deductionIndex = 0;
	/**
	 * Stays empty unless the first regular cart line has an itemType other than "" or "0". A
	 * non-empty value also removes the gift-card choice from the deduction dialog.
	 */
	private String firstItemType = "";
	/**
	 * Set from ChargeInfo.realAmount in showChargeInfo and reported as the order amount in
	 * trackOrder. If it was never set, that report is "0.0".
	 */
	float totalAmount;

	/**
	 * Receives the replies from writeOrder and confirmOrder, plus the submit message 166 posted by
	 * onClick.
	 */
	final Handler handler = new SubmitOrderHandler(this);
	/** Switch to the fixed test URLs instead of the string resources. */
	static boolean testMode;

	@Override
	protected void onStart() {
		super.onStart();
		// onStart also runs after each sub-screen returns, so this event is counted on every
		// return as well as on first entry.
		StatsFacade.trackDirectEvent((Context) this, "结算中心");
	}

	String secKillFlag;
	String itemId;
	String secKillNum;
	private ArrayList cartItems;;

	/**
	 * Picks one of two paths. A non-empty isSecKill extra, while submitState is not 2, selects the
	 * seckill load; anything else builds the list from the ApiClient cart statics and requests
	 * checkout data.
	 */
	final void loadOrderData() {
		secKillFlag = getIntent().getStringExtra("isSecKill");

		if (!(secKillFlag == null || "".equals(secKillFlag))
				&& submitState != 2) {
			// Only state 0 starts a load, so a repeated call while state is 1 does not start a
			// second thread.
			if (submitState == 0) {
				itemId = getIntent().getStringExtra("itemId");
				secKillNum = getIntent().getStringExtra("seckillnum");
				if (secKillNum == null || "".equals(secKillNum)) {
					// A missing or empty seckill quantity extra defaults to one piece.
					secKillNum = "1";
				}
				// With no item id the method does nothing: no dialog, no thread, and submitState
				// stays 0.
				if (itemId == null || "".equals(itemId)) {
					// 秒杀商品id为空
				} else {
					submitState = 1;
					progressDialog = new ProgressDialog(this);
					progressDialog.setMessage("正在更新数据,请稍候……");
					progressDialog.show();
					new Thread(new CartLoadRunnable(this)).start();

				}
			}

		} else {
			/**
			 * 设置布局参数
			 */
			itemListView.listWidth = di.widthPixels;
			// A new list on each call keeps repeated loads from duplicating lines. The order is
			// regular items, then presents, then add-buy items.
			cartItems = new ArrayList();
			if (ApiClient.items != null && ApiClient.items.size() > 0) {
				Log.e("OrderCenterHelp.items==", ApiClient.items.size()
						+ "");
				cartItems.addAll(ApiClient.items);
			}
			if (cartItems != null && cartItems.size() > 0) {
				Log.e("carList==", cartItems.size() + "");
				Log.e("itemtype", ((ShopCartItem) cartItems.get(0)).goodsName
						+ ((ShopCartItem) cartItems.get(0)).goodsId
						+ ((ShopCartItem) cartItems.get(0)).itemType);
				// Only the first regular item is checked, and before presents and add-buys are
				// appended. For example, itemType "2" stores "2" and changes the hint text, while
				// "0" leaves firstItemType empty.
				if (!"".equals(((ShopCartItem) cartItems.get(0)).itemType)
						&& !"0".equals(((ShopCartItem) cartItems.get(0)).itemType)) {
					firstItemType = ((ShopCartItem) cartItems.get(0)).itemType;
					discountHintView.setText("余额,也买券或积分");
				}
			}
			if (ApiClient.presentItems != null
					&& ApiClient.presentItems.size() > 0) {
				Log.e("OrderCenterHelp.presentItems==",
						ApiClient.presentItems.size() + "");
				cartItems.addAll(ApiClient.presentItems);
			}
			if (ApiClient.addBuyItems != null
					&& ApiClient.addBuyItems.size() > 0) {
				Log.e("OrderCenterHelp.addBuyItems==",
						ApiClient.addBuyItems.size() + "");
				cartItems.addAll(ApiClient.addBuyItems);
			}

			// 初始化数据库--显示商品
			userPrefs = getSharedPreferences("user", MODE_PRIVATE);
			// Fixed height of 123 per row, scaled. For example, 3 lines at scaledDensity 2.0 give
			// 738 pixels; the int cast drops any fraction.
			itemListView.listHeight = (int) (cartItems.size()
					* 123 * di.scaledDensity);
			orderAdapter = new StockOutAdapter(
					this, cartItems, itemListView );
			itemListView.setAdapter(orderAdapter);
			scrollView.scrollTo(0, 0);
			// When state is 2 this reload shows no progress dialog and moves the state to 3.
			if (submitState != 2) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("正在更新数据,请稍候……");
				progressDialog.show();
			} else {
				submitState = 3;
			}
			// writeOrder fills the shared CheckoutResponse instance and reports back through the
			// handler, which is why the same object is kept in submitOrderInfo for later binding.
			submitOrderInfo = CheckoutResponse.getInstance();
			orderService = ApiClient.getInstance();
			// 获取订单相关信息
			orderService.writeOrder(this, handler, submitOrderInfo);
		}

	}

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_cart;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every sub-screen is started with request 111, so only the result code tells which screen
		// answered.
		if (requestCode == 111) {
			if (resultCode == 501) {
				// Besides updating the three address views, the new address goes into
				// ApiClient.address, and writeOrder runs again with the same handler and response
				// object.
				ApiClient.address = (AddressInfo) data
						.getSerializableExtra("addressdetail");
				addressNameView.setText(ApiClient.address.name); // 设置收货人
				addressPhoneView.setText(ApiClient.address.phone); // 设置联系电话
				addressDetailView.setText(ApiClient.address.address); // 设置收货地址
				orderService.writeOrder(this, handler, submitOrderInfo);

			} else if (resultCode == 502) {
				payType = (Pair) data.getSerializableExtra("payType");
				// Pair.first is the id sent with the order; Pair.second is the text shown and kept
				// in payTypeText.
				ApiClient.paytypeId = payType.first;
				payTypeView.setText(payType.second);
				payTypeText = payType.second;
			} else if (resultCode == 503) {
				// The delivery choice comes back under the "payTime" key.
				deliverTime = (Pair) data.getSerializableExtra("payTime");
				ApiClient.deliverTime = deliverTime.first;
				deliverTimeView.setText(deliverTime.second);
			} else if (resultCode == 504) {
				invoiceRequested = data.getBooleanExtra("isInvoice", false);
				// A requested invoice stores type "0" with its title. Declining stores type "-1"
				// and clears both the info and the view.
				if (invoiceRequested) {
					invoiceTitle = data.getStringExtra("invoice");
					ApiClient.invoiceType = "0";
					ApiClient.invoiceInfo = invoiceTitle;
					invoiceView.setText(invoiceTitle);
				} else {
					ApiClient.invoiceType = "-1";
					ApiClient.invoiceInfo = "";
					invoiceView.setText("");
				}
			} else if (resultCode == 505) {
				message = data.getStringExtra("message");
				ApiClient.remark = message;
				messageView.setText(message);
			} else if (resultCode == 506) {
				// showChargeInfo ignores a null ChargeInfo. The hint still turns red either way.
				ChargeInfo userInfo = (ChargeInfo) data
						.getSerializableExtra("chargeInfo");
				showChargeInfo(userInfo);// 计算折扣后展示结果
				discountHintView.setTextColor(Color.RED);

			} else if (resultCode == 510) {
				// Results 510 and 511 are handled exactly as 506: refresh amounts when a
				// ChargeInfo came back, and turn the hint red in any case.
				ChargeInfo userInfo = (ChargeInfo) data
						.getSerializableExtra("chargeInfo");
				if (userInfo != null) {
					showChargeInfo(userInfo);// 计算折扣后展示结果
				}
				discountHintView.setTextColor(Color.RED);
			} else if (resultCode == 511) {
				ChargeInfo userInfo = (ChargeInfo) data
						.getSerializableExtra("chargeInfo");
				if (userInfo != null) {
					showChargeInfo(userInfo);// 计算折扣后展示结果
				}
				discountHintView.setTextColor(Color.RED);
			}

		}

	}

	@Override
	public void onClick(View v) {
		// A fresh Intent and Bundle are built on each click, so no extras carry over from an
		// earlier click.
		super.onClick(v);
		Intent intent;
		Bundle bundle;
		intent = new Intent();
		bundle = new Bundle();
		switch (v.getId()) {
		case R.id.title_clear:
			ApiClient.getInstance();
			// Clearing ApiClient's static order state before finish keeps the next checkout from
			// seeing this one's address, choices or items; the back key does the same.
			ApiClient.reset();
			finish();
			break;
		case R.id.address_rl:
			// Tells the address screen it was opened from checkout rather than from the settings
			// menu.
			intent.putExtra("isFromMore", false);
			intent.putExtras(bundle);
			intent.putExtra("fromId", "结算中心");
			intent.setClass(SubmitOrderActivity.this,
					AddressManageActivity.class);
			startActivityForResult(intent, 111);
			break;
		case R.id.payType_rl:
			// Both the full option list and the current choice are sent so the picker can mark the
			// selected one.
			bundle.putSerializable("paytypeList", payTypeList);
			bundle.putSerializable("currentPay", payType);
			intent.putExtras(bundle);
			intent.setClass(SubmitOrderActivity.this, PayMethodActivity.class);
			startActivityForResult(intent, 111);
			break;
		case R.id.deliverTime_rl:
			bundle.putSerializable("deliverTimeList", deliverTimeList);
			bundle.putSerializable("currentPayTime", deliverTime);
			intent.putExtras(bundle);
			intent.setClass(SubmitOrderActivity.this, PayTimeActivity.class);
			startActivityForResult(intent, 111);
			break;
		case R.id.invoice_rl:
			intent.putExtra("invoice", invoiceTitle);
			intent.setClass(SubmitOrderActivity.this, InivoiceActivity.class);
			startActivityForResult(intent, 111);
			break;
		case R.id.message_rl:
			intent.putExtra("message", message);
			intent.setClass(SubmitOrderActivity.this, MessageActivity.class);
			startActivityForResult(intent, 111);
			break;
		case R.id.discount_rl:
			// 折扣抵扣
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("折扣券列表");
			// The names and deductionActivity are index-aligned: position 0 points, 1 balance, 2
			// coupon, 3 gift card. With firstItemType set, only three names are offered, so the
			// gift-card row cannot be picked.
			String[] deductionNames = new String[] { "积分抵扣", "余额抵扣","也买券抵扣", "礼品卡抵扣" };
			if (!"".equals(firstItemType)) {
				deductionNames = new String[] { "积分抵扣", "余额抵扣", "也买券抵扣" };
			}
			Class[] deductionActivity = {
					PointsDeductionActivity.class,
					BalanceDeductionActivity.class,
					YesmywineTicketDeductionActivity.class,
					CarDeductionRollActivity.class};
			// The listener gets the class array so the chosen row index can select which deduction
			// screen to open.
			builder.setSingleChoiceItems(deductionNames, deductionIndex,
					new PaymentMethodDialogListener(this, deductionActivity)).setPositiveButton(
					"取消", null);
			builder.show();
			break;

		case R.id.Btn_confirm:
		// Both buttons post message 166 instead of submitting directly, so the submit runs through
		// the handler.
		case R.id.Btn_submit:
			// 提交订单
			handler.sendEmptyMessage(166);
			StatsFacade.trackClickEvent(this,"提交订单");
			break;
		default:
			break;
		}
	}

	String payTypeText;

	/**
	 * Writes every amount from the ChargeInfo through formatPrice, prefixing deductions with "-"
	 * and freight with "+".
	 */
	private void showChargeInfo(ChargeInfo userInfo) {
		if (userInfo != null) {
			orderTotalView.setText(NetworkUtils.formatPrice(userInfo.realAmount)); // 应付金额
			if (userInfo.realAmount != null) {
				// totalAmount changes only when realAmount is present; otherwise the previous
				// value stays for trackOrder.
				totalAmount = Float.parseFloat(userInfo.realAmount);
			}

			goodsAmountView
					.setText(NetworkUtils.formatPrice(userInfo.totalAmount)); // 商品金额
			discountView.setText("-"
					+ NetworkUtils.formatPrice(userInfo.couponAmount)); // 折扣
			shippingFeeView.setText("+"
					+ NetworkUtils.formatPrice(userInfo.freightAmount)); // 运费
			couponView.setText("-"
					+ NetworkUtils.formatPrice(userInfo.ymCouponAmount)); // 优惠券抵用额
			balanceView.setText("-"
					+ NetworkUtils.formatPrice(userInfo.ymAccountAmount)); // 余额
			pointsView
					.setText("-" + NetworkUtils.formatPrice(userInfo.scoreAmount)); // 积分
			giftCardView.setText("-"
					+ NetworkUtils.formatPrice(userInfo.presentCardAmount)); // 礼品卡
			finalPayView.setText(NetworkUtils.formatPrice(userInfo.realAmount)); // 应付金额
		}
		// The activity tip comes from the checkout response, not from the ChargeInfo, so it runs
		// even when userInfo is null. An empty message leaves the old tip in place.
		if (submitOrderInfo != null && submitOrderInfo.activityMessage != null
				&& !"".equals(submitOrderInfo.activityMessage)) {
			tipView.setText(submitOrderInfo.activityMessage);
		}

	}

	static void showRetryDialog(SubmitOrderActivity activity, String text) {
		// This dialog and the next share title and cancel button and differ only in the listener
		// run by the retry button.
		new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage(text)
				.setPositiveButton("重试", new SubmitOrderCancelListener(activity))
				.setNegativeButton("取消", null).show();
	}

	static void showResubmitDialog(SubmitOrderActivity activity, String text) {
		new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage(text)
				.setPositiveButton("重试", new SubmitOrderRefreshListener(activity))
				.setNegativeButton("取消", null).show();
	}

	static void showErrorOrReload(SubmitOrderActivity activity) {
		// Uses the errorMessage stored on the activity. In state 2 it skips the prompt and calls
		// loadOrderData directly.
		if (activity.submitState != 2) {
			new AlertDialog.Builder(activity).setTitle("温馨提示")
					.setMessage(activity.errorMessage)
					.setPositiveButton("重试", new SubmitOrderRetryListener(activity))
					.setNegativeButton("取消", null).show();
		} else {
			activity.loadOrderData();
		}
	}

	static void showNoticeDialog(SubmitOrderActivity activity, String text) {
		// The notice text itself is logged as a click event before the single-button dialog is
		// shown.
		StatsFacade.trackClickEvent(activity, text);
		new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage(text)
				.setNegativeButton("确定", null).show();
	}

	// 将获取到的结算信息显示到界面
	static void bindCheckoutInfo(SubmitOrderActivity activity) {
		// The assignment runs before the test, so a response without an address also sets
		// ApiClient.address to null, clearing any earlier one.
		if ((ApiClient.address = activity.submitOrderInfo.address) != null) {
			activity.addressNameView.setText(ApiClient.address.name);
			activity.addressPhoneView.setText(ApiClient.address.phone);
			activity.addressDetailView.setText(ApiClient.address.address);
		}
		activity.payTypeList = activity.submitOrderInfo.payTypes;
		if (activity.payTypeList != null && activity.payTypeList.size() > 0) {
			// The first entry becomes the default choice. For example, a list whose first Pair has
			// first "1" sets paytypeId to "1" until the user picks another.
			activity.payType = (Pair) activity.payTypeList.get(0);
			ApiClient.paytypeId = activity.payType.first;
			activity.payTypeView.setText(activity.payType.second);
			activity.payTypeText = activity.payType.second;
		}
		activity.deliverTimeList = activity.submitOrderInfo.deliverTimes;
		if (activity.deliverTimeList != null && activity.deliverTimeList.size() > 0) {
			activity.deliverTime = (Pair) activity.deliverTimeList.get(0);
			ApiClient.deliverTime = activity.deliverTime.first;
			activity.deliverTimeView.setText(activity.deliverTime.second);
		}
		// The three contact fields are filled from the payCenter fields exactly as written here.
		if (activity.submitOrderInfo.payCenter != null) {
			activity.contactMobile = activity.submitOrderInfo.payCenter.conversionRatio;
			activity.contactName = activity.submitOrderInfo.payCenter.score;
			activity.contactAddress = activity.submitOrderInfo.payCenter.balance;
		}
		// The coupon list, bound cards, used cards and charge are copied only when present, so
		// missing parts of the response keep their earlier values.
		if (activity.submitOrderInfo.ymCoupons != null) {
			activity.couponList = activity.submitOrderInfo.ymCoupons;
		}
		if (activity.submitOrderInfo.boundPresentCards != null) {
			activity.giftList = activity.submitOrderInfo.boundPresentCards;
		}
		if (activity.submitOrderInfo.usedPresentCards != null) {
			ApiClient.presentCardList = activity.submitOrderInfo.usedPresentCards;
		}
		if (activity.submitOrderInfo.charge != null) {
			activity.showChargeInfo(activity.submitOrderInfo.charge);
		}
	}

	static void confirmOrder(SubmitOrderActivity activity) {
		// Submission needs an address with a non-empty itemId; otherwise only the warning dialog
		// appears.
		if (ApiClient.address != null && !ApiClient.address.itemId.equals("")) {
			// The loading dialog is reused when one exists, so the same dialog can show the load
			// message and then the submit message.
			if (activity.progressDialog == null) {
				activity.progressDialog = new ProgressDialog(activity);
			}
			activity.progressDialog.setMessage("正在提交订单,请稍候...");
			activity.progressDialog.show();
			// A fresh response object is filled by ApiClient.confirmOrder and read later by
			// onOrderSubmitted and trackOrder.
			activity.submitResult = new OrderPromotionResponse();
			activity.orderService.confirmOrder(activity, activity.handler, activity.submitResult);
		} else {
			new AlertDialog.Builder(activity).setTitle("温馨提示")
					.setMessage("收货地址不能为空。")
					.setNegativeButton("确定", null).show();
		}
	}

	static void onOrderSubmitted(SubmitOrderActivity activity) {
		// The runnable starts on its own thread before the cart is cleared and before this screen
		// finishes.
		new Thread(new SubmitOrderLoadRunnable(activity)).start();
		// 普通订单提交后清空购物车
		if (activity.secKillFlag == null || "".equals(activity.secKillFlag)) {
			// For regular orders the stored cart count is set to 0 and every row of the shopcar
			// table is deleted. A seckill order leaves the cart untouched.
			activity.cartPrefs = activity.getSharedPreferences("user", MODE_PRIVATE);
			activity.cartPrefs.edit().putInt("shopcartnum", 0).commit();
			if (activity.shopCarDb == null) {
				activity.userPrefs = activity.getSharedPreferences("user", MODE_PRIVATE);
				activity.shopCarDb = new ShopCartDbHelper(activity, activity.userPrefs);
			}
			SQLiteDatabase writableDatabase = activity.shopCarDb.getWritableDatabase();
			writableDatabase.delete("shopcar", null, null);
			writableDatabase.close();
			// the add-buy items the cart keeps in memory go with the rows
			IndexActivity.shopcarGoods.clear();
			if (activity.shopCarDb.database != null) {
				activity.shopCarDb.database.close();
			}
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderInfo", activity.submitResult.order);
		bundle.putSerializable("promotionList", activity.submitResult.promotions);
		Intent intent;
		// Payment id "3" opens the online-payment success screen; any other id opens the plain
		// success screen. Both receive the order and the promotion list.
		if ("3".equals(ApiClient.paytypeId)) {
			intent = new Intent(activity, SubmitOrderOKOnlineActivity.class);
		} else {
			intent = new Intent(activity, SubmitOrderOkActivity.class);
		}
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// Finishing here keeps back from returning to a checkout that has already been submitted.
		activity.finish();
	}

	/**
	 * Builds an OrderInfo from the address and all three ApiClient item lists, saves it and
	 * submits it through OrderManager, then logs one pipe-joined summary event.
	 */
	static void trackOrder(SubmitOrderActivity activity) {
		OrderInfo orderInfo = new OrderInfo();
		if (ApiClient.address != null) {
			// Every address field is stored as "" when null, so OrderInfo receives no null strings
			// from the address.
			orderInfo.setAddress(ApiClient.address.address == null ? "" : ApiClient.address.address);
			orderInfo.setCellPhone(ApiClient.address.phone == null ? "" : ApiClient.address.phone);
			orderInfo.setCity(ApiClient.address.city == null ? "" : ApiClient.address.city);
			orderInfo.setCounty(ApiClient.address.area == null ? "" : ApiClient.address.area);
			orderInfo.setProvince(ApiClient.address.province == null ? "" : ApiClient.address.province);
			orderInfo.setFullName(ApiClient.address.name == null ? "" : ApiClient.address.name);
		}
		orderInfo.setOrderMessage("订单提交成功");
		orderInfo.setOrderId(activity.submitResult.order.itemId == null ? ""
				: activity.submitResult.order.itemId);
		String userName = activity.getSharedPreferences("user", MODE_PRIVATE).getString("username", "");
		orderInfo.setUsername(userName);
		ArrayList itemList = new ArrayList();
		ArrayList activityTypeList = new ArrayList();
		if (ApiClient.items != null && ApiClient.items.size() > 0) {
			// Each item is appended to itemList and activityTypeList together, so both lists stay
			// index-aligned for formatShopcarItems.
			for (ShopCartItem item : (ArrayList<ShopCartItem>) ApiClient.items) {
				if (item != null) {
					OrderItem orderItem = new OrderItem();
					orderItem.setCode(item.goodsId == null ? "" : item.goodsId);
					orderItem.setColor("");
					orderItem.setName(item.goodsName == null ? "" : item.goodsName);
					// Regular goods report privilege, while presents and add-buy items report
					// weight. A missing price becomes "0.0" and a missing quantity becomes
					// "1".
					orderItem.setPrice(item.privilege == null ? "0.0" : item.privilege);
					orderItem.setQuantity(item.goodsAmount == null ? "1" : item.goodsAmount);
					orderItem.setSize("");
					// 秒杀订单的商品使用默认类型
					if (activity.secKillFlag != null && !"".equals(activity.secKillFlag)) {
						if ("yes".equals(activity.secKillFlag)) {
							activityTypeList.add(item.itemType == null ? "1023" : item.itemType);
						} else {
							activityTypeList.add(item.itemType == null ? "1022" : item.itemType);
						}
					} else {
						activityTypeList.add(item.itemType == null ? "" : item.itemType);
					}
					itemList.add(orderItem);
				}
			}
		}
		if (ApiClient.presentItems != null && ApiClient.presentItems.size() > 0) {
			for (ShopCartItem item : (ArrayList<ShopCartItem>) ApiClient.presentItems) {
				if (item != null) {
					OrderItem orderItem = new OrderItem();
					orderItem.setCode(item.goodsId == null ? "" : item.goodsId);
					orderItem.setColor("");
					orderItem.setName(item.goodsName == null ? "" : item.goodsName);
					orderItem.setPrice(item.weight == null ? "0.0" : item.weight);
					orderItem.setQuantity(item.goodsAmount == null ? "1" : item.goodsAmount);
					orderItem.setSize("");
					if (activity.secKillFlag != null && !"".equals(activity.secKillFlag)) {
						if ("yes".equals(activity.secKillFlag)) {
							activityTypeList.add(item.itemType == null ? "1023" : item.itemType);
						} else {
							activityTypeList.add(item.itemType == null ? "1022" : item.itemType);
						}
					} else {
						activityTypeList.add(item.itemType == null ? "" : item.itemType);
					}
					itemList.add(orderItem);
				}
			}
		}
		if (ApiClient.addBuyItems != null && ApiClient.addBuyItems.size() > 0) {
			for (ShopCartItem item : (ArrayList<ShopCartItem>) ApiClient.addBuyItems) {
				if (item != null) {
					OrderItem orderItem = new OrderItem();
					orderItem.setCode(item.goodsId == null ? "" : item.goodsId);
					orderItem.setColor("");
					orderItem.setName(item.goodsName == null ? "" : item.goodsName);
					orderItem.setPrice(item.weight == null ? "0.0" : item.weight);
					// Add-buy items take their quantity from origin, not from goodsAmount as the
					// other two lists do.
					orderItem.setQuantity(item.origin == null ? "1" : item.origin);
					orderItem.setSize("");
					if (activity.secKillFlag != null && !"".equals(activity.secKillFlag)) {
						if ("yes".equals(activity.secKillFlag)) {
							activityTypeList.add(item.itemType == null ? "1023" : item.itemType);
						} else {
							activityTypeList.add(item.itemType == null ? "1022" : item.itemType);
						}
					} else {
						activityTypeList.add(item.itemType == null ? "" : item.itemType);
					}
					itemList.add(orderItem);
				}
			}
		}
		// String concatenation of the float. For example, 128.5f becomes "128.5".
		orderInfo.setAmount(activity.totalAmount + "");
		orderInfo.setItems(itemList);
		OrderManager.saveOrderInfo(activity, orderInfo);
		OrderManager.getInstance().submitOrder(activity, orderInfo, userName, "");
		// Each optional field falls back to a label word when empty, and the coupon list and gift
		// cards are reported as counts. This keeps the event's field positions fixed.
		StatsFacade.trackClickEventAt(activity,
				IndexActivity.joinPipe(new String[] { activity.submitResult.order.itemId,
						ApiClient.address.name, ApiClient.address.phone,
						ApiClient.address.province, ApiClient.address.city,
						ApiClient.address.area,
						activity.payType != null ? activity.payType.second : "",
						activity.deliverTime != null ? activity.deliverTime.second : "",
						ApiClient.couponDiscount != null && !"".equals(ApiClient.couponDiscount)
								? ApiClient.couponDiscount : "折扣券",
						ApiClient.ymCouponList != null
								? ApiClient.ymCouponList.size() + "" : "也买券",
						ApiClient.scoreDiscount != null && !"".equals(ApiClient.scoreDiscount)
								? ApiClient.scoreDiscount : "积分",
						ApiClient.balanceDiscount != null && !"".equals(ApiClient.balanceDiscount)
								? ApiClient.balanceDiscount : "余额",
						ApiClient.presentCardList != null && ApiClient.presentCardList.size() > 0
								? ApiClient.presentCardList.size() + "" : "礼品卡",
						ApiClient.remark != null && !"".equals(ApiClient.remark)
								? ApiClient.remark : "留言",
						IndexActivity.formatShopcarItems(itemList, activityTypeList),
						activity.submitOrderInfo.charge.realAmount }),
				"SubmitOrderOkActivityOnClick");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, which the Android window API
		// requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.submit_order);

		/**
		 * 绑定自定义title栏 头部导航设置
		 */
		clearButton = (TextView) findViewById(R.id.title_clear);
		submitButton = (TextView) findViewById(R.id.Btn_submit);
		confirmButton = (TextView) findViewById(R.id.Btn_confirm);

		tipView = (TextView) findViewById(R.id.tip_tv);
		orderTotalView = (TextView) findViewById(R.id.total);
		invoiceView = (TextView) findViewById(R.id.invoice_tv);
		messageView = (TextView) findViewById(R.id.message_tv);
		discountHintView = (TextView) findViewById(R.id.discount_hint_tv);

		itemListView = (MyStockOutListView) findViewById(R.id.listView);
		scrollView = (ScrollView) findViewById(R.id.ScrollView);

		invoiceLayout = (RelativeLayout) findViewById(R.id.invoice_rl);
		messageLayout = (RelativeLayout) findViewById(R.id.message_rl);
		discountLayout = (RelativeLayout) findViewById(R.id.discount_rl);

		addressLayout = (RelativeLayout) findViewById(R.id.address_rl);
		// Every clickable row and button is routed to this activity's onClick, which tells them
		// apart by view id.
		addressLayout.setOnClickListener(this);
		addressNameView = (TextView) findViewById(R.id.contactName_tv);
		addressPhoneView = (TextView) findViewById(R.id.relatePhone_tv);
		addressDetailView = (TextView) findViewById(R.id.contactaddress_tv);
		payTypeLayout = (RelativeLayout) findViewById(R.id.payType_rl);
		payTypeLayout.setOnClickListener(this);
		payTypeView = (TextView) findViewById(R.id.pay_type_tv);
		deliverTimeLayout = (RelativeLayout) findViewById(R.id.deliverTime_rl);
		deliverTimeLayout.setOnClickListener(this);
		deliverTimeView = (TextView) findViewById(R.id.delivertime_tv);

		goodsAmountView = (TextView) findViewById(R.id.tproductamount);
		discountView = (TextView) findViewById(R.id.discount);
		shippingFeeView = (TextView) findViewById(R.id.postage);
		couponView = (TextView) findViewById(R.id.propsamount);
		balanceView = (TextView) findViewById(R.id.balance);
		pointsView = (TextView) findViewById(R.id.point);
		giftCardView = (TextView) findViewById(R.id.sendcardamount);
		finalPayView = (TextView) findViewById(R.id.totalamount);

		submitButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		invoiceLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		discountLayout.setOnClickListener(this);

		/**
		 * 加入各种显示数据管理器
		 */
		loadOrderData();
	}

	@Override
	protected void onDestroy() {
		// The flag is raised before the dialog is dismissed, so code that checks it sees the
		// activity as gone.
		destroyed = true;
		if (progressDialog != null && progressDialog.isShowing()) {
			// Dismissing a showing dialog here avoids leaking its window once the activity is
			// destroyed.
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			ApiClient.getInstance();
			// The back key clears ApiClient's static order state, then the default handling closes
			// the screen.
			ApiClient.reset();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
