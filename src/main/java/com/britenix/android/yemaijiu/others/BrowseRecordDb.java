/*
 * Keeps a local SQLite history of browsed goods in one table of six text columns. getAllRecords
 * returns every row as BrowseRecord objects. saveRecord inserts a row only when no row with the
 * same goodsId exists, checking through loadMatches on the database it has just opened. Each
 * public method opens the database itself and closes it before returning, and query or insert
 * errors are swallowed.
 */
package com.britenix.android.yemaijiu.others;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class BrowseRecordDb extends SQLiteOpenHelper {

	SQLiteDatabase database = null;
	private ArrayList records;
	
	public BrowseRecordDb(Context context) {
		// Schema version 1; raising it runs onUpgrade, which drops the table, so the stored
		// history is lost.
		super(context, "browserecord.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		String sql = "create table browserecord (goodsId text,imgurl text,goodsName text,engName text,price text,payPrice text);";
		db.execSQL(sql);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "drop table if exists browserecord";
		db.execSQL(sql);
		onCreate(db);
	}
	
	public final ArrayList getAllRecords() {	
		database = getReadableDatabase();	
		ArrayList result = new ArrayList();
		String[] columns = new String[] {
				"goodsId", 
				"imgurl", 
				"goodsName", 
				"engName",
				"price", 
				"payPrice"};
		Cursor mCursor = null;
		 
		try {
			// No order is given, so rows come in whatever order SQLite returns; an exception stops
			// reading and returns the rows gathered so far.
			mCursor = database.query("browserecord",
					columns, null, null, null, null, null);
			
			while (mCursor.moveToNext()) {
				BrowseRecord record = new BrowseRecord();
				record.goodsId = mCursor.getString(0);
				record.imgUrl = mCursor.getString(1);
				record.goodsName = mCursor.getString(2);
				record.engName = mCursor.getString(3);
				record.price = mCursor.getString(4);
				record.payPrice = mCursor.getString(5);
				result.add(record);
			}
		} catch (Exception e) {
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}	
			database.close();
		}
		
		return result;
	}
	
	public final void saveRecord(String goodsId, String imgUrl, String goodsName, String engName, String marketPrice, String shopPrice) {
		database = getWritableDatabase();
		StringBuffer sb = new StringBuffer();
		sb.append("insert into ");
		sb.append("browserecord");
		sb.append(" (");

		sb.append("goodsId");
		sb.append(",");
		sb.append("imgurl");
		sb.append(",");
		sb.append("goodsName");
		sb.append(",");
		sb.append("engName");
		sb.append(",");
		sb.append("price");
		sb.append(",");
		sb.append("payPrice");
		sb.append(") ");
		sb.append("values(");
		
		// Must run after getWritableDatabase above, since loadMatches queries the database field;
		// it leaves the rows matching goodsId in records.
		this.loadMatches(goodsId);
		
		try {
			// A goodsId already present means nothing is inserted, so repeated visits keep one row
			// per item.
			if (records.size() == 0) { 
				// values are bound as parameters so quotes in them cannot break the statement
				sb.append("?, ?, ?, ?, ?, ?);");
				String str = sb.toString();
				database.execSQL(str, new Object[] { goodsId, imgUrl, goodsName, engName, marketPrice, shopPrice });
			}
		} catch (Exception e) {
		} finally {
			database.close();
		}
	}
	
	/**
	 * Fills records with one entry per stored row whose goodsId equals the argument, and leaves
	 * the database open for the caller to close.
	 */
	private void loadMatches(String goodsId) {
		Cursor mCursor = null;
		records = new ArrayList();
		String[] columns = new String[] { "goodsId" };
		String selection = "goodsId= ?";
		String[] args = { goodsId };
		try {
			mCursor = database.query("browserecord",
					columns, selection, args, null, null, null);
			while (mCursor.moveToNext()) {
				BrowseRecord record = new BrowseRecord();
				record.goodsId = mCursor.getString(0);
				records.add(record);
			}
		} catch (Exception e) {
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}		
		}
	}
}
