/*
 * Gives read access to an address hierarchy stored in a prebuilt SQLite file. The constructor
 * copies the raw resource to the app's database path before SQLiteOpenHelper first opens that
 * path. getChildAddresses then reads one level of the hierarchy per call, opening the database at
 * its start and closing it before returning.
 */
package com.britenix.android.yemaijiu.others;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.britenix.android.yemaijiu.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Opens the address database copied from the raw resource yesmy. The tables come only from
 * that file, never from onCreate.
 */
public final class YesmyDbHelper extends SQLiteOpenHelper
{
  SQLiteDatabase database = null;

  public YesmyDbHelper(Context context)
  {
    // The SQLiteOpenHelper constructor only records the name and version and opens nothing, so the
    // copy that follows still runs before the first open.
    super(context, "yesmy.db", null, 1);
    copyBundledDatabase(context);
  }

  private static void copyBundledDatabase(Context context) {
    // the helper's own database file, where SQLiteOpenHelper opens "yesmy.db"
    String dbFile = context.getDatabasePath("yesmy.db").getPath();
    // Example: a path ending in /databases/yesmy.db yields its parent directory ending in
    // /databases, which is created if missing so FileOutputStream can create the file.
    int i = dbFile.lastIndexOf('/');
    String dbpath = (dbFile.substring(0, i));
    if (!new File(dbpath).exists()) {
      new File(dbpath).mkdirs();
    }
    // the bundled address database is copied only when it is not there yet
    if (new File(dbFile).exists())
      return;
    InputStream inputStream = null;
    FileOutputStream outputStream = null;
    try {
      inputStream = context.getResources().openRawResource(R.raw.yesmy);
      outputStream = new FileOutputStream(dbFile);
      byte[] buffer = new byte[1024];
      // read returns -1 at end of stream, which ends the loop; a read of 0 bytes would also end
      // it.
      for (int j=inputStream.read(buffer);j>0; j = inputStream.read(buffer)){
        outputStream.write(buffer,0,j);
      }
      outputStream.flush();
    } catch (FileNotFoundException e) {
      Log.e("Database", "File not found");
      e.printStackTrace();
    } catch (IOException e) {
	      Log.e("Database", "IO exception");
	      // An IO failure deletes the partial file, so the next construction copies again instead
	      // of skipping a truncated file.
	      new File(dbFile).delete();
	      e.printStackTrace();
    }
    finally {
      // Each stream is closed in its own try, so a failure closing one still lets the other close.
      if (outputStream != null)
      {
        try {
          outputStream.close();
  	    } catch (IOException e) {
 	        Log.e("TAG", "写地址数据库时，关闭输入流异常");
		    e.printStackTrace();
	    }
      }
      if (inputStream != null) {
          try {
            inputStream.close();
	      } catch (IOException e) {
	        Log.e("TAG", "写地址数据库时，关闭输出流异常");
	        e.printStackTrace();
	      }
      }
    }
  }

  @Override
  public final void onCreate(SQLiteDatabase db)
  {
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  }

  /**
   * Returns AreaItem objects for rows whose mparentid equals parentId, in query order. The list is
   * empty when nothing matches or the query throws, because errors are logged and not rethrown;
   * that includes a database left empty by a failed copy, which has no such table.
   */
  public final ArrayList getChildAddresses(String parentId)
  {
    this.database = getWritableDatabase();
    Cursor cursor = null;
    ArrayList addresses = new ArrayList();
    String[] columns = { "mid", "mname", "mparentid" };
    try {
      cursor = this.database.query("y_k___system_address_data", columns, "mparentid = ?", new String[] { parentId }, null, null, null);
      while (cursor.moveToNext())
      {
        AreaItem area = new AreaItem();
        area.id = cursor.getString(0);
        area.name = cursor.getString(1);
        // sortKey receives the parent id column, mparentid.
        area.sortKey = cursor.getString(2);
        addresses.add(area);
      }
    } catch (Exception e) {
      String message = e.toString();
      Log.e("sql", message);
    }
    finally {
      if (cursor != null) {
    	cursor.close();
      }
      // Closed on every call, so the next call reopens it through getWritableDatabase at its
      // start.
      this.database.close();
    }
    return addresses;
  }
}
