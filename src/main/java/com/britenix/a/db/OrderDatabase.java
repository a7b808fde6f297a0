/*
 * Keeps orders that could not be sent in a local SQLite table of eleven text columns, so they can
 * be retried later. getInstance hands out one shared helper. insertOrder adds a row and
 * deleteOrder removes rows by order id. Each of them opens the writable database, runs one
 * parameterized statement, ignores any failure and closes the connection.
 */
package com.britenix.a.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.britenix.a.order.OrderInfo;

/**
 * 
 * db 管理类
 * 
 */
public final class OrderDatabase extends SQLiteOpenHelper {

	/**
	 * Raising this number makes onUpgrade drop the table and recreate it empty, so any stored
	 * orders are lost.
	 */
	private static final int DATABASE_VERSION = 2;

	private static final String DATABASE_NAME = "staticorder.db";

	private static final String TABLE_NAME = "staticorder";

	private static OrderDatabase instance;

	/**
	 * Holds the connection from the last insert or delete; both methods reassign it and close it
	 * before returning.
	 */
	SQLiteDatabase database = null;

	private OrderDatabase(Context context) {
		
		/**
		 * 创建数据库
		 * CursorFactory:游标工厂，充当的就是查询功能
		 */
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
	}

	/**
	 * The Context from the first call is kept in the static instance; Context arguments on later
	 * calls are ignored.
	 */
	public static OrderDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new OrderDatabase(context);
		}
		return instance;
	}

	/**
	 * 
	 * 如果数据库不存在的时候才会被执行，只被执行一次
	 * 她是针对数据库的创建事件
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		String createTableSQL = new StringBuffer("create table ")
				.append(TABLE_NAME)
				.append("(orderId text,username text,fullname text,cellphone text,province text,city text,county text,address text,amount text,ordermessage text,orderDetail text);")
				.toString();
		db.execSQL(createTableSQL);
	}

	
	/**
	 * 当数据库版本号发生变化时
	 * 当数据库的版本号变化时才会执行
	 * 她也是针对数据库的创建事件
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Existing rows are not migrated: the table is dropped and then rebuilt by onCreate.
		db.execSQL("drop table if exists " + TABLE_NAME);
		onCreate(db);
		
	}

	public final void insertOrder(String orderDetail, OrderInfo orderInfo) {
		if (orderDetail == null || orderInfo == null)
			return;
		database = getWritableDatabase();

		StringBuffer values = new StringBuffer(
				200);
		values.append("insert into ")
				.append(TABLE_NAME)
				.append("(")
				.append("orderId,username,fullname,cellphone,province,city,county,address,amount,ordermessage,orderDetail")
				.append(") values (?,?,?,?,?,?,?,?,?,?,?);");
		// values are bound as text, a missing one is stored as "null"
		Object[] args = {
				String.valueOf(orderInfo.getOrderId()),
				String.valueOf(orderInfo.getUsername()),
				String.valueOf(orderInfo.getFullName()),
				String.valueOf(orderInfo.getCellPhone()),
				String.valueOf(orderInfo.getProvince()),
				String.valueOf(orderInfo.getCity()),
				String.valueOf(orderInfo.getCounty()),
				String.valueOf(orderInfo.getAddress()),
				String.valueOf(orderInfo.getAmount()),
				String.valueOf(orderInfo.getOrderMessage()),
				orderDetail };
		try {
			// A failing statement is ignored, so a caller cannot tell whether the row was stored.
			database.execSQL(values.toString(), args);
		} catch (Exception ignored) {
		} finally {
			if (database != null && database.isOpen()) {
				database.close();
			}
		}
	}

	public final void deleteOrder(String orderId) {
		// Null or empty ids are skipped. Any other id removes every row with that orderId, since
		// the table declares no key.
		if (orderId == null || "".equals(orderId))
			return;
		database = getWritableDatabase();
		StringBuffer values = new StringBuffer(20);
		values.append("DELETE FROM ").append(TABLE_NAME)
				.append(" WHERE orderId=?");
		try {
			database.execSQL(values.toString(), new Object[] { orderId });
		} catch (Exception ignored) {
		} finally {
			if (database != null && database.isOpen()) {
				database.close();
			}
		}
	}
}
