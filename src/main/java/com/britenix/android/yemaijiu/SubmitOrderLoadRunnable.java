package com.britenix.android.yemaijiu;

final class SubmitOrderLoadRunnable implements Runnable {
	final SubmitOrderActivity activity;

	SubmitOrderLoadRunnable(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SubmitOrderActivity.trackOrder(activity);
	}
}
