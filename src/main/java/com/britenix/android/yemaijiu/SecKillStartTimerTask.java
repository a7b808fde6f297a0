/*
 * Timer task that posts code 103 to the SecKillActivity handler, which recomputes the first
 * session's countdown on the handler's thread.
 */
package com.britenix.android.yemaijiu;

import java.util.TimerTask;

final class SecKillStartTimerTask extends TimerTask {
	final SecKillActivity activity;

	SecKillStartTimerTask(final SecKillActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.handler.sendMessage(activity.handler.obtainMessage(103));
	}
}
