/*
 * Starts SecKillProductDetailActivity for a tapped row. It picks the first or second session by
 * whether firstTabHint is visible, and stores the chosen values on SecKillActivity before copying
 * them into the extras. The curTime it sends is the device time plus one of the two static clock
 * offsets, in seconds.
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.britenix.android.yemaijiu.data.SecKillItem;

import java.util.Date;

final class SecKillItemClickListener implements AdapterView.OnItemClickListener {
	final SecKillActivity activity;

	SecKillItemClickListener(final SecKillActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(activity, SecKillProductDetailActivity.class);

		// The tapped position indexes the chosen session's items list, so that list must match the
		// rows shown.
		if (activity.firstTabHint.getVisibility() == View.VISIBLE) {
			activity.sessionStartTime = ((SecKillItem) activity.firstSession.items.get(position)).itemId;
			activity.sessionEndTime = activity.firstSession.startTime;
			activity.sessionStatus = activity.firstSession.endTime;

			if (activity.secondTabActive) {
				// Example: a device time of 1,400,000 ms plus an offset of 600,000 gives 2,000,000
				// ms, sent as "2000". secondTabActive selects timeDiffMillis; otherwise
				// startTimeMillis is used.
				activity.sessionTitle = String.valueOf((new Date().getTime() + SecKillActivity.timeDiffMillis) / 1000);
			} else {
				activity.sessionTitle = String.valueOf((new Date().getTime() + SecKillActivity.startTimeMillis) / 1000);
			}
		} else {
			activity.sessionStartTime = ((SecKillItem) activity.secondSession.items.get(position)).itemId;
			activity.sessionEndTime = activity.secondSession.startTime;
			activity.sessionStatus = activity.secondSession.endTime;

			if (activity.secondTabActive) {
				activity.sessionTitle = String.valueOf((new Date().getTime() + SecKillActivity.timeDiffMillis) / 1000);
			} else {
				activity.sessionTitle = String.valueOf((new Date().getTime() + SecKillActivity.startTimeMillis) / 1000);
			}
		}
		activity.resumeFromOrder = true;

		bundle.putString("itemId", activity.sessionStartTime);
		bundle.putString("activityId", activity.pendingItemId);
		bundle.putBoolean("isSnapUpTime", activity.isSnapUp);
		bundle.putString("startTime", activity.sessionEndTime);
		bundle.putString("endTime", activity.sessionStatus);
		bundle.putString("curTime", activity.sessionTitle);
		intent.putExtras(bundle);

		activity.startActivityForResult(intent, 0);
	}
}
