/*
 * Lets the user edit invoice text. The field is prefilled from the "invoice" extra. If the trimmed
 * text is not blank, confirm returns it with "isInvoice" set to true and result code 504. If it is
 * blank, a dialog asks whether an invoice is wanted: "是" only closes the dialog, and "否" hands
 * control to InvoiceConfirmListener.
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

public class InivoiceActivity  extends YeMaiJiuBaseActivity{
 	
	private TextView confirmButton;
	private TextView backButton;
	private EditText invoiceInput;
	private String invoiceText;
	boolean destroyed = false;
	@Override
	protected final int getLayoutId()
	{
		// Returns the cart footer item id from R.id, not a layout resource.
		return R.id.footer_item_cart;
	}

	//点击事件方法
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.message_confirm:
			// The raw text is stored untrimmed; the check below and the result extra both trim it.
			invoiceText = invoiceInput.getText().toString();
				
			// Whitespace-only input counts as empty; for example, "   " opens the question dialog.
			if(invoiceText==null ||"".equals(invoiceText.trim())){//若发票内容为空
				
				new AlertDialog.Builder(InivoiceActivity.this)
				.setTitle("温馨提示")
				.setMessage("你的发票内容为空,是否需要发票?")
				.setPositiveButton("是",null)
				.setNegativeButton("否",new InvoiceConfirmListener(this))
				.show();
				
			}else{//直接提交发票内容
				// The launching intent is reused as the result, so its original extras travel back
				// along with the new ones.
				Intent backIntent=getIntent();
				backIntent.putExtra("invoice", invoiceText.trim());
				backIntent.putExtra("isInvoice", true);
				// The caller gets 504 as the result code, with "invoice" and "isInvoice" in the
				// extras.
				this.setResult(504,backIntent);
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
		setContentView(R.layout.invoice);
		/******************************************************************/
		// 定义
		confirmButton= (TextView) findViewById(R.id.message_confirm);
		backButton= (TextView) findViewById(R.id.back_button);
		invoiceInput= (EditText) findViewById(R.id.message_input);
		// 注册事件
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// The extra may be missing, in which case setText with null leaves the field empty.
		invoiceText = getIntent().getStringExtra("invoice");
		invoiceInput.setText(invoiceText);
	}
 	
	
 	
	// 启动页面
	@Override
	protected void onStart() {
		super.onStart();
		// Records an analytics page event whenever the page is shown.
		StatsFacade.trackDirectEvent((Context) this, "填写发票");
	}
 	
 	
}
