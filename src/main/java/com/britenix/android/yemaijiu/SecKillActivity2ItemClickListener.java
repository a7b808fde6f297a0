/*
 * Opens SecKillProductDetailActivity for the tapped row. It passes the row's item ID, session ID,
 * start, end and current time, plus the activity's isSnapUpTime flag. The row is read from the
 * adapter's item list by position and cast to ActivityGoodsItem, so that list must hold those
 * items in display order.
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.britenix.android.yemaijiu.data.ActivityGoodsItem;

final class SecKillActivity2ItemClickListener implements AdapterView.OnItemClickListener {
	final SecKillActivity2 activity;

	SecKillActivity2ItemClickListener(final SecKillActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(activity, SecKillProductDetailActivity.class);

		String itemId = ((ActivityGoodsItem) activity.adapter.getItems().get(position)).itemId;
		String activityId = ((ActivityGoodsItem) activity.adapter.getItems().get(position)).sessionId;
		String startTime = ((ActivityGoodsItem) activity.adapter.getItems().get(position)).startTime;
		String endTime = ((ActivityGoodsItem) activity.adapter.getItems().get(position)).endTime;
		String curTime = ((ActivityGoodsItem) activity.adapter.getItems().get(position)).curTime;

		// skipRestartLoad is set on the activity before the detail screen starts, so the flag is
		// already in place when control returns.
		activity.skipRestartLoad = true;

		bundle.putString("itemId", itemId);
		bundle.putString("activityId", activityId);
		bundle.putBoolean("isSnapUpTime", activity.isSnapUpTime);
		bundle.putString("startTime", startTime);
		bundle.putString("endTime", endTime);
		bundle.putString("curTime", curTime);
		intent.putExtras(bundle);

		// Uses request code 0, the same code the login dialog listener uses, so both results
		// arrive under one code.
		activity.startActivityForResult(intent, 0);
	}
}
