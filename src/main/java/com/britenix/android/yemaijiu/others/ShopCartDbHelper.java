/*
 * Stores shopping cart rows in the SQLite table shopcar of shpcar.db, version 4, and keeps a
 * running item count under the shopcartnum key of the given SharedPreferences. The constructor
 * opens a writable database into the public database field, which addGoods uses and then closes in
 * its finally block. addGoods first queries rows with the same goodsId through loadMatchingGoods.
 * A match is updated with the amounts summed. Otherwise the whole cart is loaded through loadCart,
 * and the row is inserted only when the cart is empty or its first row has the same itemtype. When
 * an insert is turned down, lastItemType records the first row's type.
 */
package com.britenix.android.yemaijiu.others;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public final class ShopCartDbHelper extends SQLiteOpenHelper
{
  /**
   * Rows sharing the goodsId given to the latest loadMatchingGoods call, with only goodsId and
   * goodsAmount filled.
   */
  private ArrayList matchingGoods;
  /**
   * Full cart as ShopCartItem objects, rebuilt from scratch by each loadCart call.
   */
  ArrayList goodsList;
  public SQLiteDatabase database = null;
  private SharedPreferences preferences;
  /**
   * Assigned only when addGoods turns down an insert because the cart's first row has another
   * itemtype; otherwise it keeps its previous value, starting from an empty string.
   */
  public String lastItemType = "";

  public ShopCartDbHelper(Context context, SharedPreferences preferences)
  {
    // Version 4: an older file on the device runs onUpgrade, while a missing file runs onCreate.
    super(context, "shpcar.db", null, 4);
    this.preferences = preferences;
    // getWritableDatabase may create or upgrade the file during this call, before the constructor
    // returns.
    this.database = getWritableDatabase();
  }

  @Override
  public final void onCreate(SQLiteDatabase db)
  {
    // All ten columns are text, so amounts and prices are stored as strings and parsed when
    // needed; loadCart reads them by position in the same order.
    String createSql = "create table " + "shopcar" + " (" + "goodsId" + " text," + "imgurl" + " text," + "goodsName" + " text," + "engName" + " text," + "goodsAmount" + " text," + "privilege" + " text," + "sumPrice" + " text," + "jieshengPrice" + " text," + "previousActId" + " text," + "itemtype" + " text );";
    db.execSQL(createSql);
    Log.e("CREATE_TABLE==", createSql);
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    // oldVersion and newVersion are not consulted. An ALTER that throws, for example on a column
    // that already exists, is printed and skips any statement after it in this try.
    try {
      db.execSQL("alter table '" + "shopcar" + "' add '" + "previousActId" + "' text ");
      db.execSQL("alter table '" + "shopcar" + "' add '" + "itemtype" + "' text ");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Replaces goodsList with every shopcar row in query order, cursor indexes 0 to 9 following the
   * columns array. On an error the exception is printed and goodsList keeps only the rows added
   * before it, empty if none.
   */
  private void loadCart() {
    Cursor cursor = null;
    try {
      this.goodsList = new ArrayList();
      ArrayList list = this.goodsList;
      String[] columns = { "goodsId", "imgurl", "goodsName", "engName", "goodsAmount", "privilege", "sumPrice", "jieshengPrice", "previousActId", "itemtype" };
      cursor = this.database.query("shopcar", columns, null, null, null, null, null);
      while (cursor.moveToNext())
      {
          ShopCartItem item = new ShopCartItem();
          item.setGoodsId(cursor.getString(0));
          item.imgUrl = cursor.getString(1);
          item.goodsName = cursor.getString(2);
          item.engName = cursor.getString(3);
          item.goodsAmount = cursor.getString(4);
          item.setPrivilege(cursor.getString(5));
          item.setSumPrice(cursor.getString(6));
          item.setJieshengPrice(cursor.getString(7));
          item.setPreviousActId(cursor.getString(8));
          item.itemType = cursor.getString(9);
          list.add(item);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally{
      if (cursor != null) {
          cursor.close();
      }
    }
  }

  /**
   * Adds goodsAmount of goodsId to the cart and raises the shopcartnum count by the same amount
   * whenever a row is written.
   */
  public final void addGoods(String goodsId,String imgUrl, String goodsName,String engName, String goodsAmount,
    String privilege, String sumPrice, String jieshengPrice, String previousActId, String itemType) {
    String newEngName;
    // Straight apostrophes in engName become typographic ones; a null or empty engName passes
    // through unchanged.
    if ((engName != null) && (!"".equals(engName)))
    	newEngName = engName.replace("'", "’");
    else{
    	newEngName = engName;
    }
    // Parsed before the try, so an empty or non-numeric goodsAmount throws NumberFormatException
    // to the caller before the database is read or closed.
    int pid = Integer.parseInt(goodsAmount);
    // Only the column list is built here; the placeholders are appended on the insert path.
    StringBuffer sql = new StringBuffer().append("insert into ").append("shopcar")
		.append(" (goodsId,imgurl,goodsName,engName,goodsAmount,privilege,sumPrice,jieshengPrice,previousActId,itemtype) values(");
    // Fills matchingGoods, whose size picks update or insert below.
    loadMatchingGoods(goodsId);
    try {
      // Current running count, 0 when it was never stored.
      int i = this.preferences.getInt("shopcartnum", 0);
      if (this.matchingGoods.size() > 0)
      {
        ContentValues contentValues = new ContentValues();
        String goodsNum;
        if (!"".equals(goodsAmount)){
        	// Example: a stored goodsAmount of 2 plus a new goodsAmount of 3 is written back as 5.
        	// The stored text is parsed too, so a non-numeric stored value lands in the catch.
        	int x = Integer.parseInt(((ShopCartItem)this.matchingGoods.get(0)).goodsAmount) + pid;
            goodsNum = new StringBuilder(String.valueOf(x)).toString();
        }
        else {
        	goodsNum = goodsAmount;
        }
        String whereClause="goodsId=? ";
        String[] whereArgs={goodsId};
        // Every column is overwritten with the new arguments, not only the amount, and every row
        // with this goodsId receives the update.
        contentValues.put("goodsId", goodsId);
        contentValues.put("imgurl",imgUrl);
        contentValues.put("goodsName",goodsName);
        contentValues.put("engName",newEngName);
        contentValues.put("goodsAmount", goodsNum);
        contentValues.put("privilege", privilege);
        contentValues.put("sumPrice", sumPrice);
        contentValues.put("jieshengPrice",jieshengPrice);
        contentValues.put("previousActId", previousActId);
        contentValues.put("itemtype", itemType);
        this.database.update("shopcar", contentValues, whereClause, whereArgs);
        // The count grows by the amount added, not by the row's new total.
        i += pid;
      } else {
        loadCart();
        // An insert is allowed when the cart is empty or its first row's itemtype equals itemType.
        // A null itemtype in that row throws NullPointerException, which the catch prints.
        if ((this.goodsList == null) || (this.goodsList.size() <= 0) || 
          (((ShopCartItem)this.goodsList.get(0)).itemType.equals(itemType)))
        {
          // values are bound as text, the same text the quoted literals stored
          String insertSql = sql.append("?, ?, ?, ?, ?, ?, ?, ?, ?, ?);").toString();
          // String.valueOf turns a null argument into the text null rather than SQL NULL.
          this.database.execSQL(insertSql, new Object[] {
        		  String.valueOf(goodsId),
        		  String.valueOf(imgUrl),
        		  String.valueOf(goodsName),
        		  String.valueOf(newEngName),
        		  String.valueOf(goodsAmount),
        		  String.valueOf(privilege),
        		  String.valueOf(sumPrice),
        		  String.valueOf(jieshengPrice),
        		  String.valueOf(previousActId),
        		  String.valueOf(itemType) });
          i += pid;
        } else {
          // Nothing is written and the count is unchanged; the cart's current type is left for the
          // caller to read.
          this.lastItemType = ((ShopCartItem)this.goodsList.get(0)).itemType;
        }
      }
      // commit writes synchronously. This line also runs when an insert was turned down, storing
      // the same count again.
      this.preferences.edit().putInt("shopcartnum", i).commit();
    } catch (Exception e) {
    	e.printStackTrace();
    	// The database is closed whether or not the try succeeded, so the database field holds a
    	// closed database after any addGoods call that reaches the try.
    	if (this.database != null)
    		this.database.close();
    } finally {
    	if (this.database != null)
    		this.database.close();
    }
  }

  /**
   * Replaces matchingGoods with rows whose goodsId equals the argument, filling only goodsId and
   * goodsAmount. Query errors are dropped without logging, leaving the rows read so far; addGoods
   * treats an empty list as no match.
   */
  private void loadMatchingGoods(String goodsId){
    Cursor cursor = null;
    this.matchingGoods = new ArrayList();
    String[] columns = { "goodsId", "goodsAmount" };
    String[] selectionArgs = { goodsId };
    try {
      cursor = this.database.query("shopcar", columns, "goodsId= ?", selectionArgs, null, null, null);
      while (cursor.moveToNext())
      {
        ShopCartItem item = new ShopCartItem();
        item.setGoodsId(cursor.getString(0));
        item.goodsAmount = cursor.getString(1);
        this.matchingGoods.add(item);
      }
    } catch (Exception e) {
    } finally
    {
        if (cursor != null)
            cursor.close();
    }
  }
}
