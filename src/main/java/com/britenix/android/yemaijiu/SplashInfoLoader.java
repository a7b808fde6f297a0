/*
 * Runnable that requests the splash images for tomorrow. It computes tomorrow's 00:00:00 and
 * 23:59:59 in the device time zone, sends both as Unix seconds in "startTime" and "endTime", and
 * fills a fresh SplashResponse on the activity. A result code of "0" posts message 108 to the main
 * handler; any other result calls loadSplash again until retryCount reaches 4.
 */
package com.britenix.android.yemaijiu;

import android.util.Log;

import com.britenix.android.yemaijiu.data.SplashResponse;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

final class SplashInfoLoader
  implements Runnable
{
  final YeMaiJiuActivity activity;

  SplashInfoLoader(YeMaiJiuActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    long l1 = 0L;
    long l2 = 0L;
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    // Field 5 is Calendar.DAY_OF_MONTH, so this moves one day ahead and rolls over the ends of
    // months and years.
    calendar.add(5, 1);
    Date tomorrow = calendar.getTime();
    String str1 = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow);
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Log.i("Test", "明天的日期:=" + str1);
    try
    {
      Date startDate = dateFormat.parse(str1 + " " + "00:00:00");
      Date endDate = dateFormat.parse(str1 + " " + "23:59:59");
      l1 = startDate.getTime();
      l2 = endDate.getTime();
    }
    catch (ParseException e)
    {
      // If parsing fails, both bounds stay 0, and the request is sent with a startTime and endTime
      // of 0.
      e.printStackTrace();
    }
    // Start and end of tomorrow, in seconds
    int i = (int)(l1 / 1000L);
    int j = (int)(l2 / 1000L);
    Log.i("Test", "startMillis====" + i);
    Log.i("Test", "endMillis====" + j);
    String str2 = String.valueOf(i);
    String str3 = String.valueOf(j);
    HashMap params = new HashMap();
    params.put("startTime", str2);
    params.put("endTime", str3);
    this.activity.sr = new SplashResponse();
    String str4 = YeMaiJiuBaseActivity.useTestApi ? "http://appi4.shop.example/configData/getSplash.do" : this.activity.getString(R.string.welcome_pic_test_url);
    NetworkUtils.postRequest(this.activity, str4, params, this.activity.sr);
    if ("0".equals(this.activity.sr.resultCode))
    {
      Log.e("Test", "读取图片成功!");
      this.activity.mainHandler.sendEmptyMessage(108);
      return;
    }
    // Retry the request while the counter stays below 4
    int k = 1 + this.activity.retryCount;
    this.activity.retryCount = k;
    // Example: a retryCount of 0 becomes 1 and the load is retried; at 3 it becomes 4, which stops
    // with the failure log.
    if (k < 4)
    {
      this.activity.loadSplash();
      Log.e("Test", "重新获取图片信息.............");
      return;
    }
    Log.e("Test", "读取图片失败!");
  }
}
