/*
 * Defines statis.db with one table, statis, of seven text columns. onUpgrade drops that table and
 * recreates it with the same definition, so any stored rows are lost when the version number rises
 * above the 1 passed here. The package-visible database field is not assigned anywhere in this
 * class.
 */
package com.britenix.android.yemaijiu.others;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class StatisDbHelper extends SQLiteOpenHelper {
	SQLiteDatabase database = null;

	public StatisDbHelper(Context context) {
		super(context, "statis.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		String createSql = "create table " + "statis" + " ("
				+ "ordered" + " text," 
				+ "userid" + " text,"
				+ "username" + " text,"
				+ "fullname" + " text," 
				+ "cellphone" + " text,"
				+ "address" + " text,"
				+ "price" + " text);";
		db.execSQL(createSql);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int currentVersion) {
		// Dropping first means the create that follows never meets an existing table; if exists
		// keeps the drop from failing when the table is absent.
		String dropSql = "drop table if exists " + "statis";
		db.execSQL(dropSql);
		String createSql = "create table " + "statis" + " ("
				+ "ordered" + " text," 
				+ "userid" + " text,"
				+ "username" + " text,"
				+ "fullname" + " text," 
				+ "cellphone" + " text,"
				+ "address" + " text,"
				+ "price" + " text);";
		db.execSQL(createSql);
	}
}
