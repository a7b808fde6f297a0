/*
 * Shows a product description received as HTML in the "description" extra, rendered with
 * Html.fromHtml into a text view. A back button closes the page. Missing extras only raise a
 * toast, and onStart logs a view event.
 */
package com.britenix.android.yemaijiu;

import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import analytics.StatsFacade;

public class ProductDescriptionActivity extends YeMaiJiuBaseActivity {
	private TextView backButton = null;
	private String description;
	private DisplayMetrics metrics = null;
	TextView descriptionText;

	@Override
	protected final int getLayoutId() {
		return R.id.footer_item_search;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.product_bigimg_display_back_button:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.productdescription_layout);
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		backButton = (TextView) findViewById(R.id.product_bigimg_display_back_button);
		backButton.setOnClickListener(this);
		descriptionText = (TextView) findViewById(R.id.product_description_text);
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			Toast.makeText(ProductDescriptionActivity.this, "无产品描述信息···", Toast.LENGTH_SHORT).show();
		} else {
			// A missing or empty description leaves the text view as laid out.
			if (bundle.getString("description") != null && !"".equals(bundle.getString("description"))) {
				description = bundle.getString("description");
			}
			if (description != null && !"".equals(description)) {
				descriptionText.setText(Html.fromHtml(description));
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		StatsFacade.trackDirectEvent(ProductDescriptionActivity.this, "商品描述");
	}

}
