/*
 * Lets the user choose how many loyalty points to spend on the current order and shows what those
 * points are worth in money. onCreate reads the "score" and "conversionRatio" intent extras and
 * writes a summary line with two highlighted parts. It also registers the activity as the watcher
 * of the points input, and onTextChanged keeps the typed value within the available points while
 * updating the money amount. On confirm, a non-zero multiple of 100 is stored in the static
 * ApiClient.scoreDiscount and an order write is started with the handler. showDeductionResult then
 * reads the reply from the shared CheckoutResponse.
 */
package com.britenix.android.yemaijiu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.data.CheckoutResponse;
import com.britenix.android.yemaijiu.tools.ApiClient;

import java.text.NumberFormat;

/**
 * 积分抵扣页面
 * 
 * */
public class PointsDeductionActivity extends YeMaiJiuBaseActivity implements TextWatcher, View.OnClickListener {
	TextView pointsText;
	TextView backButton;
	EditText pointsInput;
	TextView confirmButton;
	TextView amountText;
	ProgressDialog progressDialog;
	InputMethodManager inputMethodManager;
	/**
	 * Holds the CheckoutResponse singleton handed to writeOrder; showDeductionResult reads
	 * scoreStatus from it, so submitDeduction must have set it first.
	 */
	CheckoutResponse deductionRequest;
	private int score;
	/**
	 * Money value of one point; falls back to 0.0 when the extra is missing, which makes every
	 * displayed amount zero.
	 */
	private Double conversionRatio;
	private NumberFormat currencyFormat;
	boolean destroyed = false;
	Handler handler = new PointsDeductionHandler(this);

