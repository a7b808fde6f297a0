/*
 * Lists the user's bound gift cards and offers a form to bind a new card or open a card's records
 * with its number and password. Both the list load and the bind run on new threads
 * (GiftCardLoadTask and GiftCardBindTask) with this activity and GiftCardHandler. loadMode records
 * which request is running, and the binding flag makes showCards report a successful bind once.
 * Without a stored username, it opens UserLoginActivity with request code 999 first.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.adapter.ProductListAdapter2;

import java.util.ArrayList;

public class GiftCardActivity extends YeMaiJiuBaseActivity {
	ListView listView;
	ProductListAdapter2 giftCardAdapter;
	ArrayList cards = null;
	private TextView backButton;
	private TextView ruleButton;
	TextView emptyView;
	private TextView recordsButton;
	private TextView bindButton;
	private EditText cardNumberInput;
	private EditText passwordInput;
	/**
	 * 1 means a list load and 2 means a bind; it is passed to the retry dialog so the right
	 * request can be repeated.
	 */
	int loadMode = 1;
	String cardNumber;
	String password;
	String cardIdValue;
	ProgressDialog progressDialog;
	private SharedPreferences userPrefs;
	private String username;
	private final int msgFail = 131;
	private final int msgError = 121;
	private final int msgSuccess = 111;
	private final int msgUnknown = 151;
	boolean binding = false;
	boolean destroyed = false;
	static boolean useTestServer;
	Handler handler  = new GiftCardHandler(this);
	
	/**
	 * The Retry button gets the mode, so GiftCardDialogListener knows which request to run again.
	 */
	static void showTimeoutDialog(GiftCardActivity activity, int mode) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("温馨提示").setMessage("请求超时,是否重试?");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("重试", new GiftCardDialogListener(activity, mode)).show();
	}
	
	/**
	 * The single OK button goes to GiftCardNeutralListener.
	 */
	static void showMessage(GiftCardActivity activity, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new GiftCardNeutralListener(activity)).show();
	}
	
	/**
	 * The dialog is shown only when loadMode is already 1, and then the mode is reset to 1. After
	 * bindCard sets it to 2, the next load runs without a visible dialog, and every load after
	 * that shows one.
	 */
	final void loadCards() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在加载...");
		if (loadMode == 1) {
			progressDialog.show();
		}
		loadMode = 1;
	    new Thread(new GiftCardLoadTask(this)).start();
	}
	
	/**
	 * Setting binding makes the next showCards call open the bind success notice.
	 */
	final void bindCard() {
		loadMode = 2;
		binding = true;
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在绑定...");
		progressDialog.show();
		new Thread(new GiftCardBindTask(this)).start();
	}
	
	/**
	 * Both fields are read into the shared cardNumber and password, and the keyboard is hidden
	 * before checking. The card number is checked first: when both fields are empty, only the card
	 * prompt is shown. It returns true only when both fields are non-empty.
	 */
	final boolean validateInput() {
		cardNumber = cardNumberInput.getText().toString();
		password = passwordInput.getText().toString();
        StringBuffer message = new StringBuffer();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(cardNumberInput.getWindowToken(), 0);
		if ((cardNumber == null) || "".equals(cardNumber)) {
			message.append("请输入卡号");
		} else if ((password == null) || "".equals(password)) {
			message.append(" 请输入密码");
		}
		if (message.length() > 0) {
			new AlertDialog.Builder(this)
			.setTitle("温馨提示")
			.setMessage(message)
			.setPositiveButton("确定", null)
			.show();
			return false;
		} else {
			return true;
		}
	}
	
	static void showCards(GiftCardActivity activity) {
		// binding is cleared after the notice so later reloads do not show it again.
		if (activity.binding) {
			new AlertDialog.Builder(activity)
			.setTitle("温馨提示")
			.setMessage("绑定成功")
			.setPositiveButton("确定", null)
			.show();
			activity.binding = false;
		}
		// A new adapter is built on each call, and the list is shown only with one or more cards,
		// otherwise the empty text is shown.
		if (activity.cards != null && activity.cards.size() > 0) {
			activity.giftCardAdapter = new ProductListAdapter2(activity, activity.cards);
			activity.listView.setAdapter(activity.giftCardAdapter);
			activity.emptyView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			activity.emptyView.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_more;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Same login gate as onCreate: 1111 with a username loads the cards, an empty username
		// reopens login, and any other result closes the screen.
		if (requestCode == 999) {
			if (resultCode == 1111) {
				userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
		    	username = userPrefs.getString("username", "");
		    	if ("".equals(username)) {
					startActivityForResult(new Intent(this, UserLoginActivity.class), 999);
				} else {
					loadCards();
				}
			} else {
				finish();
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.rule_button:
			// The rules screen is opened with request code 1111, which onActivityResult does not
			// handle.
			startActivityForResult(new Intent(this, GiftcardRuleActivity.class), 1111);
			break;
		case R.id.bind_button:
			if (validateInput()) {
				bindCard();
			}
			break;
		case R.id.records_button:
			// Records need both fields filled in, and the strings are passed as extras exactly as
			// typed.
			if (validateInput()) {
				Intent intent = new Intent(this, GiftcardRecordActivity.class);
				intent.putExtra("cardId", cardNumber);
				intent.putExtra("password", password);
				startActivity(intent);
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	this.setContentView(R.layout.giftcard);
    	
    	listView = (ListView) findViewById(R.id.giftcard_list);
    	backButton = (TextView) findViewById(R.id.back_button);
    	ruleButton = (TextView) findViewById(R.id.rule_button);
    	recordsButton = (TextView) findViewById(R.id.records_button);
    	recordsButton.setOnClickListener(this);
    	emptyView = (TextView) findViewById(R.id.nullBoundList);
    	backButton.setOnClickListener(this);
    	cardNumberInput = (EditText) findViewById(R.id.input_card_number);
    	passwordInput = (EditText) findViewById(R.id.input_password);
    	bindButton = (TextView) findViewById(R.id.bind_button);
    	bindButton.setOnClickListener(this);
    	ruleButton.setOnClickListener(this);
    	// Lets an editor action on the password field be handled by GiftCardEditorActionListener.
    	passwordInput.setOnEditorActionListener(new GiftCardEditorActionListener(this));
    	userPrefs = getSharedPreferences("user", Context.MODE_PRIVATE);
    	username = userPrefs.getString("username", "");
    	if ("".equals(username)) {
			startActivityForResult(new Intent(this, UserLoginActivity.class), 999);
		} else {
			loadCards();
		}
	}
	
	@Override
	protected void onDestroy() {
		destroyed = true;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Logs the page view with an empty event name.
		StatsFacade.trackDirectEvent((Context) this, "");
	}
}
