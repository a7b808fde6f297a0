/*
 * Coordinates order submission. configure stores endpoints and client identifiers in static fields
 * and in SharedPreferences, then starts a StartupTask thread that requests a session and resends
 * stored orders. submitOrder starts an OrderSubmitTask thread for a new order. requestSession
 * posts device and client fields with an MD5 sign to clientUrl and saves the returned session id,
 * and fetchServerTime asks timeUrl for the server clock, falling back to local time.
 * uploadPendingOrders reads every row of the local table and hands the rows, with a session, to an
 * OrderUploadTask thread.
 */
package com.britenix.a.order;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.britenix.a.db.OrderDatabase;
import com.britenix.network.util.ApiClient;
import com.britenix.network.util.DeviceUtils;
import com.britenix.a.xml.OrderResponseHandler;
import com.britenix.a.xml.ServerTimeHandler;

public final class OrderManager {

	private static OrderManager instance;

	/**
	 * Set by OrderSubmitTask before it may store a failed order; null until then.
	 */
	OrderDatabase database;

	/**
	 * Shared by every task thread. configure fills them, and OrderSubmitTask reloads them from
	 * preferences before it runs.
	 */
	public static String productCode, osName, sourceId, sourceSubId,
			appVersion, sdkVersion, orderUrl, clientUrl, timeUrl;

	/**
	 * Opened lazily by whichever method first needs it.
	 */
	static SharedPreferences preferences;

	/**
	 * Name of the SharedPreferences file that holds the configuration, the sessionId and the last
	 * saved order fields.
	 */
	public static String prefName = "username";

	/**
	 * Last value stored by fetchServerTime; OrderSubmitTask reads it to build its sign.
	 */
	String serverTime;

	String orderTime;

	private OrderManager() {
	}

	public static OrderManager getInstance() {
		if (instance == null) {
			instance = new OrderManager();
		}
		return instance;
	}

