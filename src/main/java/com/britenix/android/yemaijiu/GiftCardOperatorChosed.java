/*
 * Lists the gift cards held in the shared static ApiClient.presentCardList and lets the user
 * delete them one at a time. The edit button switches the adapter's editMode to show or hide the
 * delete controls. Each deletion removes the card from the shared list and subtracts its balance
 * from totalMoney. totalMoney starts from the caller's "totalMoney" extra and is never re-summed
 * from the list. Back returns the updated total and the remaining card count under result code
 * 503.
 */
package com.britenix.android.yemaijiu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import analytics.StatsFacade;
import com.britenix.android.yemaijiu.adapter.GiftCardAdapter;
import com.britenix.android.yemaijiu.data.PresentCard;
import com.britenix.android.yemaijiu.tools.ApiClient;

/**
 * Lists the cards held in ApiClient.presentCardList, lets the user delete them one at a time, and
 * returns the remaining total and count to the caller.
 */
public class GiftCardOperatorChosed extends YeMaiJiuBaseActivity {
	
	private TextView confirmButton;
	private TextView editButton;
	private TextView totalMoneyView;
	private TextView countView;
	private RelativeLayout bottomBar;
	private ListView listView;
	private TextView emptyView;
	private GiftCardAdapter adapter;
	
	/**
	 * Running total shown in totalMoneyView; it is seeded from the intent extra (0 if the extra is
	 * absent) and only ever decreased, by the balance of each deleted card.
	 */
	float totalMoney;

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_cart;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.back_button:
			// Uses the starting intent as the result data, so the caller gets its own extras back
			// with "totalMoney" and "size" overwritten.
			Intent data = getIntent();
			data.putExtra("totalMoney", totalMoney);
			data.putExtra("size", ApiClient.presentCardList.size());
			// The caller must check for result code 503 and read the same two keys.
			setResult(503, data);
			finish();
			break;
		case R.id.edit_button://编辑和完成  按钮点击
				// The button's own text is the mode flag: "编辑" means edit mode is off, so changing
				// either literal breaks the toggle.
				if(editButton.getText().toString().equals("编辑")){
					if (adapter != null) {
						adapter.editMode = true;
						adapter.notifyDataSetChanged();
					}
					editButton.setText("完成");
				}else{
					if (adapter != null) {
						adapter.editMode = false;
						adapter.notifyDataSetChanged();
					}
					editButton.setText("编辑");
				}
			break;
		case R.id.giftcard_delete://逐条删除
			// The delete view's tag carries its PresentCard; the contains check ignores a tap on a
			// card that is already removed, so its balance cannot be subtracted twice.
			PresentCard card = (PresentCard) v.getTag();
			if (ApiClient.presentCardList.contains(card)) {
				ApiClient.presentCardList.remove(card);
				// Both operands go through Float.toString into BigDecimal so the subtraction is
				// done in decimal. For example, 10.5 minus a balance of "3.2" is
				// BigDecimal("10.5") minus BigDecimal("3.2"), which gives 7.3. A balance string
				// that isn't numeric makes Float.parseFloat throw NumberFormatException.
				totalMoney = new BigDecimal(Float.toString(totalMoney)).subtract(
						new BigDecimal(Float.toString(Float.parseFloat(card.balance)))).floatValue();
				totalMoneyView.setText(totalMoney + "");
				countView.setText(ApiClient.presentCardList.size() + "");
				// Once the last card is gone, the screen switches to the same empty layout that
				// onCreate shows for an empty list.
				if (ApiClient.presentCardList == null
						|| ApiClient.presentCardList.size() <= 0) {
					bottomBar.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					editButton.setVisibility(View.GONE);

				} else {
					adapter.notifyDataSetInvalidated();
				}
			}
			break;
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
		setContentView(R.layout.activity_gift_bag);
		confirmButton = (TextView) findViewById(R.id.back_button);
		confirmButton.setOnClickListener(this);
		editButton = (TextView) findViewById(R.id.edit_button);
		editButton.setOnClickListener(this);
		totalMoneyView = (TextView) findViewById(R.id.total_money);
		countView = (TextView) findViewById(R.id.pay_number);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
		listView = (ListView) findViewById(R.id.loader_listview);
		emptyView = (TextView) findViewById(R.id.empty_view);
		Intent intent = getIntent();
		totalMoney = intent.getFloatExtra("totalMoney", 0);
		// With a null or empty list no adapter is created, which is why the edit branch checks
		// adapter for null.
		if (ApiClient.presentCardList == null
				|| ApiClient.presentCardList.size() <= 0) {
			totalMoneyView.setText("0");
			countView.setText("0");
			bottomBar.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			editButton.setVisibility(View.GONE);

		} else {
			totalMoneyView.setText(totalMoney + "");
			countView.setText(ApiClient.presentCardList.size() + "");
			bottomBar.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			editButton.setVisibility(View.VISIBLE);
			adapter = new GiftCardAdapter(this, ApiClient.presentCardList);
			listView.setAdapter(adapter);	
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onStart(){
		super.onStart();
		// Logs a page-visit event each time the activity becomes visible.
		StatsFacade.trackDirectEvent((Context) this, "礼品卡使用页面");  //数据统计接口  使用页面ID
	}

}
