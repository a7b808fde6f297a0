package com.britenix.android.yemaijiu.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks the home screen launcher whether it already holds a shortcut with a given title.
 */
public final class ShortcutUtil
{
    private static ShortcutUtil instance;

    public static ShortcutUtil getInstance()
    {
        if (instance == null)
        {
            instance = new ShortcutUtil();
        }
        return instance;
    }

    /**
     * Looks the title up in the launcher's favorites table.
     */
    public boolean hasShortcut(Context context, String title)
    {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = Uri.parse("content://com.android.launcher.settings/favorites?notify=true");
        Cursor cursor = resolver.query(uri, new String[] { "title" }, "title=?", new String[] { title }, null);
        boolean found = cursor != null && cursor.getCount() > 0;
        if (cursor != null)
        {
            cursor.close();
        }
        return found;
    }
}
