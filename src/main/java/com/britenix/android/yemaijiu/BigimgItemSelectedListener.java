/*
 * Keeps the page indicator in step with the gallery. Each selection redraws the indicator bitmap
 * for the current image count and position, and records that position in pageCount.
 */
package com.britenix.android.yemaijiu;

import android.view.View;
import android.widget.AdapterView;

/**
 * 滚动图片组合监听器
 */
final class BigimgItemSelectedListener implements
		AdapterView.OnItemSelectedListener {

	final ProductBigimgDisplayActivity activity;

	BigimgItemSelectedListener(ProductBigimgDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View v, int position,
			long id) {
		activity.indicatorView.setImageBitmap(activity.createRatingBitmap(
				activity.imageUrls.size(), position));
		activity.pageCount = position;
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