	/**
	 * 初始化参数信息，异步方式请求通信
	 */
	public static void configure(Context context, String udid,
			String productcode, String osname, String sourceid,
			String sourcesubid, String appversion, String ver,
			String orderurl, String clienturl, String timeurl) {
		OrderManager.productCode = productcode;
		OrderManager.osName = osname;
		OrderManager.sourceId = sourceid;
		OrderManager.sourceSubId = sourcesubid;
		OrderManager.appVersion = appversion;
		OrderManager.sdkVersion = ver;
		OrderManager.orderUrl = orderurl;
		OrderManager.clientUrl = clienturl;
		OrderManager.timeUrl = timeurl;
		// OrderSubmitTask reads these same keys back, so renaming a key here requires the same
		// change there.
		SharedPreferences sf = context.getSharedPreferences(prefName,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = sf.edit();
		editor.putString("PRODUCTCODE", productcode);
		editor.putString("OSNAMEVALUE", osname);

		editor.putString("SOURCEVALUE", sourceid);
		editor.putString("SOURCESUBVALUE", sourcesubid);

		editor.putString("APPVERVALUE", appversion);
		editor.putString("SEVERVALUE", ver);

		editor.putString("ORDERURL", orderurl);
		editor.putString("CLIENTURL", clienturl);
		editor.putString("TIMEURL", timeurl);

		// commit writes synchronously, so the values are on disk before the startup thread begins.
		editor.commit();
		(new Thread(new StartupTask(context, udid))).start();
	}

	static HashMap buildHeaders() {
		HashMap headers = new HashMap();
		// Example: productCode demo and appVersion 1.0 on Android release 4.4 give
		// demo/1.0(android;4.4;zh_cn).
		headers.put("user_agent", (new StringBuilder(String
				.valueOf(productCode))).append("/").append(appVersion)
				.append("(android;").append(android.os.Build.VERSION.RELEASE)
				.append(";zh_cn)").toString());
		return headers;
	}

	public final void submitOrder(Context context, OrderInfo orderInfo,
			String username, String orderTime) {
		(new Thread(new OrderSubmitTask(this, context, username, orderTime,
				orderInfo))).start();
	}

	public final void requestSession(Context context, String udid) {

		if (preferences == null) {
			preferences = context.getSharedPreferences(prefName,
					Context.MODE_APPEND);
		}
		Map params = new HashMap();
		String self_udid = DeviceUtils.getImei(context);
		String macId = DeviceUtils.getMacAddress(context);
		// configure must run first, since osName.equals throws if osName is null. On android the
		// sign covers the IMEI, elsewhere the MAC address. Either way it is the MD5 of
		// productCode, that id, osName, sourceId, sourceSubId and a fresh server time, joined with
		// no separators.
		if (osName.equals("android")) {
			params.put("udid", self_udid);

			String sign = DeviceUtils.md5((new StringBuilder(String
					.valueOf(productCode))).append(self_udid).append(osName)
					.append(sourceId).append(sourceSubId)
					.append(fetchServerTime()).toString());

			params.put("sign", sign);
		} else {
			params.put("udid", macId);

			String sign = DeviceUtils.md5((new StringBuilder(String
					.valueOf(productCode))).append(macId).append(osName)
					.append(sourceId).append(sourceSubId)
					.append(fetchServerTime()).toString());

			params.put("sign", sign);
		}
		params.put("macid", macId);
		params.put("osname", osName);
		params.put("productcode", productCode);
		params.put("appversion", appVersion);
		params.put("sourceid", sourceId);
		params.put("sourcesubid", sourceSubId);
		params.put("ver", sdkVersion);
		// This is the same time the sign used, because fetchServerTime stores it in serverTime
		// before returning.
		params.put("time", serverTime);
		params.put("osversion", android.os.Build.VERSION.RELEASE);
		// The caller's udid argument is sent as the username, separate from the device id sent as
		// udid above.
		params.put("username", udid);
		params.put("devicename", android.os.Build.MODEL);
		params.put("wantype", DeviceUtils.getNetworkType(context));
		params.put("carrier", DeviceUtils.getCarrierName(context));

		OrderResponseHandler responseHandler = new OrderResponseHandler();
		ApiClient
				.postAndParse(clientUrl, params, buildHeaders(), responseHandler);

		// The session id is read from the handler right after postAndParse. If no home element was
		// parsed, it is null.
		preferences.edit().putString("sessionId", responseHandler.sessionId)
				.commit();

	}

	/**
	 * 获取服务器时间
	 */
	public final String fetchServerTime() {
		ServerTimeHandler orderResponseHandler = new ServerTimeHandler();
		// No parameters are posted, only the user agent header.
		ApiClient.postAndParse(timeUrl, null,
				buildHeaders(), orderResponseHandler);
		// Whenever the server gives no time, the returned value comes from the local clock
		// instead.
		if (orderResponseHandler.time == null
				|| "".equals(orderResponseHandler.time)) {
			this.serverTime = DeviceUtils.getCurrentTime();
		} else {
			this.serverTime = orderResponseHandler.time;
		}
		return serverTime;
	}

	public static String toItemsXml(OrderInfo orderInfo)
			throws UnsupportedEncodingException {
		return orderInfo.buildItemsXml().trim();
	}

	/**
	 * 读取上次缓存在本地的订单，批量提交给服务端
	 */
	public final void uploadPendingOrders(OrderDatabase orderDatabase,
			Context context, String udid) {
		SQLiteDatabase db = orderDatabase.getWritableDatabase();
		Cursor cursor = null;
		try {
			String columns[] = { "orderId", "username", "fullname",
					"cellphone", "province", "city", "county", "address",
					"amount", "ordermessage", "orderDetail" };
			cursor = db.query("staticorder", columns, null, null, null, null,
					null);
			// A new list is made on each call, so the upload thread gets only the rows read by
			// this call.
			this.orders = new ArrayList();
			while (cursor.moveToNext()) {
				OrderInfo orderInfo = new OrderInfo();
				orderInfo.setOrderId(cursor.getString(0));
				orderInfo.setUsername(cursor.getString(1));
				orderInfo.setFullName(cursor.getString(2));
				orderInfo.setCellPhone(cursor.getString(3));
				orderInfo.setProvince(cursor.getString(4));
				orderInfo.setCity(cursor.getString(5));
				orderInfo.setCounty(cursor.getString(6));
				orderInfo.setAddress(cursor.getString(7));
				orderInfo.setAmount(cursor.getString(8));
				orderInfo.setOrderMessage(cursor.getString(9));
				orderInfo.setItemData(cursor.getString(10));
				orders.add(orderInfo);
			}
			if (cursor == null) {
				return;
			}
			final ArrayList orders = this.orders;

			if (preferences == null) {
				preferences = context.getSharedPreferences(prefName,
						Context.MODE_APPEND);
			}
			String session = preferences.getString("sessionId", "");

			// "".endsWith(session) is true only for an empty session. A missing session is
			// requested on this thread, and the saved value is then read again.
			if (session == null || "".endsWith(session)) {
				this.requestSession(context, udid);
				session = preferences.getString("sessionId", "");
			}
			(new Thread(new OrderUploadTask(this, context, orders, session,
					orderDatabase))).start();
		} catch (Exception ignored) {
			ignored.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// deleteOrder calls getWritableDatabase again, so closing here does not stop later
			// deletes made by the upload thread.
			db.close();
		}
	}

	private ArrayList orders = new ArrayList();

	/**
	 * OrderSubmitTask sends these saved values for the plain order fields, not the fields of the
	 * OrderInfo it is given, so this must run before submitOrder.
	 */
	public static void saveOrderInfo(Context context, OrderInfo orderInfo) {

		if (preferences == null) {
			preferences = context.getSharedPreferences(prefName,
					Context.MODE_APPEND);
		}
		preferences.edit().putString("fullname", orderInfo.getFullName())
				.putString("productcode", productCode)
				.putString("cellphone", orderInfo.getCellPhone())
				.putString("province", orderInfo.getProvince())
				.putString("city", orderInfo.getCity())
				.putString("county", orderInfo.getCounty())
				.putString("address", orderInfo.getAddress())
				.putString("amount", orderInfo.getAmount())
				.putString("orderid", orderInfo.getOrderId())
				.putString("ordermessage", orderInfo.getOrderMessage()).commit();

	}

}
