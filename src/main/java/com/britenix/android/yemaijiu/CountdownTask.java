/*
 * Timer task that recomputes a countdown label for each product in the current session and hands
 * the refreshed list to the UI. Each run bumps the shared tick and compares every product's start
 * and end times with curTime plus tick. It writes the label into the product's status, copies the
 * products into a new itemList, sends message 3456 to the activity's handler, and then points the
 * adapter at that list. It runs on the Timer's thread, so the handler does the UI work.
 */
package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.ActivityGoodsItem;
import java.util.ArrayList;
import java.util.TimerTask;

final class CountdownTask extends TimerTask {

	final SecKillActivity2 activity;

	CountdownTask(SecKillActivity2 secKillActivity2) {
		activity = secKillActivity2;
	}

	@Override
	public final void run() {
		// A fresh list is assigned on every tick, so an early return below leaves itemList empty
		// while the adapter keeps its previous items.
		activity.itemList = new ArrayList<ActivityGoodsItem>();
		if (activity.listResponse == null || activity.listResponse.currentSession == null
				|| activity.listResponse.currentSession.products == null) {
			return;
		}
		
		if (activity.listResponse.currentSession.products.size() == 0) {
			return;
		}
		
		// Each tick adds one; curTime plus this count is taken as the current time. Null times
		// count as "0", and non-numeric times throw NumberFormatException.
		activity.tick++;
		
		for (int i = 0; i < activity.listResponse.currentSession.products
				.size(); i++) {
			String warmUpTime = activity.listResponse.currentSession.products.get(i).startTime == null ? "0"
					: activity.listResponse.currentSession.products
					.get(i).startTime;

			String startTime = activity.listResponse.currentSession.products.get(i).curTime == null ? "0"
					: activity.listResponse.currentSession.products
					.get(i).curTime;

			String endTime = activity.listResponse.currentSession.products.get(i).endTime == null ? "0"
					: activity.listResponse.currentSession.products
					.get(i).endTime;
			String countdownText;
			// The ended case is checked before the not-started case, and both use curTime plus
			// tick as the current time, so curTime 1000 with tick 5 means 1005.
			if (Long.parseLong(endTime) < Long
					.parseLong(startTime)
					+ activity.tick) {
				countdownText = "已结束";
			} else if (Long.parseLong(warmUpTime) > Long
					.parseLong(startTime)
					+ activity.tick) {
				countdownText = "未开始";
			} else {
				long remainingTime = Long.parseLong(endTime)
						- Long.parseLong(startTime)
						- activity.tick;
				// This is reached when endTime equals curTime plus tick exactly: end 1005, cur
				// 1000 and tick 5 leave 0, which shows as ended.
				if (remainingTime <= 0) {
					countdownText = "已结束";
				} else {
					long days = 0, hours = 0, minutes = 0, seconds = 0;
					// Splits the seconds into days, hours, minutes and seconds: 90061 gives
					// modTime 3661 and hourRemainder 61, so 1 day, 1 hour, 1 minute and 1 second.
					long modTime = remainingTime % 86400;
					long hourRemainder = modTime % 3600;
					seconds = hourRemainder % 60;
					if (remainingTime - modTime > 0) {
						days = (remainingTime - modTime) / 86400;
					}
					if (modTime - hourRemainder > 0) {
						hours = (modTime - hourRemainder) / 3600;
					}
					if (hourRemainder - seconds > 0) {
						minutes = (hourRemainder - seconds) / 60;
					}
					countdownText = "倒计时：" + days + "天" + hours + "小时"
							+ minutes + "分" + seconds + "秒";
				}
			}
			activity.listResponse.currentSession.products
			.get(i).status = countdownText;
		}
		activity.itemList.addAll(activity.listResponse.currentSession.products);
		activity.uiHandler.sendEmptyMessage(3456);
		activity.adapter.items = activity.itemList;
	}
}
