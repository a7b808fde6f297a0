/*
 * Lets the user pick one delivery time from a list passed in the launching intent and returns the
 * choice. onCreate reads the "deliverTimeList" and "currentPayTime" extras and gives both to a
 * SingleChoiceAdapter. An empty or missing list shows a notice whose button closes the screen. The
 * right title button returns the adapter's selected Pair under "payTime" with result 503; the left
 * one closes without setting a result.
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
import com.britenix.android.yemaijiu.adapter.SingleChoiceAdapter;
import com.britenix.android.yemaijiu.others.Pair;

public class PayTimeActivity extends YeMaiJiuBaseActivity implements
		View.OnClickListener{
	
	@Override
    protected final int getLayoutId() {
        return R.id.footer_item_cart;
    }

	private TextView backButton;
	private TextView confirmButton;
	private ListView timeListView;

    private ArrayList deliverTimeList;
    private SingleChoiceAdapter timeAdapter;
    private Pair selectedTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.paytime_layout);

		backButton = (TextView)this.findViewById(R.id.titlebar_left_btn);
		backButton.setOnClickListener(this);

        confirmButton = (TextView)this.findViewById(R.id.titlebar_right_btn);
        confirmButton.setOnClickListener(this);

		timeListView = (ListView) findViewById(R.id.dellivertimeMethod);
		Bundle bundle = this.getIntent().getExtras();

		// The launching intent must carry extras, because the bundle is read without a null check.
		deliverTimeList = (ArrayList) bundle.getSerializable("deliverTimeList");
        if (deliverTimeList != null && deliverTimeList.size() > 0) {
            // The caller's current time choice is handed to the adapter together with the list.
            selectedTime = (Pair) bundle.getSerializable("currentPayTime");
            timeAdapter = new SingleChoiceAdapter(this, deliverTimeList,selectedTime);
        	timeListView.setAdapter(timeAdapter);
        } else {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(PayTimeActivity.this);
        dialog.setTitle("温馨提示");
        dialog.setMessage("配送时间列表为空,没有配送时间可选择");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                finish();
            }
        });
        dialog.show();
		}
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		StatsFacade.trackDirectEvent((Context) this, "配送时间");
	}
	
	@Override
	public void onClick(View v) {
		// The base class handles the click first, and then the title buttons are matched by id.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.titlebar_left_btn:
			finish();
			break;
        case R.id.titlebar_right_btn:
            // The choice is read from the adapter's selected field. The adapter exists only when
            // the list was non-empty.
            selectedTime = timeAdapter.selected;
            // The launching intent is reused as the result data, so its original extras go back
            // along with "payTime".
            Intent intent = getIntent();
            intent.putExtra("payTime", selectedTime);
            setResult(503, intent);
            finish();
            break;
		}
	}
}
