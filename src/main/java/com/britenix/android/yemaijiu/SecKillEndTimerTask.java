/*
 * Timer task that posts code 104 to the SecKillActivity handler on each run. The second session's
 * countdown is therefore recomputed on the handler's thread rather than on the timer thread.
 */
package com.britenix.android.yemaijiu;

import java.util.TimerTask;

final class SecKillEndTimerTask extends TimerTask {
	final SecKillActivity activity;

	SecKillEndTimerTask(final SecKillActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.sendMessage(activity.handler.obtainMessage(104));
	}
}
