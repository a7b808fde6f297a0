/*
 * Callback for a downloaded splash image. It writes the drawable as a PNG to the file given at
 * construction, then records the file name in the preferences editor under "picN" and sets "count"
 * to N. N comes from the activity's retryCount, which this callback increases once for each
 * non-null drawable whose file opens, so it shares that counter with the splash info loader.
 */
package com.britenix.android.yemaijiu;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.britenix.android.yemaijiu.others.ImageCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class SplashImageSaver
  implements ImageCallback
{
  private final File file;
  private final SharedPreferences.Editor editor;
  final YeMaiJiuActivity activity;

  SplashImageSaver(YeMaiJiuActivity activity, File file, SharedPreferences.Editor editor)
  {
    this.activity = activity;
    this.file = file;
    this.editor = editor;
  }

  @Override
  public final void onImageLoaded(Drawable drawable, String url, String filePrefix)
  {
    if (drawable != null)
    {
      // The cast assumes a BitmapDrawable; any other Drawable type throws a ClassCastException
      // here.
      Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
      BufferedOutputStream out = null;
      try
      {
        out = new BufferedOutputStream(new FileOutputStream(this.file));
        if (bitmap != null)
        {
          // For PNG, which is lossless, the quality value of 100 is ignored.
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
          out.flush();
          out.close();
        }
        // Record the saved image under the next "picN" key
        YeMaiJiuActivity splashActivity = this.activity;
        // Example: a retryCount of 2 becomes 3, so the file name is stored under "pic3" and
        // "count" becomes 3.
        splashActivity.retryCount = (1 + splashActivity.retryCount);
        String str1 = "pic" + this.activity.retryCount;
        String str2 = this.file.getName();
        this.editor.putString("pic" + this.activity.retryCount, str2);
        this.editor.putInt("count", this.activity.retryCount);
        // commit writes synchronously, so the new keys are saved before this method returns.
        this.editor.commit();
        this.activity.getSharedPreferences("welocome_pic", Context.MODE_PRIVATE).getString("pic1", "");
        return;
      }
      catch (FileNotFoundException e)
      {
        e.printStackTrace();
        return;
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      finally
      {
        // The finally block closes the stream on every path, including both exception paths.
        if (out != null)
        {
          try
          {
            out.close();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
  }
}
