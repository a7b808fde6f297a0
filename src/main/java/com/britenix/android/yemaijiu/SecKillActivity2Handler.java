package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 100 means items loaded, 101 a non-"0" result, 102 load failed, 103 and 104 countdown ticks, 106
 * show progress, 3456 refresh the list.
 */
final class SecKillActivity2Handler extends Handler {
	final SecKillActivity2 activity;

	SecKillActivity2Handler(final SecKillActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Messages, including timer ticks, are ignored once the activity is destroyed.
		if (!activity.destroyed) {
			switch (msg.what) {
			case 101:
				if (activity.progressTimer != null) {
					activity.progressTimer.cancel();
				}
				// listResponse.message is the server text stored by the load task before it sent
				// 101.
				SecKillActivity2.showMessage(activity, activity.listResponse.message);
				break;
			case 102:
				activity.emptyView.setVisibility(View.VISIBLE);
				if (activity.progressTimer != null) {
					activity.progressTimer.cancel();
				}
				// "".equals(null) is false, so the null checks never throw. If either text is
				// missing, the generic error strings are shown.
				if ("".equals(activity.lastTitle) || "".equals(activity.lastMessage) || activity.lastTitle == null || activity.lastMessage == null) {
					SecKillActivity2.showAlertDialog(activity, activity.getString(R.string.ERROR), activity.getString(R.string.message_for_error));
				} else {
					SecKillActivity2.showAlertDialog(activity, activity.lastTitle, activity.lastMessage);
				}
				break;
			case 103:
				if (activity.progressTimer != null) {
					activity.progressTimer.cancel();
				} else {
					activity.firstCountdownHint.setText("(本场秒杀结束)");
					if (activity.isSnapUp) {
						activity.firstCountdownHint.setText("(本场抢购结束)");
					}

					if (activity.firstCountdownTimer != null) {
						activity.firstCountdownTimer.cancel();
					}
				}
				// The list is refreshed whichever branch ran.
				activity.adapter.notifyDataSetChanged();
				activity.listView.postInvalidate();
				break;
			case 106:
				activity.showProgressDialog();
				break;
			case 104:
				if (activity.progressTimer != null) {
					activity.progressTimer.cancel();
				}

				// state in [0]: 1 = running, 0 = not started, otherwise ended; then hours, minutes, seconds
				SecKillActivity2.countdownParts = activity.computeCountdown(activity.formatTimestamp(activity.secondSession.startTime), activity.formatTimestamp(activity.secondSession.endTime), SecKillActivity2.startTimeMillis);

				if (SecKillActivity2.countdownParts[0] == 1) {
					activity.secondCountdownHint.setText("(剩" + SecKillActivity2.countdownParts[1] + "小时" + SecKillActivity2.countdownParts[2] + "分" + SecKillActivity2.countdownParts[3] + "秒 结束)");
				} else if (SecKillActivity2.countdownParts[0] == 0) {
					activity.secondCountdownHint.setText("(剩" + SecKillActivity2.countdownParts[1] + "小时" + SecKillActivity2.countdownParts[2] + "分" + SecKillActivity2.countdownParts[3] + "秒 开始)");
					// currentTab 2 hides the not-started hint. Any other tab shows it.
					if (activity.currentTab == 2) {
						activity.secondCountdownHint.setVisibility(View.GONE);
					} else {
						activity.secondCountdownHint.setVisibility(View.VISIBLE);
					}
				} else {
					activity.secondCountdownHint.setText("(本场秒杀结束)");
					if (activity.isSnapUp) {
						// isSnapUp swaps the ended text for the snap-up wording.
						activity.secondCountdownHint.setText("(本场抢购结束)");
					}

					if (activity.secondCountdownTimer != null) {
						activity.secondCountdownTimer.cancel();
					}
				}
				break;
			// Calls dismiss rather than cancel before redrawing the list.
			case 3456:
				if (activity.progressTimer != null) {
					activity.progressTimer.dismiss();
				}
				activity.adapter.notifyDataSetChanged();
				activity.listView.postInvalidate();
				break;
			case 100:
				// 100 is acted on only while loaded is false. Later ones are dropped.
				if (!activity.loaded) {
					activity.emptyView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
					activity.showItems();
					// Progress is closed here only when listView reports that its items can take
					// focus.
					if (activity.listView.getItemsCanFocus()) {
						if (activity.progressTimer != null) {
							activity.progressTimer.cancel();
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}
}
