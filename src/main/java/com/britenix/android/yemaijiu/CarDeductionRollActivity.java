/*
 * Binds gift cards to the current order and shows how many are bound and their total balance. The
 * bound cards live in the static ApiClient.presentCardList, which this screen reads, extends and
 * prunes. submitCard appends the entered card, shows a progress dialog and calls writeOrder with a
 * CarRollHandler. showBindResult and showBindError then update the list and tell the user. The
 * card list screen and the bound-card screen are opened with request 555, and onActivityResult
 * either forwards charge information to the caller with result 510 or refreshes the totals.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.StatsFacade;

import com.britenix.android.yemaijiu.data.CheckoutResponse;
import com.britenix.android.yemaijiu.data.PresentCard;
import com.britenix.android.yemaijiu.data.UsageStatus;
import com.britenix.android.yemaijiu.tools.ApiClient;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CarDeductionRollActivity extends YeMaiJiuBaseActivity{

	private TextView backButton;
	private RelativeLayout cardLayout;
	private RelativeLayout selectedLayout;
	private TextView bindButton;
	private TextView totalMoneyText;
	private TextView countText;
	private EditText cardNumberInput;
	private EditText passwordInput;
	/**
	 * Cards from the "presentCard" extra, passed on to the list screen.
	 */
	private ArrayList presentCards;
	/**
	 * The same list object as ApiClient.presentCardList at creation time.
	 */
	private ArrayList selectedCards;
	/**
	 * Sum of the bound cards' balances; it is passed to the bound-card screen and replaced by that
	 * screen's 503 result.
	 */
	private float totalMoney;
	
	ProgressDialog progressDialog;
	CheckoutResponse order;
	/**
	 * The card being submitted, kept so a failed bind can take it back out of the shared list.
	 */
	PresentCard currentCard;
	
	boolean destroyed = false;
	private Handler handler = new CarRollHandler(this);

	static void showBindError(CarDeductionRollActivity activity, String message) {
		// Undoes the append in submitCard, since the order was written with this card included.
		if (ApiClient.presentCardList != null && ApiClient.presentCardList.contains(activity.currentCard)) {
			ApiClient.presentCardList.remove(activity.currentCard);
		}
		new AlertDialog.Builder(activity).setMessage(message).setTitle("温馨提示")
				.setNegativeButton("取消", new CarRollRemoveListener(activity))
				.setPositiveButton("确定", new CarRollRetryListener(activity))
				.show();
	}

	static void showBindResult(CarDeductionRollActivity activity) {
		// The order's used cards replace the shared list, and then each status whose result is not
		// "0" removes the matching card. For example, statuses A "0" and B "1" keep A and drop B,
		// and the dialog names B's usedValue with B's message. With several failures, only the
		// last one is shown.
		ApiClient.presentCardList = activity.order.usedPresentCards;
		UsageStatus failedResult = null;
		boolean allBound = true;
		if (activity.order.presentCardStatuses != null) {
			for (UsageStatus result : (ArrayList<UsageStatus>) activity.order.presentCardStatuses) {
				if (!result.result.equals("0")) {
					removeBoundCard(result);
					allBound = false;
					failedResult = result;
				}
			}
		}
		if (allBound) {
			new AlertDialog.Builder(activity).setMessage("礼品卡绑定成功!")
					.setTitle("温馨提示").setPositiveButton("确定", new CarRollResultListener(activity)).show();
		} else {
			new AlertDialog.Builder(activity).setMessage("礼品卡号：" + failedResult.usedValue + "\n" + failedResult.message)
					.setTitle("温馨提示").setPositiveButton("确定", null).show();
		}
	}
	
	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_cart;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
         this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
         setContentView(R.layout.cardeductionroll);
         
         backButton = (TextView)findViewById(R.id.back);
         cardLayout = (RelativeLayout)findViewById(R.id.deductionroll_select_btn);
         bindButton = (TextView)findViewById(R.id.inputokbutton);
         
         cardNumberInput = (EditText)findViewById(R.id.deductionroll_num_value);
         passwordInput = (EditText)findViewById(R.id.deductionroll_pwd_value);
         
         totalMoneyText = (TextView)findViewById(R.id.deductionroll_money_amount);
         countText = (TextView)findViewById(R.id.deductionroll_totaluse_amount);
         selectedLayout = (RelativeLayout)findViewById(R.id.cancelGiftCardList);
         selectedLayout.setOnClickListener(this);
         
         backButton.setOnClickListener(this);
         bindButton.setOnClickListener(this);
         cardLayout.setOnClickListener(this);
         
         presentCards = (ArrayList)getIntent().getSerializableExtra("presentCard");
         
         //已经绑定了的卡
         selectedCards = ApiClient.presentCardList;
         if(selectedCards != null && selectedCards.size()>0){
        	selectedLayout.setVisibility(View.VISIBLE);  
        	countText.setText(selectedCards.size()+"");
        	
        	totalMoney = 0;
        	// Each step adds the decimal string forms through BigDecimal, so balances "10.1" and
        	// "20.2" total exactly 30.3 before conversion back to float. A balance that is not a
        	// number throws NumberFormatException.
        	for(int i = 0; i < selectedCards.size(); i++){
        		totalMoney = new BigDecimal(Float.toString(totalMoney)).add(new BigDecimal(Float.toString(
        				Float.parseFloat(((PresentCard) selectedCards.get(i)).balance)))).floatValue();
        		Float.parseFloat(((PresentCard) selectedCards.get(i)).balance);
        	}
        	totalMoneyText.setText(totalMoney + "");
         }else{
        	selectedLayout.setVisibility(View.GONE);
        	countText.setText("0");
           	totalMoneyText.setText("0");
         }
	}

	@Override
	public void onClick(View view) {
		
		super.onClick(view);
		
		switch(view.getId()){
		
		case R.id.back:
			
			finish();
			break;
		case R.id.deductionroll_select_btn:
			
			// The activity's own intent is reused, so its extras go along to the list screen
			// together with presentCards.
			Intent presentCardRollIntent = getIntent();
			presentCardRollIntent.setClass(CarDeductionRollActivity.this, CarDeductionRollListActivity.class);
			presentCardRollIntent.putExtra("presentCard", presentCards);
			startActivityForResult(presentCardRollIntent, 555);
			
			break;
		case R.id.inputokbutton:
			
			String cardNumber = cardNumberInput.getText().toString();
			String password = passwordInput.getText().toString();
			
			// Only fully empty fields are rejected; spaces count as input.
			if(cardNumber == null || password == null || "".equals(cardNumber) || "".equals(password)){
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("温馨提示")
				.setMessage("卡号或者密码为空")
				.setNegativeButton("确定", null);
				builder.show();
			}else{
				
				currentCard = new PresentCard();
				// The password goes into cardCode and the number into itemId, and removeBoundCard
				// matches failures against itemId.
				currentCard.cardCode = password;
				currentCard.itemId = cardNumber;
				
				submitCard(currentCard);
			}
			break;
		case R.id.cancelGiftCardList:
			
			Intent chargeOrderIntent = new Intent(CarDeductionRollActivity.this, GiftCardOperatorChosed.class);
			chargeOrderIntent.putExtra("totalMoney", totalMoney);
			startActivityForResult(chargeOrderIntent, 555);
		}
	}
	
	void submitCard(PresentCard currentCard){
		
		// The dialog is created once and reused across submits.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在提交...");
		}
		progressDialog.show();
		
		if(ApiClient.presentCardList == null){
			ApiClient.presentCardList = new ArrayList();
		}
		// The card is added before writeOrder so the order request includes it; showBindError
		// removes it again on failure.
		ApiClient.presentCardList.add(currentCard);

		order = CheckoutResponse.getInstance();
		ApiClient.getInstance().writeOrder(this,handler,order);
	}

	static void removeBoundCard(UsageStatus result){
		
		if(ApiClient.presentCardList != null && ApiClient.presentCardList.size() > 0){
		  	// Walking backwards means a removal cannot skip the entry that shifts into the freed
		  	// slot, so every card with that itemId is removed.
		  	for(int i = ApiClient.presentCardList.size() - 1; i >= 0; i--){
           		if(result.usedValue.equals(((PresentCard) ApiClient.presentCardList.get(i)).itemId)){
           			ApiClient.presentCardList.remove(ApiClient.presentCardList.get(i));
           		}
           	}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		
		super.onActivityResult(requestCode, resultCode, intent);
		if(requestCode == 555){
			
			// 502 passes the "chargeInfo" extra back to this screen's caller as result 510 and
			// closes; 503 carries a new total and card count.
			if(resultCode == 502){
				
				Intent chargeOrderIntent = getIntent();
				chargeOrderIntent.putExtra("chargeInfo", intent.getSerializableExtra("chargeInfo"));
				setResult(510,chargeOrderIntent);
				finish();
			}else if(resultCode == 503){
				totalMoney = intent.getFloatExtra("totalMoney", 0);
				int size = intent.getIntExtra("size", 0);
				
				totalMoneyText.setText(totalMoney +"");
				countText.setText(size + "");
			}
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		StatsFacade.trackDirectEvent((Context) this,"礼品卡抵扣");
	}
	
	@Override
	protected void onDestroy() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
		// Set after super.onDestroy so code still holding this activity can tell it has gone.
		destroyed = true;
	}
}
