/*
 * Handles a broadcast by saving its context and, if the network is available, starting a
 * background thread that runs PushRegisterTask. showNotification builds a notification with sound
 * that cancels itself when tapped. Tapping it opens YeMaiJiuActivity with the title and
 * description as extras.
 */
package com.britenix.android.yemaijiu;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import com.britenix.android.yemaijiu.data.ContentResult;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

public class PushReceiver extends BroadcastReceiver {

	Context context;

	NetworkUtils networkUtil = new NetworkUtils();

	Handler handler;

	public PushReceiver() {

		handler = new PushMessageHandler(this);

	}

	ContentResult pushInfo;

	/**
	 * Uses the context saved by onReceive, so it must run after a broadcast. The notify id is
	 * always 0, so each new notification replaces the previous one.
	 */
	void showNotification(String title, String description) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		long currentTimeMillis = System.currentTimeMillis();
		Notification notification = new Notification(
				R.drawable.icon, title, currentTimeMillis);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.sound = Uri.withAppendedPath(
				MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "3");
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.number = 1;
		notification.iconLevel = 1;
		Context applicationContext = context.getApplicationContext();
		// 点击通知后打开首页并带上推送内容
		Intent intent = new Intent(context, YeMaiJiuActivity.class);
		intent.putExtra("description", description);
		intent.putExtra("promoteValue", title);
		intent.putExtra("isPushInfo", "1");
		notification.setLatestEventInfo(applicationContext, title,
				description, PendingIntent.getActivity(context, 0, intent, 0));
		notificationManager.notify(0, notification);
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		context.getSharedPreferences("alarm_record", Context.MODE_PRIVATE);

		// Kept in a field so that later calls such as showNotification can reach system services.
		this.context = context;

		// Broadcasts that arrive while offline start no thread.
		if (NetworkUtils.isNetworkAvailable(this.context)) {

			new Thread(new PushRegisterTask(this)).start();

		}

	}
}
