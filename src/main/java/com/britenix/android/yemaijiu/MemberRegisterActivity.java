/*
 * Member registration form. submitRegister hides the keyboard, trims the three inputs, and checks
 * them in a fixed order: the account is present, it is a phone number or email address, the
 * password is present, the confirmation is present, the two match, the length is 6 to 16, and the
 * terms are agreed. The first failed check shows its own alert. When all pass, the values go into
 * registerParams, a progress dialog opens and startRegisterRequest runs MemberRegisterTask on a
 * new thread. MemberRegisterHandler gets the reply, and showRegisterSuccess stores the login in
 * the "user" preferences.
 */
package com.britenix.android.yemaijiu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.data.UserInfoResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class MemberRegisterActivity extends YeMaiJiuBaseActivity implements View.OnClickListener {
	// 用户输入手机号或者是Email
	EditText accountInput;

	// 用户输入的密码和重复密码信息
	EditText passwordInput;
	EditText confirmInput;

	// 注册跳转事件
	private TextView backButton;
	private TextView registerButton;

	// 会员数据
	UserInfoResponse memberData;

	// 输入帮助者(隐藏键盘)
	private InputMethodManager inputMethodManager;

	// 注册提示信息
	AlertDialog.Builder alertBuilder;
	// 注册进度(Loading...)
	ProgressDialog progressDialog;


	RelativeLayout agreeLayout;
	ImageView agreeIcon;
	TextView clauseLink;

	/**
	 * Filled with the userName, password and confirmPassword keys just before the request thread
	 * starts.
	 */
	Map registerParams = new HashMap();

	static boolean useAlternateServer;

	@Override
	protected final int getLayoutId()
	{
		return R.id.footer_item_more;
	}
	
	// 提示信息的方法
	final void showAlert(String title, String message) {
		// Reuses one builder, so each call overwrites the previous title, message and button.
		alertBuilder.setTitle(title);
		alertBuilder.setMessage(message);
		alertBuilder.setPositiveButton("确定", null);
		alertBuilder.show();
	}

	// 提交注册信息
	private String account = "";
	String password = "";
	final void submitRegister() {
		// 设置隐藏键盘
		View view = getCurrentFocus();
		if (view != null) {
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		account = accountInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		String confirmPassword = confirmInput.getText().toString().trim();
		if (account.equals("")) {// 若帐号输入为空
			showAlert("温馨提示", "请输入您的邮件地址或手机号为登录账号");
		} else {
			// validateUsername returns "" for an acceptable account, and otherwise the message to
			// show.
			String msg = validateUsername(this.account);
			if (!"".equals(msg)) {
				this.showAlert("温馨提示", msg);
			} else if (password.equals("")) {// 若密码输入为空
				showAlert("温馨提示", "请输入您的密码");
			} else if (confirmPassword.equals("")) {// 若密码确认为空
				showAlert("温馨提示", "请确认您的密码");
			} else if (password.equals(confirmPassword)) {// 若输入密码一致
				// Both bounds are inclusive: "abc12" (5 characters) is rejected, and 6 or 16
				// characters pass.
				if (password.length() <= 16
						&& password.length() >= 6) {
					// agreed starts true, so this alert appears only after the user unticks the
					// terms.
					if (!agreed) {// 点击我同意
						showAlert("温馨提示", "请同意注册服务条款");
					} else {
						
						StatsFacade.trackClickEvent(this, this.account);

						// 点击了注册按钮
						registerParams.put("userName", this.account);
						registerParams.put("password", this.password);
						registerParams.put("confirmPassword", confirmPassword);
						// 显示进度
						showRegisterProgress();
						// 发送请求
						startRegisterRequest();
					}
				} else {
					showAlert(this.getApplicationContext().getText(
							R.string.errorTitle).toString(), "密码长度应为6-16位");

				}

			} else {
				showAlert("温馨提示", "密码不一致，请重新输入");
			}
		}
	}
	private String validateUsername(String _account) {
		String msg = "";
		// An account without "@" must be an 11-digit number starting with 13, 15 or 18: for
		// example, 13812345678 passes and 14712345678 fails.
		if (!_account.contains("@")) {// 手机号
			if (!Pattern.compile("^(13[0-9]|15[0-9]|18[0-9])\\d{8}$").matcher(
					_account).matches()) {
				msg += "账号只能是手机号或邮箱,您输入的账号不符要求！";
			}
		} else { // 邮箱地址
			if (!Pattern
					.compile(
							"^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$")
					.matcher(_account).matches()) {
				msg += "账号只能是手机号或邮箱,您输入的账号不符要求！";
			}
		}
		return msg;
	}

	// 注册成功: 保存账号并提示
	static void showRegisterSuccess(MemberRegisterActivity activity) {
		// The account is read and trimmed again from the field. commit writes the username,
		// password and isLogin flag before the dialog is shown.
		String username = activity.accountInput.getText().toString().trim();
		activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("username", username)
				.putString("password", activity.password)
				.putBoolean("isLogin", true).commit();
		// successMessage must be set before this runs, or the dialog shows no text.
		String message = activity.successMessage;
		activity.alertBuilder.setTitle("温馨提示");
		activity.alertBuilder.setMessage(message);
		activity.alertBuilder.setPositiveButton("确定", new MemberRegisterCloseListener(activity));
		activity.alertBuilder.show();
	}

	// 我的帐号
	public String lastAccount;
	// 发送注册请求
	Thread registerThread;

	final void startRegisterRequest() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// Offline, the progress dialog opened by showRegisterProgress is closed before the
			// error dialog appears.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			NetworkUtils.showErrorDialog(this);
		} else {// 否则
			// 发送请求
			registerThread = new Thread(new MemberRegisterTask(this));
			registerThread.start();
		}
	}


	// 注册消息提示
	public String successMessage;

	// 显示注册进度
	final void showRegisterProgress() {
		// A new dialog is made per submission; onDestroy dismisses the latest one if it is still
		// showing.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在注册,请稍候…");
		progressDialog.show();
	}

	@Override
	protected void onDestroy() {
		// destroyed becomes true before teardown, so code that checks it can tell the page is
		// gone.
		destroyed = true;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}


	boolean destroyed = false;
	// 输入时的监听接口
	TextWatcher textWatcher = new MemberRegisterTextWatcher(this);

	// 用户注册回调
	Handler handler = new MemberRegisterHandler(this);


	/**
	 * Starts true to match the page opening with the terms agreed.
	 */
	boolean agreed = true;
	//点击事件
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.register_submit:
			submitRegister();
			break;
		case R.id.register_agree:
			// Unticking clears the icon image, and ticking sets the green check again.
			if (agreed) {
				agreed = false;
				agreeIcon.setImageBitmap(null);
			} else {
				agreed = true;
				agreeIcon.setImageResource(R.drawable.green_check);
			}
			break;
		case R.id.password1:
			((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.password2:
			((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.register_clause:
			startActivity(new Intent(this, RegisterClauseActivity.class));
			break;
		}
	}

	// 创建页面
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.register);

		// 初始化键盘事件
		inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		alertBuilder = new AlertDialog.Builder(this);
		// 注册控件注册
		backButton = (TextView) this.findViewById(R.id.back_button);
		registerButton = (TextView) this.findViewById(R.id.register_submit);
		accountInput = (EditText) this.findViewById(R.id.register_account);
		passwordInput = (EditText) this.findViewById(R.id.register_password);
		confirmInput = (EditText) this.findViewById(R.id.register_confirm);
		confirmInput.addTextChangedListener(textWatcher);
		passwordInput.addTextChangedListener(textWatcher);
		accountInput.addTextChangedListener(textWatcher);
		
		// This layout's id is register_agree, the id the click switch uses to toggle agreed.
		agreeLayout = (RelativeLayout)this.findViewById(R.id.register_agree);
		agreeIcon = (ImageView)this.findViewById(R.id.register_agree_icon);
		clauseLink = (TextView)this.findViewById(R.id.register_clause);
		clauseLink.setOnClickListener(this);
		agreeLayout.setOnClickListener(this);

		// 注册事件
		backButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		// The keyboard action on the confirm field is handled by MemberRegisterEditorListener.
		confirmInput.setOnEditorActionListener(new MemberRegisterEditorListener(this));
	}


	@Override
	protected void onStart() {
		super.onStart();
		StatsFacade.trackDirectEvent((Context) this, "注册");
	}
}
