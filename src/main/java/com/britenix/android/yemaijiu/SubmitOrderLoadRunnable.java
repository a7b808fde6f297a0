package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.tools.ApiClient;

final class SubmitOrderLoadRunnable implements Runnable {
	final SubmitOrderActivity activity;

	SubmitOrderLoadRunnable(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SubmitOrderActivity.trackOrder(activity);
		// The placed order's checkout data go once tracking has read them, as on back: on the UI
		// thread, after onOrderSubmitted has chosen the result screen by the pay type.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ApiClient.reset();
			}
		});
	}
}
