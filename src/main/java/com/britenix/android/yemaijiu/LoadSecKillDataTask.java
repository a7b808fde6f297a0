package com.britenix.android.yemaijiu;

import com.britenix.android.yemaijiu.data.FlashSaleResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Load sec kill data asynchronously
 *
 */
final class LoadSecKillDataTask implements Runnable {
	/**
	 * Used as the request URL. The "itemId" parameter is taken from activity.itemId instead.
	 */
	private final String itemId;

	/**
	 * The activity that runs this task
	 */
	final SecKillActivity activity;

	/**
	 * Constructor
	 * 
	 * @param activity The activity that runs this task
	 * @param itemId The request URL
	 */
	LoadSecKillDataTask(final SecKillActivity activity, final String itemId) {
		this.activity = activity;
		this.itemId = itemId;
	}

	@Override
	public final void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("itemId", activity.itemId);

		activity.currentSession = new FlashSaleResponse();
		NetworkUtils.postRequest(activity, itemId, params, activity.currentSession);

		// Needs both resultCode 1 and a non-null currentActivity. Anything else sends 102.
		if ((NetworkUtils.resultCode == 1) && (activity.currentSession.currentActivity != null)) {
			if (activity.currentSession.currentActivity != null) {
				activity.firstSession = activity.currentSession.currentActivity;
			}

			// When nextActivity is null, secondSession keeps whatever it held before.
			if (activity.currentSession.nextActivity != null) {
				activity.secondSession = activity.currentSession.nextActivity;
			}

			// A null or empty curTime sends 101 and leaves startTimeMillis unchanged.
			if ((activity.firstSession.curTime != null) && !"".equals(activity.firstSession.curTime)) {
				Calendar calendar = Calendar.getInstance();
				// The timestamp is in seconds and is scaled to milliseconds.
				calendar.setTimeInMillis(Long.parseLong(activity.firstSession.curTime) * 1000);

				try {

					// Offset from the device clock to the server clock. For example, a server time of
					// 2,000 s is 2,000,000 ms, and with now at 1,400,000 ms the offset is 600,000.
					SecKillActivity.startTimeMillis = calendar.getTime().getTime() - new Date().getTime();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 100 is sent only when the current session has at least one item. Otherwise 101.
				if ((activity.currentSession.currentActivity.items != null) && (activity.currentSession.currentActivity.items.size() > 0)) {
					activity.handler.sendMessage(activity.handler.obtainMessage(100));
				} else {
					activity.handler.sendMessage(activity.handler.obtainMessage(101));
				}
			} else {
				activity.handler.sendMessage(activity.handler.obtainMessage(101));
			}
		} else {
			activity.handler.sendMessage(activity.handler.obtainMessage(102));
		}
	}
}
