/*
 * Sends one new order on its own thread. It reloads configuration from SharedPreferences into
 * OrderManager's static fields, resends stored orders first, makes sure a session exists, then
 * posts the order to orderUrl with an MD5 sign. The plain order fields come from values saved
 * earlier by saveOrderInfo, and the item XML comes from the OrderInfo held here. Any result other
 * than success stores the order in the local database for a later upload.
 */
package com.britenix.a.order;

import android.content.Context;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import com.britenix.a.db.OrderDatabase;
import com.britenix.network.util.ApiClient;
import com.britenix.network.util.DeviceUtils;
import com.britenix.a.xml.OrderResponseHandler;

final class OrderSubmitTask implements Runnable {
	private final Context context;

	final OrderManager manager;

	private final OrderInfo order;

	private final String orderTime;

	private final String username;

	OrderSubmitTask(OrderManager manager, Context context, String udid,
			String time, OrderInfo orderInfo) {
		this.manager = manager;
		this.context = context;
		// The udid argument is kept as username and sent under that key.
		this.username = udid;
		this.orderTime = time;
		this.order = orderInfo;
	}


	@Override
	public final void run() {
		/**
		 * 初始化预加载内容
		 */
		if (OrderManager.preferences == null) {
			OrderManager.preferences = context.getSharedPreferences(
					OrderManager.prefName, Context.MODE_APPEND);
		}

		OrderManager.productCode = OrderManager.preferences.getString(
				"PRODUCTCODE", "");

		OrderManager.osName = OrderManager.preferences.getString(
				"OSNAMEVALUE", "");

		OrderManager.sourceId = OrderManager.preferences.getString(
				"SOURCEVALUE", "");
		OrderManager.sourceSubId = OrderManager.preferences.getString(
				"SOURCESUBVALUE", "");

		OrderManager.appVersion = OrderManager.preferences.getString(
				"APPVERVALUE", "");
		OrderManager.sdkVersion = OrderManager.preferences.getString(
				"SEVERVALUE", "");

		OrderManager.orderUrl = OrderManager.preferences.getString("ORDERURL",
				"");
		OrderManager.clientUrl = OrderManager.preferences.getString(
				"CLIENTURL", "");
		OrderManager.timeUrl = OrderManager.preferences.getString("TIMEURL", "");

		this.manager.database = OrderDatabase.getInstance(context);

		// Pending orders are queued before this order is posted. uploadPendingOrders starts its
		// own thread, so those uploads may run alongside the post below.
		this.manager.uploadPendingOrders(manager.database, context, username);

		String sessionId = OrderManager.preferences.getString("sessionId", "");
		if (sessionId == null || "".endsWith(sessionId)) {
			this.manager.requestSession(context, username);
			sessionId = OrderManager.preferences.getString("sessionId", "");
		}

		manager.orderTime = this.orderTime;
		// A null or empty orderTime is replaced by the server time, which also updates serverTime.
		if (manager.orderTime == null || "".equals(manager.orderTime)) {
			manager.orderTime = manager.fetchServerTime();
		}
		Log.e("###############",
				(new StringBuilder(String.valueOf(manager.serverTime)))
						.append("##").append(manager.orderTime).toString());
		/**
		 * 拼装参数列表
		 */
		Map params = new HashMap();
		params.put("productcode", OrderManager.productCode);
		params.put("sessionid", sessionId);
		params.put("username", username);
		// Defaults such as test and 1111 are sent when saveOrderInfo has not stored a value.
		params.put("fullname", OrderManager.preferences.getString("fullname",
				"test"));
		params.put("cellphone", OrderManager.preferences.getString("cellphone",
				"test"));
		params.put("province", OrderManager.preferences.getString("province",
				"test"));
		params.put("city", OrderManager.preferences.getString("city", "test"));
		params.put("county",
				OrderManager.preferences.getString("county", "test"));
		params.put("address",
				OrderManager.preferences.getString("address", "test"));
		params.put("amount",
				OrderManager.preferences.getString("amount", "test"));
		params.put("orderid",
				OrderManager.preferences.getString("orderid", "1111"));
		params.put("ordermessage",
				OrderManager.preferences.getString("ordermessage", "订单提交成功"));
		params.put("ver", OrderManager.sdkVersion);
		// This second fetchServerTime call refreshes serverTime, so the time parameter and the
		// sign below share one value, while ordertime may come from an earlier call.
		params.put("time", manager.fetchServerTime());
		params.put("ordertime", manager.orderTime);

		String orderId = OrderManager.preferences.getString("orderid", "1111");
		// Example: session s1, order id 42 and server time t give the MD5 of the string s142t.
		String sign = DeviceUtils.md5((new StringBuilder(String
				.valueOf(sessionId))).append(orderId)
				.append(manager.serverTime).toString());

		params.put("sign", sign);
		params.put("udid", DeviceUtils.getImei(context));
		params.put("macid", DeviceUtils.getMacAddress(context));
		params.put("osname", OrderManager.osName);
		params.put("osversion", android.os.Build.VERSION.RELEASE);
		params.put("appversion", OrderManager.appVersion);
		params.put("devicename", android.os.Build.MODEL);
		params.put("sourceid", OrderManager.sourceId);
		params.put("sourcesubid", OrderManager.sourceSubId);
		params.put("wantype", DeviceUtils.getNetworkType(context));
		params.put("carrier", DeviceUtils.getCarrierName(context));
		try {
			// If encoding fails, itemdata is left out of the request.
			params.put("itemdata",
					"<list>"
							+ OrderManager.toItemsXml(OrderSubmitTask.this.order)
							+ "</list>");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		OrderResponseHandler rh = new OrderResponseHandler();
		ApiClient.postAndParse(OrderManager.orderUrl, params,
				OrderManager.buildHeaders(), rh);

		// A failed request, a missing home element and any result other than success all store the
		// order. The stored row gets the same wrapped item XML, and its other columns come from
		// the OrderInfo, not from preferences.
		if (rh.result == null || "".equals(rh.result)
				|| !"success".equals(rh.result)) {
			try {
				manager.database.insertOrder(
						"<list>"
								+ OrderManager
										.toItemsXml(OrderSubmitTask.this.order)
								+ "</list>", OrderSubmitTask.this.order);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
}
