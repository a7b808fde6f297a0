/*
 * Selection listener that replaces SubmitOrderOkActivity's bannerImage with an indicator bitmap
 * from createIndicatorBitmap, built from the promotion count and the selected position, for
 * example position 2 of 5.
 */
package com.britenix.android.yemaijiu;

import android.view.View;
import android.widget.AdapterView;

final class OrderGoodsSelectedListener implements AdapterView.OnItemSelectedListener {
	final SubmitOrderOkActivity activity;

	OrderGoodsSelectedListener(SubmitOrderOkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		activity.bannerImage.setImageBitmap(SubmitOrderOkActivity.createIndicatorBitmap(activity, 
				activity.promotionList.size(), position));
	}

	@Override
	public void onNothingSelected(AdapterView parent) {

	}
}
