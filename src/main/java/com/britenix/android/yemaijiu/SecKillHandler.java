/*
 * Drives the SecKillActivity screen from codes sent by its load task and timers. 100 shows the
 * first session, or on the second tab checks the second session and chains to 110 or 101. 103 and
 * 104 refresh the first and second countdown hints, and 101 and 102 show the empty view. Countdown
 * arrays and both server clock offsets are static fields of SecKillActivity, and every code is
 * ignored after destroyed is set.
 */
package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

final class SecKillHandler extends Handler {
	final SecKillActivity activity;

	SecKillHandler(final SecKillActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (!activity.destroyed) {
			switch (msg.what) {
			case 100:
				// secondTabActive decides which session a 100 displays. The first session is shown
				// directly, while the second goes through 110.
				if (!activity.secondTabActive) {
					if (SecKillActivity.countdownParts == null) {
						SecKillActivity.countdownParts = new int[4];
					}

					activity.emptyView.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);
					// pendingItemId holds the shown session's itemId, which
					// SecKillItemClickListener sends as activityId.
					activity.pendingItemId = activity.firstSession.itemId;

					activity.showFirstSession();
					activity.adapter.notifyDataSetChanged();
					activity.listView.postInvalidate();

					if (activity.progressDialog != null) {
						activity.progressDialog.cancel();
					}
				} else {
					// A missing or empty second session falls to the empty view and a 101, which
					// only cancels the progress dialog and keeps the empty view visible.
					if (activity.secondSession != null && activity.secondSession.items != null && activity.secondSession.items.size() > 0) {
						activity.pendingItemId = activity.secondSession.itemId;

						// If curTime is null or not a number, parseLong throws and the catch
						// prints the error. timeDiffMillis then keeps its earlier value.
						try {
							Calendar calendar = Calendar.getInstance();
							// curTime is in seconds. For example, "2000" gives 2,000,000
							// ms, and with the device clock at 1,400,000 ms the offset is 600,000.
							// The offset is server time minus device time.
							calendar.setTimeInMillis(Long.parseLong(activity.secondSession.curTime) * 1000);
							SecKillActivity.timeDiffMillis = calendar.getTime().getTime() - new Date().getTime();
						} catch (Exception e) {
							e.printStackTrace();
						}

						// 110 is sent rather than handled inline, so the second session is shown
						// on a later pass of the message loop.
						activity.handler.sendMessage(activity.handler.obtainMessage(110));
					} else {
						activity.listLayout.setVisibility(View.GONE);
						activity.listView.setVisibility(View.GONE);
						activity.emptyView.setVisibility(View.VISIBLE);
						activity.handler.sendMessage(activity.handler.obtainMessage(101));
					}
				}
				break;
			case 101:
				if (activity.progressDialog != null) {
					activity.progressDialog.cancel();
				}

				activity.emptyView.setVisibility(View.VISIBLE);
				break;
			case 102:
				activity.emptyView.setVisibility(View.VISIBLE);
				if (activity.progressDialog != null) {
					activity.progressDialog.cancel();
				}
				// Falls back to the error string resources when either lastTitle or lastMessage is
				// null or empty. Because the empty checks come first and "".equals(null) is false,
				// this order raises no exception.
				if ("".equals(activity.lastTitle) || "".equals(activity.lastMessage) || activity.lastTitle == null || activity.lastMessage == null) {
					activity.showMessageDialog(activity.getString(R.string.ERROR), activity.getString(R.string.message_for_error));
				} else {
					activity.showMessageDialog(activity.lastTitle, activity.lastMessage);
				}
				break;
			case 103:
				if (activity.progressDialog != null) {
					activity.progressDialog.cancel();
				}

				// state in [0]: 1 = running, 0 = not started, otherwise ended; then hours, minutes, seconds
				SecKillActivity.countdownParts = activity.computeCountdown(activity.formatTimestamp(activity.firstSession.startTime), activity.formatTimestamp(activity.firstSession.endTime), SecKillActivity.startTimeMillis);

				if (SecKillActivity.countdownParts[0] == 1) {
					activity.firstTabHint.setText("(剩" + SecKillActivity.countdownParts[1] + "小时" + SecKillActivity.countdownParts[2] + "分" + SecKillActivity.countdownParts[3] + "秒 结束)");
				} else if (SecKillActivity.countdownParts[0] == 0) {
					activity.firstTabHint.setText("(剩" + SecKillActivity.countdownParts[1] + "小时" + SecKillActivity.countdownParts[2] + "分" + SecKillActivity.countdownParts[3] + "秒 开始)");
					// A countdownState of 2 leaves the hint's visibility as it is. This branch
					// never hides it.
					if (activity.countdownState != 2) {
						activity.firstTabHint.setVisibility(View.VISIBLE);
					}
				} else {
					activity.firstTabHint.setText("(本场秒杀结束)");
					if (activity.isSnapUp) {
						activity.firstTabHint.setText("(本场抢购结束)");
					}

					// Cancelling firstCountdownTimer stops that timer once the first session has
					// ended.
					if (activity.firstCountdownTimer != null) {
						activity.firstCountdownTimer.cancel();
					}
				}
				// Unlike 104, a 103 also refreshes the list on every tick.
				activity.adapter.notifyDataSetChanged();
				activity.listView.postInvalidate();
				break;
			case 106:
				activity.showProgressDialog();
				break;
			case 110:
				// remainParts is created if absent; a later 104 replaces it with the computed
				// array.
				if (SecKillActivity.remainParts == null) {
					SecKillActivity.remainParts = new int[4];
				}

				activity.emptyView.setVisibility(View.GONE);
				activity.pendingItemId = activity.secondSession.itemId;

				activity.showSecondSession();
				if (activity.progressDialog != null) {
					activity.progressDialog.cancel();
				}
				break;
			case 104:
				if (activity.progressDialog != null) {
					activity.progressDialog.cancel();
				}

				// Uses the second session's times and timeDiffMillis, the offset set in case 100.
				// Case 103 uses startTimeMillis instead.
				SecKillActivity.remainParts = activity.computeCountdown(activity.formatTimestamp(activity.secondSession.startTime), activity.formatTimestamp(activity.secondSession.endTime), SecKillActivity.timeDiffMillis);

				if (SecKillActivity.remainParts[0] == 1) {
					activity.secondTabHint.setText("(剩" + SecKillActivity.remainParts[1] + "小时" + SecKillActivity.remainParts[2] + "分" + SecKillActivity.remainParts[3] + "秒 结束)");
				} else if (SecKillActivity.remainParts[0] == 0) {
					activity.secondTabHint.setText("(剩" + SecKillActivity.remainParts[1] + "小时" + SecKillActivity.remainParts[2] + "分" + SecKillActivity.remainParts[3] + "秒 开始)");
					// countdownState 2 hides the not-started hint. Any other value shows it.
					if (activity.countdownState == 2) {
						activity.secondTabHint.setVisibility(View.GONE);
					} else {
						activity.secondTabHint.setVisibility(View.VISIBLE);
					}
				} else {
					activity.secondTabHint.setText("(本场秒杀结束)");
					if (activity.isSnapUp) {
						activity.secondTabHint.setText("(本场抢购结束)");
					}

					if (activity.secondCountdownTimer != null) {
						activity.secondCountdownTimer.cancel();
					}
				}
				break;
			default:
				break;
			}
		}
	}
}
