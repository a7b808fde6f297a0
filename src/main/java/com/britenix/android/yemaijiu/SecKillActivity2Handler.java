/*
 * Applies UI updates for SecKillActivity2 by message code: 100 shows the list, 101 and 102 report
 * failure, 103 and 104 update the session's ended or countdown text, 106 shows the loading dialog
 * and 3456 refreshes the list. Countdown results are kept in the static
 * SecKillActivity2.remainingTime array. Every code is ignored once the activity's destroyed flag
 * is set.
 */
package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SecKillActivity2Handler extends Handler {
	final SecKillActivity2 activity;

	SecKillActivity2Handler(final SecKillActivity2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (!activity.destroyed) {
			switch (msg.what) {
			case 101:
				if (activity.progressDialog != null) {
					activity.progressDialog.cancel();
				}
				// Shows the server message from listResponse in a retry dialog.
				// LoadSecKillActivity2DataTask sends 101 both for a non-"0" result and for a "0"
				// result without products.
				SecKillActivity2.showRetryDialog(activity, activity.listResponse.message);
				break;
			case 102:
				activity.retryView.setVisibility(View.VISIBLE);
				if (activity.progressDialog != null) {
					activity.progressDialog.cancel();
				}
				// Falls back to the error string resources when either lastTitle or lastMessage is
				// null or empty. "".equals(null) is false, so this order of checks raises no
				// exception.
				if ("".equals(activity.lastTitle) || "".equals(activity.lastMessage) || activity.lastTitle == null || activity.lastMessage == null) {
					SecKillActivity2.showAlert(activity, activity.getString(R.string.ERROR), activity.getString(R.string.message_for_error));
				} else {
					SecKillActivity2.showAlert(activity, activity.lastTitle, activity.lastMessage);
				}
				break;
			case 103:
				if (activity.progressDialog != null) {
					activity.progressDialog.cancel();
				}
				activity.viewOne.setText("(本场秒杀结束)");
				if (activity.isSnapUpTime) {
					activity.viewOne.setText("(本场抢购结束)");
				}

				if (activity.timer != null) {
					activity.timer.cancel();
				}
				activity.adapter.notifyDataSetChanged();
				activity.listView.postInvalidate();
				break;
			case 106:
				activity.showLoadingDialog();
				break;
			case 104:
				if (activity.progressDialog != null) {
					activity.progressDialog.cancel();
				}

				// state in [0]: 1 = running, 0 = not started, otherwise ended; then hours, minutes, seconds
				SecKillActivity2.remainingTime = activity.calculateCountdown(activity.formatTimestamp(activity.pendingSession.startTime), activity.formatTimestamp(activity.pendingSession.endTime), SecKillActivity2.lastClickTime);

				if (SecKillActivity2.remainingTime[0] == 1) {
					activity.viewTwo.setText("(剩" + SecKillActivity2.remainingTime[1] + "小时" + SecKillActivity2.remainingTime[2] + "分" + SecKillActivity2.remainingTime[3] + "秒 结束)");
				} else if (SecKillActivity2.remainingTime[0] == 0) {
					activity.viewTwo.setText("(剩" + SecKillActivity2.remainingTime[1] + "小时" + SecKillActivity2.remainingTime[2] + "分" + SecKillActivity2.remainingTime[3] + "秒 开始)");
					// On tab 2 the not-started countdown is hidden; any other tab shows it.
					if (activity.currentTab == 2) {
						activity.viewTwo.setVisibility(View.GONE);
					} else {
						activity.viewTwo.setVisibility(View.VISIBLE);
					}
				} else {
					activity.viewTwo.setText("(本场秒杀结束)");
					if (activity.isSnapUpTime) {
						// isSnapUpTime swaps the ended text for the snap-up wording.
						activity.viewTwo.setText("(本场抢购结束)");
					}

					// Cancelling countdownTimer once the session has ended stops further refreshes
					// from that timer.
					if (activity.countdownTimer != null) {
						activity.countdownTimer.cancel();
					}
				}
				break;
			case 3456:
				if (activity.progressDialog != null) {
					activity.progressDialog.dismiss();
				}
				activity.adapter.notifyDataSetChanged();
				activity.listView.postInvalidate();
				break;
			case 100:
				// A 100 does nothing while loaded is true, so the list is not rebuilt by a
				// repeated message.
				if (!activity.loaded) {
					activity.retryView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
					activity.showItems();
					if (activity.progressDialog != null) {
						activity.progressDialog.cancel();
					}
				}
				break;
			default:
				break;
			}
		}
	}
}
