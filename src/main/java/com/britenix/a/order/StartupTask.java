/*
 * Runs once after configure on a background thread. It requests a session for the given udid, then
 * resends orders stored locally; this order matters because uploadPendingOrders reuses the saved
 * session.
 */
package com.britenix.a.order;

import android.content.Context;

import com.britenix.a.db.OrderDatabase;

final class StartupTask implements Runnable {
	private final Context context;

	private final String username;

	StartupTask(Context context, String udid) {
		this.context = context;
		this.username = udid;
	}

	@Override
	public final void run() {
		OrderManager.getInstance().requestSession(context, username);

		OrderDatabase orderDatabase = OrderDatabase.getInstance(context);
		OrderManager.getInstance().uploadPendingOrders(orderDatabase, context,
				username);
	}

}
