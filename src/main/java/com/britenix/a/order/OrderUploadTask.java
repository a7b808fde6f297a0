/*
 * Resends orders loaded from the local table on its own thread, with one POST to orderUrl per
 * order. Every request shares one server time, fetched once before the loop, for the time,
 * ordertime and sign values. Rows answered with success are deleted, and the rest stay for the
 * next run.
 */
package com.britenix.a.order;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.britenix.a.db.OrderDatabase;
import com.britenix.network.util.ApiClient;
import com.britenix.network.util.DeviceUtils;
import com.britenix.a.xml.OrderResponseHandler;

final class OrderUploadTask implements Runnable {
	final OrderManager manager;

	private final Context context;

	private final ArrayList orders;

	private final String sessionId;

	private final OrderDatabase database;

	OrderUploadTask(OrderManager manager, Context context, ArrayList orders,
			String sessionId, OrderDatabase orderDatabase) {
		this.manager = manager;
		this.context = context;
		this.orders = orders;
		this.sessionId = sessionId;
		this.database = orderDatabase;
	}

	@Override
	public final void run() {
		String now = this.manager.fetchServerTime();
		for (Iterator iterator = orders.iterator(); iterator.hasNext();) {
			OrderInfo orderInfo = (OrderInfo) iterator.next();
			Map params = new HashMap();
			params.put("productcode", OrderManager.productCode);
			params.put("sessionid", this.sessionId);
			params.put("username", orderInfo.getUsername());
			params.put("fullname", orderInfo.getFullName());
			params.put("cellphone", orderInfo.getCellPhone());
			params.put("province", orderInfo.getProvince());
			params.put("city", orderInfo.getCity());
			params.put("county", orderInfo.getCounty());
			params.put("address", orderInfo.getAddress());
			params.put("amount", orderInfo.getAmount());
			params.put("orderid", orderInfo.getOrderId());
			params.put(
					"ordermessage",
					orderInfo.getOrderMessage() == null ? "订单提交成功"
							: orderInfo.getOrderMessage());
			params.put("time", now);
			params.put("ordertime", now);

			String orderId = orderInfo.getOrderId();
			// The sign is the MD5 of sessionId, order id and the shared time joined with no
			// separators, the same layout OrderSubmitTask uses.
			String sign = DeviceUtils.md5((new StringBuilder(String
					.valueOf(this.sessionId))).append(orderId).append(now)
					.toString());

			params.put("sign", sign);
			// The item XML is sent exactly as stored, already wrapped in list tags.
			params.put("itemdata", orderInfo.getItemData());

			OrderResponseHandler rh = new OrderResponseHandler();

			ApiClient.postAndParse(OrderManager.orderUrl, params, OrderManager.buildHeaders(), rh);

			System.out.println(" time   result   = " + rh.result
					+ "   des   =  " + rh.desc + "  sessionId  = "
					+ rh.sessionId);
			if ("success".equals(rh.result)) {
				database.deleteOrder(orderInfo.getOrderId());
			}
			// close runs after each order; deleteOrder reopens the database through
			// getWritableDatabase on the next success.
			this.database.close();
		}
	}
}
