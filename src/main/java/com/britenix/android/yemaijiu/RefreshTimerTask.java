/*
 * Timer task that posts message 989 to the detail screen's handler on each run, so the countdown
 * UI is redrawn on the main thread.
 */
package com.britenix.android.yemaijiu;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {

	final SecKillProductDetailActivity activity;

	RefreshTimerTask(SecKillProductDetailActivity secKillProductDetailActivity) {
		activity = secKillProductDetailActivity;
	}

	@Override
	public final void run() {
		activity.uiHandler.sendMessage(activity.uiHandler
				.obtainMessage(989));
	}
}