	@Override
	public void afterTextChanged(Editable str) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.confirm_points_deduction:
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), inputMethodManager.HIDE_NOT_ALWAYS);
			String demoInput = pointsInput.getText().toString().trim();
			if (demoInput == null || "".equals(demoInput)) {
				showAlert(getString(R.string.errorTitle), "输入不能为空！！！");
			} else {
				// Rejects values that are not whole hundreds or are zero: "250" fails because 250
				// % 100 is 50, "0" fails, and "300" is submitted.
				if (Integer.parseInt(demoInput) % 100 != 0 || Integer.parseInt(demoInput) == 0) {
					showAlert(getString(R.string.errorTitle), "必须为100的倍数");
				} else {
					submitDeduction(demoInput);
				}
			}
			break;
		case R.id.back_points_deduction_button:
			// Drops any points chosen on this page before leaving.
			ApiClient.scoreDiscount = "";
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pointsdeduction);
		inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Both extras arrive as strings; a missing or empty value becomes 0 so the page still
		// renders.
		String demoScore = getIntent().getStringExtra("score");
		String demoConversionRatio = getIntent().getStringExtra("conversionRatio");
		if (demoScore != null && !"".equals(demoScore)) {
			score = Integer.parseInt(demoScore);
		} else {
			score = 0;
		}

		if (demoConversionRatio != null && !"".equals(demoConversionRatio)) {
			conversionRatio = Double.parseDouble(demoConversionRatio);
		} else {
			conversionRatio = 0.0;
		}
		System.out.println("demoScore:" + score);
		System.out.println("demoConversionRatio:" + conversionRatio);
		pointsText = (TextView) findViewById(R.id.points_text);
		backButton = (TextView) findViewById(R.id.back_points_deduction_button);
		backButton.setOnClickListener(this);
		pointsInput = (EditText) findViewById(R.id.points_input);
		confirmButton = (TextView) findViewById(R.id.confirm_points_deduction);
		amountText = (TextView) findViewById(R.id.amount_text);
		confirmButton.setOnClickListener(this);
		currencyFormat = NumberFormat.getCurrencyInstance();
		currencyFormat.setMinimumIntegerDigits(1);
		currencyFormat.setMaximumFractionDigits(2);
		// Uses Double.toString rather than currencyFormat, so 500 points at 0.01 show as "5.0".
		String amount = String.valueOf(score * conversionRatio);
		String s_Score = String.valueOf(score);
		int scoreLen = s_Score.length();
		int amountLen = amount.length();
		// The prefix "您目前总拥有" is 6 characters, so the points start at index 6; the 9 characters
		// "个可用积分，可抵扣" follow, putting "￥" at 15 + scoreLen. For 500 points and amount "5.0", the
		// first span covers 6–9 and the second covers 18–22, the ￥ sign plus the amount.
		SpannableStringBuilder style = new SpannableStringBuilder("您目前总拥有" + score + "个可用积分，可抵扣￥" + amount + "元");
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#aa0000")), 6, 6 + scoreLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#aa0000")), 15 + scoreLen, 15 + scoreLen + 1 + amountLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		pointsText.setText(style);
		// Registered only after amountText and currencyFormat exist, because onTextChanged uses
		// both.
		pointsInput.addTextChangedListener(this);
	}

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_cart;
	}

	@Override
	protected void onDestroy() {
		// Dismisses the progress dialog before the activity goes away so its window is not left
		// attached.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
		destroyed = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Clears the chosen points, then lets the default back handling run.
			ApiClient.scoreDiscount = "";
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		StatsFacade.trackDirectEvent(PointsDeductionActivity.this, "积分抵扣");
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the whole field rather than the changed range; an empty field is treated as "0",
		// so the amount shows zero.
		Editable demo = pointsInput.getText();
		String temp = demo.toString();
		int demoText = 0;
		if (temp.length() > 0) {
			demoText = Integer.parseInt(temp.toString());
		} else {
			temp = "0";
		}
		// Over the limit, the last character is dropped and the cursor is restored, clamped to the
		// shorter text. For example, with 350 points, typing "3500" becomes "350". setText fires
		// this method again with "350", and that second call updates the amount.
		if (demoText > score) {
			int selEndIndex = Selection.getSelectionEnd(demo);
			String str = temp;
			str = str.substring(0, str.length() - 1);
			pointsInput.setText(str);
			demo = pointsInput.getText();
			if (selEndIndex > demo.length()) {
				Selection.setSelection(demo, demo.length());
			} else {
				Selection.setSelection(demo, selEndIndex);
			}
		} else {
			// Formats to at most two fraction digits, e.g. 300 points × 0.01 gives 3.
			amountText.setText("" + currencyFormat.format(Integer.parseInt(temp) * conversionRatio));
		}
	}

	void submitDeduction(String points) {
		// One dialog is created and reused for later submissions.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(PointsDeductionActivity.this);
		}
		progressDialog.setMessage("正在提交...");
		progressDialog.show();
		// The chosen points are held only in the static ApiClient.scoreDiscount, so every exit
		// path from this page resets it to empty.
		ApiClient.scoreDiscount = points;
		deductionRequest = CheckoutResponse.getInstance();
		// The request result comes back through handler, not as a return value.
		ApiClient.getInstance().writeOrder(PointsDeductionActivity.this, handler, deductionRequest);
	}

	private void showAlert(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new PointsDeductionCancelListener(this));
		builder.show();
	}

	void showConfirmDialog(String message) {
		// Clears the stored points before the user answers either button.
		ApiClient.scoreDiscount = "";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("温馨提示");
		builder.setMessage(message);
		builder.setPositiveButton("确定", new PointsDeductionSubmitListener(this));
		builder.setNegativeButton("取消", new PointsDeductionClearListener(this));
		builder.show();
	}

	// Shows the server's answer to the deduction request; "0" means success
	void showDeductionResult() {
		// On success, shows the server message with the points used; any other result clears
		// scoreDiscount so a rejected amount is not kept.
		if ("0".equals(deductionRequest.scoreStatus.result)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage(deductionRequest.scoreStatus.message + " 使用了" + deductionRequest.scoreStatus.usedValue + "积分");
			builder.setNegativeButton("确定", new PointsDeductionConfirmListener(this));
			builder.show();
		} else {
			ApiClient.scoreDiscount = "";
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("温馨提示");
			builder.setMessage(deductionRequest.scoreStatus.message);
			builder.setNegativeButton("确定", null);
			builder.show();
		}
	}

}
