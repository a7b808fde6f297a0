/*
 * Waits 200 ms on its own thread, then posts IndexImageUpdater to the UI thread to redraw the
 * banner dots. An interrupt is only logged.
 */
package com.britenix.android.yemaijiu;

final class IndexImageSwitchTask implements Runnable {
	final IndexHandler handler;

	IndexImageSwitchTask(IndexHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		handler.activity.runOnUiThread(new IndexImageUpdater(this));
	}
};
