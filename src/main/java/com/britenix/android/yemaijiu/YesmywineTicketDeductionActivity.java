/*
 * Screen where the buyer applies vouchers to the checkout held in the shared CheckoutResponse.
 * Available coupons arrive as Pairs in the "ymCouponList" extra and are offered as labels in a
 * single-choice dialog; a code can also be typed in. Choices are staged in the static
 * ApiClient.ymCouponList, and fetchDeductionCoupon sends the checkout through ApiClient.writeOrder
 * with this activity's handler. Confirm returns result 511 with the charge, and back restores the
 * applied list.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.data.CheckoutResponse;
import com.britenix.android.yemaijiu.others.Pair;
import com.britenix.android.yemaijiu.tools.ApiClient;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;

/**
 * 结算页抵扣券信息界面
 */
public class YesmywineTicketDeductionActivity extends YeMaiJiuBaseActivity implements View.OnClickListener{
	
	TextView confirmButton; //确认返回按钮
	TextView couponSelectButton; // 下拉框按钮
	TextView hintView; // 提示性文字
	TextView submitButton; // 提交按钮
	EditText couponCodeInput; // “卡号”输入框
	String couponCode; // 卡号/券码
	String[] couponLabels; // 当前卡（代金券、抵扣券、优惠券）的集合
	boolean isAlive = true;
	boolean isDestroyed = false;
	/**
	 * Index into couponLabels that the choice dialog opens on. It starts at 0 and keeps its last
	 * value when no label matches.
	 */
	int selectedIndex;
	
	CheckoutResponse userSession; // 服务器结算返回的数据
	
	ArrayList<Pair> couponList; // 可使用卡的集合
	ProgressDialog progressDialog;
	
	ArrayList<Pair> appliedCoupons = new ArrayList<Pair>(); //当前已经使用的代金券
	ArrayList<Pair> chosenCoupons = new ArrayList<Pair>();//当前选择的代金券
	Pair selectedCoupon; // 当前选择的代金券
	int cachedCount;
	
	@Override
	protected final int getLayoutId() {
		return R.id.ticketDeductionLayout;
	}
	
	/**
	 * Created along with the instance, so it exists before onCreate calls fetchDeductionCoupon; it
	 * gets 111 when offline and is the handler passed to writeOrder.
	 */
	final Handler handler = new TicketDeductionHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android requires requestWindowFeature before setContentView, so this order must stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        setContentView(R.layout.yesmywine_ticket_deduction);
        
        Intent intent = getIntent();
        // Without this extra, couponList and couponLabels stay null, and the select button then
        // shows the no-coupon alert.
        if (intent.getSerializableExtra("ymCouponList") != null) {
			
        	couponList = (ArrayList<Pair>) getIntent().getSerializableExtra("ymCouponList");
        	System.out.println("ymCouponList.......  "+couponList.size());
        	couponLabels = new String[couponList.size()];
        	
        	for (int i = 0; i < couponList.size(); i++) {
        		// Each label is the code, two spaces, the currency sign and the value; first
        		// "Y123" and second "20" give "Y123  ￥20".
        		couponLabels[i] = couponList.get(i).first + "  ￥"+couponList.get(i).second;
			}
		}
        
        // The same shared checkout object is later sent to writeOrder, and its charge is returned
        // on confirm.
        userSession = CheckoutResponse.getInstance();
        
        confirmButton = (TextView) findViewById(R.id.confirmButton);
        confirmButton.setOnClickListener(this);
        
        couponSelectButton = (TextView) findViewById(R.id.ticketSelectButton);
        hintView = (TextView) findViewById(R.id.hintView);
        submitButton = (TextView) findViewById(R.id.submitButton);
        couponCodeInput = (EditText) findViewById(R.id.couponCodeInput);

        couponSelectButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        
        fetchDeductionCoupon(); // 查询是否有购物券，被抵扣
	}
	
	/**
	 * 根据券号查找对应的金额，找不到时返回 null
	 */
	static String findCouponValue(YesmywineTicketDeductionActivity activity, String code) {
		// code must be non-null, and a null couponList returns null. For example, a Pair ("Y123",
		// "20") makes code "Y123" return "20".
		for (int i = 0; activity.couponList != null && i < activity.couponList.size(); i++) {
			if (code.equals(activity.couponList.get(i).first)) {
				return activity.couponList.get(i).second;
			}
		}
		return null;
	}
	
	/**
	 * 显示提示信息对话框
	 */
	private void showAlert(String title, String message) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(
				YesmywineTicketDeductionActivity.this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确定",new TicketNoOpListener(this));
		builder.show();
	}
	
	/** 清空当前已选的券 */
	static void clearCouponResults() {
		// The list is cleared in place, so any field that refers to the same list object, such as
		// appliedCoupons after confirm, is emptied too.
		if (ApiClient.ymCouponList != null) {
			ApiClient.ymCouponList.clear();
		}
	}
	
	@Override
	public void onClick(View v){
		
		Intent i = new Intent();
		
		switch (v.getId()) {
		
		case R.id.confirmButton : // 确认按钮
			
			// Confirm publishes appliedCoupons as the shared ApiClient.ymCouponList and returns
			// result code 511 with the charge.
			ApiClient.ymCouponList = appliedCoupons;
			
			// Reusing the launching intent sends its extras back together with chargeInfo.
			i = getIntent();
			// 设置返回的数据
			i.putExtra("chargeInfo", userSession.charge);
			setResult(511, i);
			
			// 销毁该界面
			finish();
			break;
			
		case R.id.ticketSelectButton : // 下拉框，选择卡
			
			if (couponLabels == null || couponLabels.length == 0) {
				showAlert("温馨提示", "暂无也买券");
				return;
			}
			
			/** 重新去匹配 */
			for (int j = 0; j < couponLabels.length; j++) {
				
				// Only the part of the label before the two spaces is compared with the button's
				// trimmed text; "Y123  ￥20" gives "Y123". When several labels match, the last one
				// wins.
				if (couponSelectButton.getText().toString().trim()
						.equals(
								couponLabels[j].split("  ")[0])) {
					
					selectedIndex = j;
				}
			}
			
			// The staged shared list and chosenCoupons are reset to new empty lists each time the
			// dialog opens.
			ApiClient.ymCouponList = new ArrayList<Pair>();
			
			selectedCoupon = new Pair();
			// Splitting "Y123  ￥20" on the two spaces and currency sign leaves "Y123" as the
			// selected code.
			selectedCoupon.first = couponLabels[selectedIndex].split("  ￥")[0];
			chosenCoupons = new ArrayList<Pair>();
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
			builder.setTitle("折扣券列表");
			
			builder.setSingleChoiceItems(couponLabels, selectedIndex, new TicketItemSelectListener(this));
			
			builder.setPositiveButton("确定", new TicketAddItemListener(this));
			builder.setNegativeButton("取消",new TicketCancelListener(this));
			builder.show();
			
			break;
			
		case R.id.submitButton: // 提交
			
			// Surrounding spaces are trimmed, so input made only of spaces counts as empty and
			// stops at the alert.
			couponCode = couponCodeInput.getText().toString().trim();
			
			if (couponCode == null || "".equals(couponCode)) {
				showAlert(getString(R.string.errorTitle), "请输入您的折扣券号");
				
				return;
			}
			
			// When appliedCoupons is non-null, ymCouponList becomes that same list object, so the
			// add below also appends to appliedCoupons.
			if (appliedCoupons != null) {
				ApiClient.ymCouponList = appliedCoupons;
			}else {
				ApiClient.ymCouponList = new ArrayList<Pair>();
			}
			
			
			// After the guard above the code is non-empty here, so one Pair with only first set is
			// appended before the request.
			if (couponCode != null && !"".equals(couponCode)) {
				Pair coupon = new Pair();
				coupon.first = couponCode;
				ApiClient.ymCouponList.add(coupon);
			}
			
			fetchDeductionCoupon(); // 增加券号获得值送值
				
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isDestroyed = true;
	}
	
	final void fetchDeductionCoupon(){
		
		// One progress dialog is reused across calls and is only created the first time.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}
		
		progressDialog.setMessage(getString(R.string.loadTitle) + ","
				+ getString(R.string.LoadContent));
		progressDialog.show();
		
		// Offline, the dialog stays up and 111 is posted. Online, the dialog is cancelled before
		// the writeOrder call starts.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			handler.sendEmptyMessage(111);
		} else {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
			
			ApiClient.getInstance().writeOrder(
					YesmywineTicketDeductionActivity.this, handler, userSession);
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// 点击后退按钮时，恢复已使用的券
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			
			// Back makes the shared list the applied coupons again and finishes without setting a
			// result.
			ApiClient.ymCouponList = appliedCoupons;
			
			finish();
		}
		
		return false;
	}
	
	/** 记录统计信息使用 */
	@Override
	protected void onStart() {
		super.onStart();
		
		// The event is recorded on every start, including returns from the background.
		StatsFacade.trackDirectEvent(YesmywineTicketDeductionActivity.this, "也买券抵扣");
	}

}
