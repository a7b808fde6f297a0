/*
 * Lets the user pick one payment method from a list passed in the launching intent and returns the
 * choice. onCreate reads the "paytypeList" and "currentPay" extras and gives both to a
 * ChoiceAdapter. An empty or missing list shows a notice whose button closes the screen. The right
 * title button returns the adapter's selected Pair under "payType" with result 502; the left one
 * closes without setting a result.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.adapter.ChoiceAdapter;
import com.britenix.android.yemaijiu.others.Pair;

public class PayMethodActivity extends YeMaiJiuBaseActivity {

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_cart;
	}

	private TextView backButton;
	private TextView confirmButton;
	private ListView payListView;

	private ArrayList payTypeList;
	private ChoiceAdapter payAdapter;
	private Pair selectedPay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.paymethod_layout);

		backButton = (TextView) this.findViewById(R.id.titlebar_left_btn);
		backButton.setOnClickListener(this);

		confirmButton = (TextView) this.findViewById(R.id.titlebar_right_btn);
		confirmButton.setOnClickListener(this);

		payListView = (ListView) this.findViewById(R.id.payListView);

		Intent intent = this.getIntent();

		// The launching intent must carry extras, because the bundle is read without a null check.
		Bundle bundle = intent.getExtras();
		payTypeList = (ArrayList) bundle.getSerializable("paytypeList");
		if (payTypeList != null && payTypeList.size() > 0) {
			// The caller's current choice is handed to the adapter together with the list.
			selectedPay = (Pair) bundle.getSerializable("currentPay");
			payAdapter = new ChoiceAdapter(this, payTypeList, selectedPay);
			payListView.setAdapter(payAdapter);
		} else {
			new AlertDialog.Builder(PayMethodActivity.this)
					.setTitle("温馨提示")
					.setMessage("支付方式列表为空,没有支付方式可选择")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									finish();

								}
							}).show();
		}
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		StatsFacade.trackDirectEvent((Context) this, "支付方式");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.titlebar_left_btn:
			finish();
			break;
		case R.id.titlebar_right_btn:
			// The choice is read from the adapter's selected field. The adapter exists only when
			// the list was non-empty.
			selectedPay = payAdapter.selected;
			// The launching intent is reused as the result data, so its original extras go back
			// along with "payType".
			Intent intent = getIntent();
			intent.putExtra("payType", selectedPay);
			setResult(502, intent);
			finish();
			break;
		}
	}
}
