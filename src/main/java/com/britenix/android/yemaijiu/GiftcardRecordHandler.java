/*
 * Applies GiftcardRecordLoadTask's outcome on the UI thread. Each message is dropped if the
 * activity is already destroyed; otherwise the progress dialog is dismissed first. 111 fills the
 * usage count, the balance and the record list, 121 shows the server message kept in cardNo, and
 * 131 shows a fixed failure text.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.britenix.android.yemaijiu.adapter.InfoListAdapter;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class GiftcardRecordHandler extends Handler {
	final GiftcardRecordActivity activity;

	GiftcardRecordHandler(GiftcardRecordActivity activity) {
		this.activity = activity;
	}

	/**
	 * Alert whose OK button uses GiftcardRecordDialogListener, which closes or reloads depending
	 * on the last request's result code.
	 */
	private void showDialog(String string) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(string);
		builder.setTitle("温馨提示!")
				.setPositiveButton("确定", new GiftcardRecordDialogListener(this));
		builder.show();
	}

	@Override
	public final void handleMessage(Message mmsg) {
		if (activity.destroyed)
			return;
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		switch (mmsg.what) {
		case 111:
			if (activity.records != null && activity.records.size() >= 0) {
				activity.adapter = new InfoListAdapter(activity,
						activity.records);
				activity.usedCountView
						.setText(activity.detailResponse.card.usedCount);
				// The balance goes through NetworkUtils.formatPrice before display.
				activity.balanceView
						.setText(NetworkUtils
								.formatPrice(activity.detailResponse.card.balance));
				activity.listView.setAdapter(activity.adapter);
				// The record list takes the place of the cardBalance view.
				activity.cardBalance.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
			} else {
				activity.cardBalance.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
			break;
		case 121:
			showDialog(activity.cardNo);
			break;
		case 131:
			showDialog("请求失败");
			break;
		}
	}
};
