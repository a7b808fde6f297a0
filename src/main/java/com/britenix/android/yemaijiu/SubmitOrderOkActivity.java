/*
 * Confirmation screen shown after an order is submitted. It fills labels with the order id,
 * formatted total and remark from the "orderInfo" extra, and fills a MyGallery from the
 * "promotionList" extra. The gallery's click and selection listeners each receive this activity.
 * createIndicatorBitmap draws a row of dot images marking one selected position. Creating the
 * screen clears the stored "yesmywinenumber" preference, and each start reports an event to
 * StatsFacade.
 */
package com.britenix.android.yemaijiu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.StatsFacade;

import com.britenix.android.yemaijiu.adapter.GalleryAdapter;
import com.britenix.android.yemaijiu.data.OrderInfo2;
import com.britenix.android.yemaijiu.others.MyGallery;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;

public class SubmitOrderOkActivity extends YeMaiJiuBaseActivity {
	ImageView bannerImage;
	TextView homeButton;
	TextView orderDetailButton;
	private TextView orderIdText;
	private TextView amountText;
	private TextView detailText;
	
	MyGallery gallery;
	GalleryAdapter galleryAdapter;
	ArrayList promotionList;
	
	private String orderId;
	
	@Override
	protected final int getLayoutId() {
		return R.id.submitorderok_activity;
	}
	
	/**
	 * 生成指示点图片.
	 * 
	 * @param activity 当前界面
	 * @param count 指示点数量
	 * @param selectedIndex 选中项位置
	 * @return 指示点图片
	 */
	static Bitmap createIndicatorBitmap(SubmitOrderOkActivity activity, int count, int selectedIndex) {
		// Counts of zero or less become 1, because Bitmap.createBitmap rejects a zero width.
		int left = 0;
		if (count <= 0) {
			count = 1;
		}
		Bitmap normalPoint = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.point_normal)).getBitmap();
		Bitmap selectedPoint = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.point_selected)).getBitmap();
		// Example: count 4 with selectedIndex 2 gives a 108x18 bitmap, with the highlighted dot
		// drawn at x=54 and normal dots at 0, 27 and 81. A selectedIndex outside 0..count-1 leaves
		// every dot normal.
		Bitmap result = Bitmap.createBitmap(count * 27, 18, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		// 每个指示点宽27像素，选中项使用高亮图
		for (int index = 0; index < count; index++) {
			if (index == selectedIndex) {
				canvas.drawBitmap(selectedPoint, left, 0.0F, null);
			} else {
				canvas.drawBitmap(normalPoint, left, 0.0F, null);
			}
			left += 27;
		}
		return result;
	}
	
	@Override
	public void onClick(View v) {
		// The base class handles the click first; only the two buttons below add behaviour here.
		super.onClick(v);
		
		switch (v.getId()) {
			case R.id.home_button: {
				startActivity(new Intent(this, IndexActivity.class));
				// Finishing after starting IndexActivity keeps this confirmation off the back
				// stack.
				finish();
				break;
				}
			case R.id.ok_order_detail_button: {
				Intent intent = new Intent(this, MyOrderDetailActivity.class);
				intent.putExtra("orderId", orderId);
				startActivity(intent);
				break;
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
        
		setContentView(R.layout.submitorderok_activity);
		
		bannerImage = (ImageView) findViewById(R.id.banner_image_view);
		
		homeButton = (TextView) findViewById(R.id.home_button);
		orderDetailButton = (TextView) findViewById(R.id.ok_order_detail_button);
		homeButton.setOnClickListener(this);
		orderDetailButton.setOnClickListener(this);
		
		orderIdText = (TextView) findViewById(R.id.order_id_text);
		amountText = (TextView) findViewById(R.id.ok_amount_text);
		detailText = (TextView) findViewById(R.id.order_detail_text);
		
		gallery = (MyGallery) findViewById(R.id.promotion_gallery);
		gallery.setOnItemClickListener(new OrderGoodsItemClickListener(this));
		gallery.setOnItemSelectedListener(new OrderGoodsSelectedListener(this));
		
		
		Bundle bundle = getIntent().getExtras();
		// Like the online payment screen, this needs Intent extras; a missing "orderInfo" leaves
		// orderId null and skips the amount and remark.
		OrderInfo2 order = (OrderInfo2) bundle.getSerializable("orderInfo");
		if (order != null) {
			orderId = order.itemId;
		}
		
		if (orderId != null && !"".equals(orderId)) {
			orderIdText.setText(orderId);
		}
		if (order != null) {
			amountText.setText(NetworkUtils.formatPrice(order.totalAmount));
			detailText.setText(order.remark);
		}
		
		promotionList = (ArrayList) bundle.getSerializable("promotionList");
		if (promotionList != null && promotionList.size() > 0) {
			galleryAdapter = new GalleryAdapter(this, promotionList, gallery);
			gallery.setAdapter(galleryAdapter);
			// With two or more promotions the gallery opens on the second item, otherwise on the
			// only one. An empty or missing list leaves the gallery without an adapter.
			if (promotionList.size() > 1) {
				gallery.setSelection(1);
			} else {
				gallery.setSelection(0);
			}
		}
		
		SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);  
		// The key is overwritten with an empty string, not removed, and commit() writes it
		// synchronously.
		sp.edit().putString("yesmywinenumber", "").commit();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Tracked in onStart, so the event repeats whenever the screen becomes visible again, such
		// as on return from the order detail screen.
		StatsFacade.trackDirectEvent((Context) this, "订单提交成功");
	}
}
