/*
 * Lets the user edit an order remark. The field is prefilled from the "message" extra. If the
 * trimmed text is not blank, confirm returns it under "message" with result code 505. If it is
 * blank, a dialog asks whether a remark is wanted: "是" only closes the dialog, and "否" runs
 * MessageCloseListener.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import analytics.StatsFacade;

public class MessageActivity extends YeMaiJiuBaseActivity{
 	
	private TextView confirmButton;
	private TextView backButton;
	private EditText messageInput;
	private String messageText;
	
 	
	@Override
	protected final int getLayoutId()
	{
		// Returns the cart footer item id from R.id for the base activity.
		return R.id.footer_item_cart;
	}

	//点击事件方法
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.message_confirm:
			// The text is trimmed once here, so a whitespace-only remark becomes "" and opens the
			// question dialog.
			messageText = messageInput.getText().toString().trim();
				
			if(messageText==null ||"".equals(messageText.trim())){//若留言内容为空
				
				new AlertDialog.Builder(MessageActivity.this)
				.setTitle("温馨提示")
				.setMessage("留言为空,你是否留言?")
				.setPositiveButton("是",null)
				.setNegativeButton("否",new MessageCloseListener(this))
				.show();
				
			}else{//直接提交留言
				// The launching intent is reused as the result, so its other extras return to the
				// caller as well.
				Intent backIntent=getIntent();
				backIntent.putExtra("message", messageText);
				this.setResult(505,backIntent);
				finish();
			}
			break;
		case R.id.back_button:
			finish();
			break;
		}
	}
	
	// 创建页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.confirm_order_remark);
		/******************************************************************/
		// 定义
		confirmButton= (TextView) findViewById(R.id.message_confirm);
		backButton= (TextView) findViewById(R.id.back_button);
		messageInput= (EditText) findViewById(R.id.confirm_order_remark_input);
		// 注册事件
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// Taps on the input reach onClick, where its id matches no case, so they do nothing there.
		messageInput.setOnClickListener(this);
		// A missing extra leaves the input empty.
		messageText = getIntent().getStringExtra("message");
		messageInput.setText(messageText);
	}
 
	// 退出页面
	boolean destroyed = false;
	@Override
	protected void onDestroy() {
		// The flag is set before the framework teardown.
		destroyed = true;
		super.onDestroy();
	}
 
 
 	// 启动页面
	@Override
	protected void onStart() {
		super.onStart();
		// Records an analytics page event each time the page is shown.
		StatsFacade.trackDirectEvent((Context) this, "留言备注");
	}
 	
 	
}
