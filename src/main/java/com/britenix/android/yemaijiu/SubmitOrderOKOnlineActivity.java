/*
 * Shows a submitted order's number and formatted total, then drives online payment through the
 * UnionPay plugin. The submit button shows a progress dialog and runs PayXmlRunnable on a
 * background thread. startUnionPay hands an XML message to the plugin through an Intent extra.
 * When the activity resumes, onResume reads the plugin's result string, pulls respCode and
 * respDesc out of it with extractBetween, maps them to payStatus and runs PayFinishedRunnable on a
 * new thread. orderId comes from the "orderInfo" extra in onCreate; it gates the submit path and
 * is passed to the order detail screen.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.unionpay.upomp.bypay.util.UPOMP;
import com.unionpay.upomp.bypay.util.Utils;
import com.britenix.android.yemaijiu.data.OrderInfo2;
import com.britenix.android.yemaijiu.data.PayResult;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

public class SubmitOrderOKOnlineActivity extends YeMaiJiuBaseActivity {
	private TextView backButton;
	private TextView submitButton;
	private TextView orderNumberText;
	private View orderDetailView;
	private TextView amountText;
	
	String orderId;
	private int status = 0;
	ProgressDialog progressDialog;
	Handler handler = new SubmitOrderOkOnlineHandler(this);
	PayResult orderData;
	String payStatus;
	/** Switch to the fixed test URLs instead of the string resources. */
	static boolean testMode;

	@Override
	protected final int getLayoutId() {
		return R.id.submitorderokonline_activity;
	}
	
	/**
	 * 启动银联支付插件.
	 * 
	 * @param activity 当前界面
	 * @param xml 支付报文
	 */
	static void startUnionPay(SubmitOrderOKOnlineActivity activity, String xml) {
		// Utils and UPOMP are configured before the Intent is launched, and the payment message
		// travels as the "xml" Bundle extra.
		Utils.setPackageName("com.britenix.android.yemaijiu");
		UPOMP.init();
		Intent intent = new Intent("com.britenix.android.yemaijiu4556433");
		Bundle bundle = new Bundle();
		Log.i("Test", "报文已准备");
		bundle.putString("xml", xml);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
	/**
	 * 显示可重试的提示对话框.
	 * 
	 * @param activity 当前界面
	 * @param message 提示内容
	 */
	static void showRetryDialog(SubmitOrderOKOnlineActivity activity, String message) {
		// "重试" (retry) is wired to PayDialogListener with this activity. "取消" (cancel) has a null
		// listener, so it only dismisses the dialog.
		new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage(message)
				.setPositiveButton("重试", new PayDialogListener(activity)).setNegativeButton("取消", null).show();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_button: 
				finish();
				break;
			case R.id.submit_button: 
				// Only a null orderId blocks payment, which happens when there is no "orderInfo"
				// or its itemId is null; an empty string still goes ahead. The progress dialog is
				// kept in a field rather than a local, and the request runs off the UI thread.
				if (orderId != null) {
					progressDialog = new ProgressDialog(this);
			    	progressDialog.setMessage("正在更新数据,请稍候……");
			    	progressDialog.show();
			    	
			    	Thread t = new Thread(new PayXmlRunnable(this));
			    	t.start();
				}
				
				break;
			case R.id.order_detail_button: {
				Intent intent = new Intent(this, MyOrderDetailActivity.class);
				intent.putExtra("orderId", orderId);
				startActivity(intent);
				break;
				}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must run before setContentView, or Android throws, so this order is
		// required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        
		setContentView(R.layout.submitorderokonline_activity);
		
		backButton = (TextView) findViewById(R.id.back_button);
		submitButton = (TextView) findViewById(R.id.submit_button);
		orderNumberText = (TextView) findViewById(R.id.order_number_text);
		orderDetailView = findViewById(R.id.order_detail_button);
		amountText = (TextView) findViewById(R.id.sub_amount_text);
		
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		orderDetailView.setOnClickListener(this);
		
		Bundle bundle = getIntent().getExtras();
		// The launching Intent must carry extras. "orderInfo" itself may be missing, which leaves
		// orderId null and the labels at their layout defaults.
		OrderInfo2 order = (OrderInfo2) bundle.getSerializable("orderInfo");
		if (order != null) {
			orderId = order.itemId;
		}
		
		if (orderId != null && !"".equals(orderId)) {
			orderNumberText.setText("订单号: " + orderId);
		}
		if (order != null) {
			amountText.setText(NetworkUtils.formatPrice(order.totalAmount));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// onResume runs on first display and again on return from the plugin. Result processing
		// happens only when the plugin reports a non-null result string.
		String payResultCord = UPOMP.getPayResult();
		Log.i("Test", "回传报文...............=" + (payResultCord != null));
		
		if (payResultCord != null) {
			// Both tags are read from the same reply, for example "<respCode>0000</respCode>"
			// gives respCode "0000".
			String respDesc = this.extractBetween(payResultCord, "<respDesc>", "</respDesc>");
	    	String respCode = this.extractBetween(payResultCord, "<respCode>", "</respCode>");
			
			if (respDesc != null) {
				
				// A present respDesc selects payStatus by respCode: "0000" gives "1", "0001" gives
				// "3", and any other code, including a null one, gives "2".
				if ("0000".equals(respCode)) {
					payStatus = "1";
				} else if ("0001".equals(respCode)) {
					payStatus = "3";
				} else {
					payStatus = "2";
					
				}

			} else {
				// Without a respDesc the status is "2" whatever respCode holds, and a short error
				// toast is shown as well.
				payStatus = "2";
				Toast.makeText(this, "抱歉，交易错误！", Toast.LENGTH_SHORT).show();
			}
			
			
			// payStatus is assigned before start(), so the runnable, which receives this activity,
			// sees the value through Thread.start's ordering guarantee.
			Thread t = new Thread(new PayFinishedRunnable(this));
	    	t.start();
		}
	}
	
	/**
	 * Uses the last occurrence of each tag, so when a tag repeats the final one wins. Example: for
	 * "<respCode>0000</respCode>", leftIndex 0 plus the tag length 10 gives 10, rightIndex is 14,
	 * and substring(10, 14) is "0000". Returns null when either tag is absent.
	 */
	private static String extractBetween(String strPara, String leftPattern, String rightPattern) {
		int leftIndex = strPara.lastIndexOf(leftPattern);
		int rightIndex = strPara.lastIndexOf(rightPattern);
		
		if (leftIndex != -1 && rightIndex != -1) {
			leftIndex += leftPattern.length();
			return strPara.substring(leftIndex, rightIndex);
		} else {
			return null;
		}
	}
}
