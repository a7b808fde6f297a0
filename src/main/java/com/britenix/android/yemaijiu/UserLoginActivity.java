/*
 * Login screen. attemptLogin trims and validates the two inputs, checks the network, then runs
 * LoginRunnable on a background thread behind a progress dialog. The static dialog helpers reuse
 * builders held per activity. onResume closes the screen as soon as the "user" preferences hold a
 * non-empty "username". onActivityResult passes result 1111 from request 0 or from registration
 * (999) back to the caller. onDestroy sets destroyed and dismisses any progress dialog still
 * showing.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import analytics.StatsFacade;

import com.britenix.android.yemaijiu.data.UserInfoResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录.
 * 
 */
public class UserLoginActivity extends YeMaiJiuBaseActivity {

	private TextView backButton;
	private TextView loginButton;
	private View registerView;

	EditText usernameInput;
	EditText passwordInput;

	/** 用户名. */
	String username;
	/** 密码. */
	String password;
	
	ProgressDialog progressDialog;
	
	private Thread loginThread;
	private InputMethodManager inputMethodManager;
	AlertDialog.Builder retryDialogBuilder;
	AlertDialog.Builder messageDialogBuilder;
	
	/** 登录用户信息. */
	UserInfoResponse userInfo;

	String cachedUsername;
	String cachedPassword;

	SharedPreferences preferences;
	Map pendingParams = new HashMap();
	
	/**
	 * Becomes true at the start of onDestroy and is never reset in this class.
	 */
	boolean destroyed = false;

	static boolean testMode;

	Handler handler = new LoginHandler(this);

	@Override
	protected final int getLayoutId() {
		return R.id.userlogin_activity;
	}

	/**
	 * 显示提示对话框.
	 * 
	 * @param activity 当前界面
	 * @param title 标题
	 * @param message 提示内容
	 */
	static void showMessageDialog(UserLoginActivity activity, String title, String message) {
		// The builder is created only if missing and then reused. Each call overwrites its title,
		// message and button, and show() builds a fresh dialog, so the latest text is always
		// shown.
		if (activity.messageDialogBuilder == null) {
			activity.messageDialogBuilder = new AlertDialog.Builder(activity);
		}
		activity.messageDialogBuilder.setTitle(title);
		activity.messageDialogBuilder.setMessage(message);
		activity.messageDialogBuilder.setPositiveButton("确定", new LoginCancelListener(activity));
		activity.messageDialogBuilder.show();
	}

	/**
	 * 显示可重试的对话框.
	 * 
	 * @param activity 当前界面
	 * @param title 标题
	 * @param message 提示内容
	 */
	static void showRetryDialog(UserLoginActivity activity, String title, String message) {
		if (activity.retryDialogBuilder == null) {
			activity.retryDialogBuilder = new AlertDialog.Builder(activity);
		}
		activity.retryDialogBuilder.setTitle(title);
		activity.retryDialogBuilder.setMessage(message);
		// Retry goes to LoginRetryListener2. Cancel has a null listener and only dismisses.
		activity.retryDialogBuilder.setPositiveButton("重试", new LoginRetryListener2(activity));
		activity.retryDialogBuilder.setNegativeButton("取消", null);
		activity.retryDialogBuilder.show();
	}
	
	/** 登录时上报用户名 */
	public final void reportUsername() {
		// username is null until attemptLogin first runs, so nothing is reported before then; an
		// empty name is never reported.
		if (username != null && !"".equals(username)) {
			StatsFacade.trackClickEvent(this, username);
		}
	}

	/**
	 * 尝试登录.
	 */
	public final void attemptLogin() {
		// 当前焦点在输入文本框的位置时，强制收缩输入法
		View focusView = getCurrentFocus();
		// Both the focused view and the manager, which is set in onCreate, are checked before the
		// keyboard is hidden.
		if (focusView != null && inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(focusView
					.getWindowToken(), 0);
		}

        // Trimming means input made only of spaces counts as empty.
        username = usernameInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
		
		// The later checks override the earlier ones. User "" with password "x" gives the username
		// prompt, user "a" with password "" gives the password prompt, and when both are empty the
		// last check restores the username prompt.
		String message = "";
		if (username.equals("")) {
			message = "请输入你的用户名";
		}
		if (password.equals("")) {
			message = "请输入你的密码";
		}
		if (username.equals("") && password.equals("")) {
			message = "请输入你的用户名";
		}

		if (message.equals("")) {
			// 显示登录进度对话框
			progressDialog = new ProgressDialog(this);
	    	progressDialog.setMessage("正在登录," + getString(R.string.app_name));
	    	progressDialog.show();
			
	    		// 登录网络连接判断
				if (!NetworkUtils.isNetworkAvailable(this)) {
					NetworkUtils.showErrorDialog(this);
					
		    		if (progressDialog != null) {
		    			progressDialog.cancel();
						progressDialog = null;
					}
				} else {
					loginThread = new Thread(new LoginRunnable(this));
					loginThread.start();
				}
			
			return;
		} else {
			if (messageDialogBuilder == null) {
				messageDialogBuilder = new AlertDialog.Builder(this);
			}
			messageDialogBuilder.setTitle("温馨提示");
			messageDialogBuilder.setMessage(message);
			// The validation prompt's OK button goes to LoginDialogListener with this activity.
			messageDialogBuilder.setPositiveButton("确定", new LoginDialogListener(this));
			messageDialogBuilder.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Either request code paired with 1111 forwards 1111 to this screen's caller and closes
		// it. Any other result leaves the login screen open.
		if (requestCode == 0 && resultCode == 1111) {
			setResult(1111);
			finish();
		} else if (requestCode == 999 && resultCode == 1111) {
			setResult(1111);
			finish();
		}
	}

	/**
	 * 点击事件监听器.
	 * 
	 * @param v View
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.login_back_button: {
				finish();
				break;
			}
		case R.id.login_button: {
				attemptLogin();
				break;
			}
			case R.id.register_view: {
				Intent intent = new Intent(this, MemberRegisterActivity.class);
				// Request code 999 is the one matched in onActivityResult when registration
				// returns 1111.
				startActivityForResult(intent, 999);
			}
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);   
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        
		setContentView(R.layout.userlogin_activity);
		backButton = (TextView) findViewById(R.id.login_back_button);
		usernameInput = (EditText) findViewById(R.id.username_input);
		passwordInput = (EditText) findViewById(R.id.password_input);
		
		// Both inputs share one watcher. The textWatcher field is declared at the bottom, but
		// field initializers run during construction, so it is already set here.
		usernameInput.addTextChangedListener(textWatcher);
		passwordInput.addTextChangedListener(textWatcher);

		loginButton = (TextView) findViewById(R.id.login_button);
		registerView = findViewById(R.id.register_view);
		
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		retryDialogBuilder = new AlertDialog.Builder(this);
		messageDialogBuilder = new AlertDialog.Builder(this);
		
		backButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerView.setOnClickListener(this);
		
		usernameInput.setOnEditorActionListener(new UsernameEditorActionListener(this));
		passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));
	}
	
	@Override
	protected void onDestroy() {
		destroyed = true;
		// Dismissing before super.onDestroy keeps a showing progress dialog from outliving its
		// window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// The stored username is checked on every resume, including the first display and the
		// return from registration, so a logged-in user never stays on this screen.
		SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
		String loginName = sp.getString("username", "");
		if (!loginName.equals("")) {
			finish();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		StatsFacade.trackDirectEvent((Context) this, "登录");
	}
	
	TextWatcher textWatcher = new LoginInputWatcher(this);
}
