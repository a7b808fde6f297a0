/*
 * Shows one order, identified by the "orderId" intent extra, and lets the user cancel it or pay
 * for it. Network work runs on plain threads started with this activity: detail load, cancel, pay,
 * and pay-result reporting. loadMode records which kind of request was started, and static helpers
 * that take the activity fill the views from orderDetailResponse, mark a cancel, offer a retry in
 * a given mode, or hand an XML payload to the UnionPay payment screen. onResume reads the UnionPay
 * result, maps its response code to payResultCode, and starts a thread to report it.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.unionpay.upomp.bypay.util.UPOMP;
import com.unionpay.upomp.bypay.util.Utils;
import com.britenix.android.yemaijiu.adapter.OrderAdapter;
import com.britenix.android.yemaijiu.adapter.OrderItemAdapter;
import com.britenix.android.yemaijiu.data.OrderDetailResponse;
import com.britenix.android.yemaijiu.data.PayResult;
import com.britenix.android.yemaijiu.others.MyStockOutListView;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;

import analytics.StatsFacade;

public class MyOrderDetailActivity extends YeMaiJiuBaseActivity {
	ProgressDialog progressDialog;
	/**
	 * Set to 1 before a detail load or payment and to 2 before a cancel.
	 */
	int loadMode = 1;
	/**
	 * Holds "itemId" taken from the launch intent in onCreate, before the first load starts; a
	 * missing extra is stored as null.
	 */
	HashMap requestParams = new HashMap();
	String pendingTag = "";
	boolean isDestroyed = false;
	/**
	 * Stays null until showOrderDetail copies the order's itemId; until then the pay branch of
	 * onClick returns without doing anything.
	 */
	String orderNumber = null;

	TextView couponDeductText;
	TextView pointsDeductText;
	TextView balanceDeductText;
	TextView payMethodText;
	TextView finalAmountText;

	TextView orderIdText;
	TextView statusText;

	TextView createTimeText;
	TextView paymentText;
	TextView consigneeText;
	TextView phoneText;
	TextView orderIdDetailText;
	TextView addressText;
	TextView remarkText;
	TextView invoiceText;
	TextView deliveryText;
	TextView totalPriceText;
	TextView discountText;
	TextView freightText;
	TextView payableText;
	TextView pointsText;
	TextView couponAmountText;

	TextView goodsAmountText;
	TextView discountAmountText;
	TextView giftAmountText;
	TextView shippingFeeText;

	ScrollView scrollView;
	private TextView backButton;
	TextView actionButton;

	MyStockOutListView productListView;
	MyStockOutListView packageListView;

	/**
	 * 接收用户返回的支付结果
	 */
	String payResultCode;
	String storedValue;

	PayResult orderResult;
	private AlertDialog.Builder cancelDialogBuilder;
	OrderDetailResponse orderDetailResponse;
	/** Switches to the fixed test URLs instead of the string resources. */
	static boolean useBuiltInUrls;
	static boolean useAlternateServer;


	/**
	 * Sets loadMode to 1, shows a progress dialog, then runs MyOrderDetailLoadTask on a new thread
	 * so the UI thread is not blocked.
	 */
	final void loadOrderDetail() {
		loadMode = 1;
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在更新数据,请稍候……");
		progressDialog.show();
		new Thread(new MyOrderDetailLoadTask(this)).start();
	}

	/**
	 * The retry listener receives both the activity and mode; 取消 has no listener and only closes
	 * the dialog.
	 */
	static void showRetryDialog(MyOrderDetailActivity activity, String message, int mode) {
		new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage(message)
				.setPositiveButton("重试", new MyOrderDetailDialogListener(activity, mode))
				.setNegativeButton("取消", null).show();
	}

	/**
	 * The package name is set and UPOMP is initialised before the payment intent starts; the "xml"
	 * extra carries the payment request, and the outcome is read back through UPOMP.getPayResult
	 * in onResume.
	 */
	static void startUnionPay(MyOrderDetailActivity activity, String xml) {
		Utils.setPackageName("com.britenix.android.yemaijiu");
		UPOMP.init();
		Intent payIntent = new Intent("com.britenix.android.yemaijiu4556433");
		Bundle bundle = new Bundle();
		bundle.putString("xml", xml);
		payIntent.putExtras(bundle);
		activity.startActivity(payIntent);
	}

	static void showOrderDetail(MyOrderDetailActivity activity) {
		if (activity.orderDetailResponse.orderInfo != null) {
			String status = activity.orderDetailResponse.orderInfo.status;
			// Only orders still at 待确认, 已确认 or 配货中 keep the action button; any other status hides
			// it.
			if (!status.equals("待确认") && !status.equals("已确认") && !status.equals("配货中")) {
				activity.actionButton.setVisibility(View.GONE);
			} else {
				activity.actionButton.setVisibility(View.VISIBLE);
			}
			activity.orderNumber = activity.orderDetailResponse.orderInfo.itemId;
			activity.orderIdText.setText(activity.orderDetailResponse.orderInfo.itemId);
			activity.statusText.setText(activity.orderDetailResponse.orderInfo.status);
			activity.createTimeText.setText(activity.orderDetailResponse.orderInfo.time);
			activity.paymentText.setText(activity.orderDetailResponse.orderInfo.payType);
			activity.consigneeText.setText(activity.orderDetailResponse.orderInfo.receiverName);
			activity.phoneText.setText(activity.orderDetailResponse.orderInfo.mobile);
			activity.orderIdDetailText.setText(activity.orderDetailResponse.orderInfo.itemId);
			activity.addressText.setText(activity.orderDetailResponse.orderInfo.address);
			activity.remarkText.setText(activity.orderDetailResponse.orderInfo.remark);
			// pay type "3" (online): the action button pays instead of cancelling
			if ("3".equals(activity.orderDetailResponse.orderInfo.payTypeCode)) {
				activity.actionButton.setText("立即支付");
			}
			activity.invoiceText.setText(activity.orderDetailResponse.orderInfo.invoiceInfo);
			activity.deliveryText.setText(activity.orderDetailResponse.orderInfo.deliverTime);
			if (activity.orderDetailResponse.chargeInfo != null) {
				activity.totalPriceText.setText(activity.orderDetailResponse.chargeInfo.totalAmount);
				activity.discountText.setText(activity.orderDetailResponse.chargeInfo.couponAmount);
				activity.freightText.setText(activity.orderDetailResponse.chargeInfo.freightAmount);
				activity.payableText.setText(activity.orderDetailResponse.chargeInfo.realAmount);
				activity.pointsText.setText(activity.orderDetailResponse.chargeInfo.scoreAmount);
				activity.couponAmountText.setText(activity.orderDetailResponse.chargeInfo.ymCouponAmount);
			}
		}
		// MyStockOutListView is given an explicit size: width is di.widthPixels and height is
		// goods count × 100 × di.density, e.g. 3 goods with density 1.5 gives 450.
		if (activity.orderDetailResponse.goods != null && activity.orderDetailResponse.goods.size() > 0) {
			OrderItemAdapter productAdapter = new OrderItemAdapter(activity, activity.orderDetailResponse.goods);
			activity.productListView.listWidth = activity.di.widthPixels;
			activity.productListView.listHeight = (int) (activity.orderDetailResponse.goods.size() * 100 * activity.di.density);
			activity.productListView.setAdapter(productAdapter);
		}
		if (activity.orderDetailResponse.orderTracks != null && activity.orderDetailResponse.orderTracks.size() > 0) {
			activity.packageListView.listWidth = activity.di.widthPixels;
			// Tracking rows are sized at 90 each, e.g. 4 tracks with density 2.0 gives 720; the
			// scroll then returns to the top, since filling the lists can move it.
			activity.packageListView.listHeight = (int) (activity.orderDetailResponse.orderTracks.size() * 90 * activity.di.density);
			activity.packageListView.setAdapter(new OrderAdapter(activity, activity.orderDetailResponse.orderTracks));
			activity.scrollView.smoothScrollTo(0, 0);
		}
		// Second price summary: deductions are prefixed "-" and freight "+", all passed through
		// NetworkUtils.formatPrice; gainScore is shown unformatted in payMethodText.
		if (activity.orderDetailResponse.chargeInfo != null) {
			activity.goodsAmountText.setText(NetworkUtils.formatPrice(activity.orderDetailResponse.chargeInfo.totalAmount));
			activity.discountAmountText.setText("-" + NetworkUtils.formatPrice(activity.orderDetailResponse.chargeInfo.couponAmount));
			activity.giftAmountText.setText("-" + NetworkUtils.formatPrice(activity.orderDetailResponse.chargeInfo.presentCardAmount));
			activity.shippingFeeText.setText("+" + NetworkUtils.formatPrice(activity.orderDetailResponse.chargeInfo.freightAmount));
			activity.couponDeductText.setText("-" + NetworkUtils.formatPrice(activity.orderDetailResponse.chargeInfo.ymCouponAmount));
			activity.pointsDeductText.setText("-" + NetworkUtils.formatPrice(activity.orderDetailResponse.chargeInfo.scoreAmount));
			activity.balanceDeductText.setText("-" + NetworkUtils.formatPrice(activity.orderDetailResponse.chargeInfo.ymAccountAmount));
			activity.payMethodText.setText(activity.orderDetailResponse.chargeInfo.gainScore);
			activity.finalAmountText.setText(NetworkUtils.formatPrice(activity.orderDetailResponse.chargeInfo.realAmount));
		}
	}

	static void onOrderCancelled(MyOrderDetailActivity activity) {
		// Sets the static resumeRefresh flag on MyOrderListActivity, then hides the action button
		// and shows 已取消 locally without reloading the order.
		MyOrderListActivity.resumeRefresh = true;
		activity.actionButton.setVisibility(View.GONE);
		activity.statusText.setText("已取消");
		StatsFacade.trackClickEvent(activity, activity.orderDetailResponse.orderInfo.itemId);
		new AlertDialog.Builder(activity).setTitle("温馨提示")
				.setMessage("取消订单成功!").setPositiveButton("确定", null).show();
	}

	static void cancelOrder(MyOrderDetailActivity activity) {
		// loadMode 2 marks a cancel request; OrderRefreshTask runs on a new thread behind a
		// progress dialog.
		activity.loadMode = 2;
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("正在更新数据,请稍候……");
		activity.progressDialog.show();
		new Thread(new OrderRefreshTask(activity)).start();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.myOrderDetail_backBtn) {
			finish();
		} else if (v.getId() == R.id.myOrderDetail_actionBtn) {
			// payTypeCode "3" makes the button pay, matching its 立即支付 label; any other code asks
			// for confirmation before cancelling. orderDetailResponse must already be loaded
			// before this branch runs.
			if ("3".equals(orderDetailResponse.orderInfo.payTypeCode)) {
				if (orderNumber == null)
					return;
				loadMode = 1;
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage("正在更新数据,请稍候……");
				progressDialog.show();
				new Thread(new PayTask(this)).start();

			} else {

				// The builder is reused across taps; each tap sets the title, message and both
				// buttons again before showing it.
				if (cancelDialogBuilder == null) {
					cancelDialogBuilder = new AlertDialog.Builder(this);

				}
				cancelDialogBuilder
						.setTitle("温馨提示")
						.setMessage("您确定取消订单吗?")
						.setPositiveButton("确定", new CancelConfirmListener(this));
				cancelDialogBuilder.setNegativeButton("取消", null).show();
			}
		}
	}

	@Override
	protected final int getLayoutId(){
		return R.id.footer_item_more;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.myorderdetail);
		String orderId = getIntent().getStringExtra("orderId");
		requestParams.put("itemId", orderId);

		backButton = (TextView) findViewById(R.id.myOrderDetail_backBtn);
		backButton.setOnClickListener(this);
		actionButton = (TextView) findViewById(R.id.myOrderDetail_actionBtn);
		actionButton.setOnClickListener(this);

		orderIdText = (TextView) findViewById(R.id.myOrderDetail_orderIdText);
		statusText = (TextView) findViewById(R.id.myOrderDetail_statusText);

		scrollView = (ScrollView) findViewById(R.id.myOrderDetail_scrollView);
		productListView = (MyStockOutListView) findViewById(R.id.myOrderDetail_productList);
		createTimeText = (TextView) findViewById(R.id.myOrderDetail_createTimeText);
		paymentText = (TextView) findViewById(R.id.myOrderDetail_paymentText);
		consigneeText = (TextView) findViewById(R.id.myOrderDetail_consigneeText);
		phoneText = (TextView) findViewById(R.id.myOrderDetail_phoneText);
		orderIdDetailText = (TextView) findViewById(R.id.myOrderDetail_orderIdDetailText);
		addressText = (TextView) findViewById(R.id.myOrderDetail_addressText);
		remarkText = (TextView) findViewById(R.id.myOrderDetail_remarkText);
		invoiceText = (TextView) findViewById(R.id.myOrderDetail_invoiceText);
		deliveryText = (TextView) findViewById(R.id.myOrderDetail_deliveryText);
		
		totalPriceText = (TextView) findViewById(R.id.myOrderDetail_totalPriceText);
		discountText = (TextView) findViewById(R.id.myOrderDetail_discountText);
		freightText = (TextView) findViewById(R.id.myOrderDetail_freightText);
		payableText = (TextView) findViewById(R.id.myOrderDetail_payableText);
		pointsText = (TextView) findViewById(R.id.myOrderDetail_pointsText);
		couponAmountText = (TextView) findViewById(R.id.myOrderDetail_couponAmountText);

		packageListView = (MyStockOutListView) findViewById(R.id.myOrderDetail_packageList);
		goodsAmountText = (TextView) findViewById(R.id.myOrderDetail_goodsAmountText);
		discountAmountText = (TextView) findViewById(R.id.myOrderDetail_discountAmountText);
		giftAmountText = (TextView) findViewById(R.id.myOrderDetail_giftAmountText);
		shippingFeeText = (TextView) findViewById(R.id.myOrderDetail_shippingFeeText);
		couponDeductText = (TextView) findViewById(R.id.myOrderDetail_couponDeductText);
		pointsDeductText = (TextView) findViewById(R.id.myOrderDetail_pointsDeductText);
		balanceDeductText = (TextView) findViewById(R.id.myOrderDetail_balanceDeductText);
		payMethodText = (TextView) findViewById(R.id.myOrderDetail_payMethodText);
		finalAmountText = (TextView) findViewById(R.id.myOrderDetail_finalAmountText);

		// loadOrderDetail comes last so that every view field is bound before showOrderDetail can
		// fill it.
		packageListView.setOnItemClickListener(new PackageItemClickListener(this));
		loadOrderDetail();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Marks the activity as destroyed for code that still holds a reference to it.
		isDestroyed = true;
	}

	/**
	 * Created with the activity itself, so it already exists before onCreate starts any thread.
	 */
	Handler handler = new MyOrderDetailHandler(this);

	/**
	 * handles the UnionPay app callback
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, including the first; only a non-null result is processed.
		String payResult = UPOMP.getPayResult();
		Log.i("Test", "回传报文..............=" + payResult);
		if (payResult != null) {
			String msg = extractBetween(payResult, "<respDesc>", "</respDesc>");
			String respCode = extractBetween(payResult, "<respCode>", "</respCode>");
			// respCode 0000 maps to "1", 0001 to "3", and anything else to "2". Without a respDesc
			// the code stays "2" and a toast is shown, but PayResultTask still runs.
			payResultCode = "2";
			if (msg != null) {
				if ("0000".equals(respCode)) {
					payResultCode = "1";
				} else if ("0001".equals(respCode)) {
					payResultCode = "3";
				} else {
					payResultCode = "2";
				}
			} else
				Toast.makeText(this, "抱歉，交易错误！", Toast.LENGTH_SHORT).show();
			new Thread(new PayResultTask(this)).start();
		}
	}

	private static String extractBetween(String text, String stringA, String stringB) {
		// Uses the last occurrence of each tag, e.g. "<respCode>0000</respCode>" gives from 0 and
		// to 14 and returns substring(10, 14) = "0000"; a missing tag returns null.
		int from = text.lastIndexOf(stringA);
		int to = text.lastIndexOf(stringB);
		if (from == -1 || to == -1) {
			return null;
		}
		String result = text.substring(from + stringA.length(), to);
		return result;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Logs an 订单详情 event each time the screen becomes visible.
		StatsFacade.trackDirectEvent((Context) this, "订单详情");
	}
}
