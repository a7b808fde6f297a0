/*
 * Lets the user apply account balance to the current order. onCreate shows the balance taken from
 * the "balance" extra and watches the amount field, so an entry above the balance is trimmed as it
 * is typed. Submitting stores the entered value and the password in ApiClient.balanceDiscount,
 * shows a progress dialog, and passes CheckoutResponse's instance to writeOrder with a
 * BalanceDeductionHandler. showRetryDialog and showDeductionResult are static, take the activity
 * as a parameter, and clear balanceDiscount whenever the deduction is not accepted.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import analytics.StatsFacade;

import com.britenix.android.yemaijiu.data.CheckoutResponse;
import com.britenix.android.yemaijiu.tools.ApiClient;

public class BalanceDeductionActivity extends YeMaiJiuBaseActivity implements TextWatcher{

	TextView backButton;
	TextView submitButton;
	EditText cardNumberInput;
	EditText passwordInput;
	EditText amountInput;
	String cardNumber;
	String password;
	TextView balanceLabel;
	TextView balanceText;
	InputMethodManager inputMethodManager ;
	ProgressDialog progressDialog;
	CheckoutResponse order;
	/**
	 * Available balance: 0 when the extra is missing or empty, and the upper limit enforced in
	 * onTextChanged.
	 */
	private float balance;
	/**
	 * Set after super.onDestroy so code still holding this activity can tell it has gone.
	 */
	boolean destroyed = false;
	Handler handler = new BalanceDeductionHandler(this);

	static void showRetryDialog(BalanceDeductionActivity activity, String message) {
		ApiClient.balanceDiscount = "";
		new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage(message)
				.setPositiveButton("确定", new BalanceConfirmListener(activity))
				.setNegativeButton("取消", new BalanceClearChargeListener(activity))
				.show();
	}

	static void showDeductionResult(BalanceDeductionActivity activity) {
		// "0" means the deduction was applied, and the dialog appends the used amount, e.g. the
		// message followed by "使用了￥20".
		if ("0".equals(activity.order.ymBalanceStatus.result)) {
			new AlertDialog.Builder(activity).setTitle("温馨提示")
					.setMessage(String.valueOf(activity.order.ymBalanceStatus.message) + "  使用了￥"
							+ activity.order.ymBalanceStatus.usedValue)
					.setNegativeButton("确定", new BalanceResultListener(activity)).show();
		} else {
			// Cleared so a rejected deduction is not sent again with the next order request.
			ApiClient.balanceDiscount = "";
			new AlertDialog.Builder(activity).setTitle("温馨提示").setMessage(activity.order.ymBalanceStatus.message)
					.setNegativeButton("确定", null).show();
		}
	}
	
	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_cart;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 全屏显示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.balancededuction);
		
		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		
		backButton = (TextView) findViewById(R.id.points_back_balance);
		backButton.setOnClickListener(this);
		
		passwordInput = (EditText) findViewById(R.id.points_count_input_con_new_balance);
		cardNumberInput = (EditText) findViewById(R.id.points_count_input_con_balance);
		passwordInput.setOnClickListener(this);
		cardNumberInput.setOnClickListener(this);
		amountInput = (EditText) findViewById(R.id.points_count_input_con_balance);
		submitButton = (TextView) findViewById(R.id.points_ok_balance);
		balanceLabel = (TextView) findViewById(R.id.deduction_count_mid_balance);
		balanceText = (TextView)findViewById(R.id.deduction_count_con_2_balance);
		submitButton.setOnClickListener(this);
		
		String profit = getIntent().getStringExtra("balance");
		if (profit != null && !"".equals(profit)) {
			// A non-numeric extra throws NumberFormatException here.
			balance = Float.parseFloat(profit);
		}else{
			balance = (float)0.0;
		}
		balanceText.setText(balance + "");
		amountInput.addTextChangedListener(this);
	}

	public final void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		progressDialog.setMessage("正在提交...");
		progressDialog.show();
	}

	@Override
	public void onClick(View view) {

		super.onClick(view);
		switch (view.getId()) {
		case R.id.points_back_balance:
			finish();
			break;
		case R.id.points_ok_balance:
			
			inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			cardNumber = cardNumberInput.getText().toString();
			password =passwordInput.getText().toString();
			// Blank or whitespace-only values stop the request and show a prompt instead.
			if(cardNumber == null || "".equals(cardNumber.trim()) || password == null || "".equals(password.trim())){
				AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
				alertBuilder.setTitle("温馨提示");
				alertBuilder.setMessage("抵扣金额和支付密码不能为空");
				alertBuilder.setPositiveButton("确定", null);
				alertBuilder.show();
			}else{
				
				// Both values travel as one string joined by "|", e.g. "20|" followed by the
				// password.
				ApiClient.balanceDiscount = cardNumber +"|"+password; 
				showProgress();
				
				// This CheckoutResponse instance is what the result dialogs later read through
				// activity.order.
				order = CheckoutResponse.getInstance();
				ApiClient.getInstance().writeOrder(this,handler,order);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		StatsFacade.trackDirectEvent((Context) this,"余额抵扣");
	}
	
	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
		destroyed = true;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * Rejects an amount above the balance by dropping the last typed character. With a balance of
	 * 50, typing "500" parses to 500 and the text becomes "50". The setText call fires this method
	 * again, and since 50 is not above 50 it stops there. Unparseable text counts as 0 and is left
	 * alone.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		Editable e = amountInput.getText();
		
		float amount = 0;
		String input = e.toString();
		if(input.length() > 0){
			try {
				amount = Float.parseFloat(input.toString());
			} catch (NumberFormatException ex) {
				amount = 0;
			}
		}else{
			input = "0.0";
		}
		
		if(amount > balance){
			
			// The cursor end is saved and then clamped to the shorter text, so setSelection stays
			// in range.
			int end = Selection.getSelectionEnd(e);
			
			//删除最后一个字符
			String result = input.substring(0, input.length()-1);
			amountInput.setText(result);
			Editable ea = amountInput.getText();
			end = end > ea.length()?ea.length() : end;
			Selection.setSelection(ea, end);
		}
	}
}
