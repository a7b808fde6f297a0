/*
 * Holds the app's shared network and device helpers. postRequest sends a form-encoded POST whose
 * headers come from buildCommonHeaders and stores any weblogid header it gets back. It hands a
 * JSON-object body to a ResponseParser and reports the outcome both as its return value and in the
 * static resultCode. A body whose result is 1000 or 1001 also starts a background re-login through
 * autoLogin when the stored user is marked logged in. buildCommonHeaders assigns the static prefs
 * that postRequest reads. The other helpers format prices, draw the cart badge, save bitmaps,
 * download images and hash strings.
 */
package com.britenix.android.yemaijiu.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.R;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * 〈网络访问通用接口 〉 功能概述： 用于处理网络访问的公共操作接口
 */

public final class NetworkUtils
{
    /** resultCode用于指示网络访问返回值成功、失败和异常的三种状态值 */
    public static int resultCode;

    /**
     * Lowercase hexadecimal digits indexed by nibble value 0 to 15, used by md5 to turn each
     * digest byte into two characters.
     */
    private static final char[] hexDigits;
    /**
     * Used as both the connect timeout and the socket read timeout of postRequest; 30000 ms is
     * thirty seconds, and since the field is public and static a change affects every later
     * request.
     */
    public static int timeoutMillis = 30000;
    public static String charsetName = "UTF-8";

    /**
     * Created by formatPrice on first use and reused after that.
     */
    private static NumberFormat priceFormat;

    /**
     * Assigned by buildCommonHeaders on every call; postRequest reads it afterwards to persist the
     * weblogid response header.
     */
    private static SharedPreferences prefs;

    static
    {
        hexDigits = (new char[]
        { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
                'd', 'e', 'f' });
        priceFormat = null;
    }

    /**
     * 功能： 发送请求到指定的url，并返回预期的响应内容
     */
    public static int postRequest(Context context,
            String urlPath, Map<?, ?> data, ResponseParser serviceCallback)
    {
        // resultCode is static and shared by all callers and threads. The method returns 1 on
        // success, 2 for a non-200 status and 3 when reading the body throws IOException. It
        // returns 0 for the other failures, while the field may then hold 2 or 3.
        resultCode = 0;

        NetworkUtils networkutils = new NetworkUtils();

        // 将Map类型的参数对象转换成存放至List中
        Map<String, String> params = new HashMap<String, String>();
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();

        // Every key and value must be a String: these casts run outside any try, so another type
        // throws ClassCastException to the caller; a null map sends an empty form body.
        if (data != null)
        {
            for (Iterator<?> iterator = data.entrySet().iterator(); iterator
                    .hasNext();)
            {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
                parameters.add(new BasicNameValuePair(
                        (String) entry.getKey(), (String) entry.getValue()));
            }
        }

        // 获取公共参数Map
        Map<String, String> commonparams = buildCommonHeaders(context);

        // 请求头信息,将请求头信息加入到该头部中
        HttpPost httppost = new HttpPost(urlPath);
        // The common values travel as HTTP headers, not as form fields, and are set before the
        // body is attached.
        if (commonparams != null)
        {
            for (Iterator<Map.Entry<String, String>> iterator = commonparams
                    .entrySet().iterator(); iterator.hasNext();)
            {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
                httppost.setHeader((String) entry.getKey(), (String) entry
                        .getValue());
            }
        }

        // 网络执行对象
        DefaultHttpClient httpclient = null;
        HttpParams httpparams = null;
        httpparams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpparams, timeoutMillis);
        HttpConnectionParams.setSoTimeout(httpparams, timeoutMillis);
        httpclient = new DefaultHttpClient(httpparams);

        HttpResponse httpresponse;
        try
        {
            httppost.setEntity(new UrlEncodedFormEntity(parameters,
                    charsetName));
            // execute blocks until the response arrives or a timeout fires; the order and login
            // tasks call postRequest from threads they start.
            httpresponse = httpclient.execute(httppost);

            // 返回异常
            if (httpresponse.getStatusLine().getStatusCode() != 200)
            {
                // Any status other than 200 counts as failure, and the request is aborted without
                // reading the body.
                resultCode = 2;
                httppost.abort();
            }
        }
        catch (UnsupportedEncodingException e1)
        {
            // Each send-phase failure shuts down the connection manager and returns 0, leaving 2
            // in resultCode.
            e1.printStackTrace();
            httpclient.getConnectionManager().shutdown();
            resultCode = 2;
            return 0;
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
            httpclient.getConnectionManager().shutdown();
            resultCode = 2;
            return 0;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            httpclient.getConnectionManager().shutdown();
            resultCode = 2;
            return 0;
        }

        // The non-200 path releases the connections and returns 2 here; the body is read only
        // after a 200.
        if (resultCode == 2)
        {
            httpclient.getConnectionManager().shutdown();
        	return resultCode;
        }

        try
        {
            // 响应内容
            HttpEntity httpentity = httpresponse.getEntity();

            // 响应头信息
            Header[] httpHeads = httpresponse.getAllHeaders();
            // prefs is set by buildCommonHeaders earlier in this same call, before the headers
            // were added.
            if (prefs != null)
            {
                // 获取头信息
                int i = 0;
                // A weblogid header, matched case-insensitively, is saved so that
                // buildCommonHeaders sends it with later requests; if several appear, the last one
                // is kept.
                for (int j = httpHeads.length; i < j; i++)
                {
                    // 判断是否在指定的weblogid
                    if (httpHeads[i].getName() != null
                            && !"".equals(httpHeads[i].getName())
                            && httpHeads[i].getName().equalsIgnoreCase("weblogid"))
                    {
                        // 将头部weblogid存放至prefs对象中,之后所有请求头部都包括weblogid
                        prefs.edit().putString("weblogid",
                                httpHeads[i].getValue()).commit();
                    }
                    // 判断返回头部时间戳信息
                    else if (httpHeads[i].getName() != null
                            && !"".equals(httpHeads[i].getName())
                            && httpHeads[i].getName().equals("timeStamp"))
                    {
                    }
                }
            }

            // 返回内容流
            InputStream in = httpentity.getContent();

            // 将返回内容流转换成返回内容字符串
            StringBuffer sb = new StringBuffer();
            // InputStreamReader without a charset decodes with the platform default, and readLine
            // drops line breaks, so a multi-line body is joined into one line before JSON parsing.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    in));

            // 循环读取所有数据
            String line = null;
            while ((line = reader.readLine()) != null)
            {
                sb.append(line);
            }
            reader.close();

            String content = sb.toString();

            System.out.println("### " + content);

            // Only a body whose trimmed text starts with { reaches the parser; an array or any
            // other body still ends with resultCode 1 without calling serviceCallback.
            if (content.trim().startsWith("{"))
            {
                JSONObject jsonObj = new JSONObject(sb.toString());
                // getString throws JSONException when result is missing, which the generic catch
                // turns into a return of 0 with resultCode 3; for 1000 and 1001 the callback still
                // parses this response after the re-login is started.
                if ("1000".equals(jsonObj.getString("result")))
                {
                    NetworkUtils.autoLogin(context);
                }
                else if ("1001".equals(jsonObj.getString("result")))
                {
                    NetworkUtils.autoLogin(context);
                }

                serviceCallback.parse(jsonObj);
            }
            else if (content.trim().startsWith("["))
            {
                new JSONArray(sb.toString());
            }

            resultCode = 1;
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
            resultCode = 3;
            return 0;
        }
        catch (IOException e)
        {
            // An IOException while reading does not return here, so execution falls through and
            // the method returns 3.
            e.printStackTrace();
            resultCode = 3;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            resultCode = 3;
            return 0;
        }
        finally
        {
            // Runs on every exit from the read phase, including the early returns in the catches,
            // so the connections are released each time.
            httpclient.getConnectionManager().shutdown();
        }

        return resultCode;
    }

    /**
     * 功能： 获取SD可用容量 输入： 无 输出： 无 返回： void 剩余空间，如果为-1，表示SD卡不存在或则不可用
     */
    public static long getSdCardAvailableSize()
    {
        // Returns -1 unless external storage is mounted. Otherwise it returns free bytes as block
        // size times available blocks, both widened to long first: 4096-byte blocks times 1000
        // free blocks gives 4096000.
        long availableSize = -1;
        if ("mounted".equals(Environment.getExternalStorageState()))
        {
            String path = Environment.getExternalStorageDirectory().getPath();
            StatFs statfs = new StatFs(path);
            long blockSize = statfs.getBlockSize();

            long availableBlocks = statfs.getAvailableBlocks();

            availableSize = blockSize * availableBlocks;
        }

        return availableSize;
    }

    /**
     * 功能： 生成MD5哈希摘要算法
     */
    public static String md5(String s)
    {
        // Returns the input unchanged if MD5 is unavailable; a null input throws
        // NullPointerException.
        String results = s;
        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance("md5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // where the default differs.
            messageDigest.update(s.getBytes());
            byte digest[] = messageDigest.digest();
            StringBuilder builder = new StringBuilder(2 * digest.length);
            for (int i = 0; i < digest.length; i++)
            {
                // Each byte becomes two hex characters, high nibble first, and masking before the
                // shift keeps the sign-extended byte within 0 to 15. Byte 0x3F gives 3 then f, so
                // a 16-byte digest yields 32 characters.
                builder
                        .append(hexDigits[(0xf0 & digest[i]) >>> 4]);
                builder
                        .append(hexDigits[0xf & digest[i]]);
            }

            results = builder.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }

        return results;
    }

    /**
     * 功能： 构建网络访问时的公共头参数
     */
    public static Map<String, String> buildCommonHeaders(Context context)
    {
        // Looks up the telephony service by its name string; the lookup further down by constant
        // returns the same service.
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService("phone");

        // 设置请求参数
        Map<String, String> map = new HashMap<String, String>();

        // 缓存的请求头信息
        prefs = context.getSharedPreferences("httphead", Context.MODE_PRIVATE);

        // weblogid
        map
                .put("weblogid", prefs.getString("weblogid", ""));
        // prefs, assigned just above, is the shared handle postRequest later writes weblogid into;
        // screenSize and screenScale fall back to 320x480 and 1x when nothing is stored.
        map.put("screenSize", prefs.getString("screenSize",
                "320x480"));
        map.put("screenScale", prefs.getString(
                "screenScale", "1x"));

        // 平台标示
        map.put("platform", "android");

        // 设备标识
        String udid = null;
        // Without permission to read phone state, getDeviceId throws SecurityException, and udid
        // stays null and is stored in the map as null.
        try {
            udid = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
        }
        map.put("udid", udid);

        // 客户端版本号
        map.put("clientVer", "2.1.0");

        // 协议版本号
        map.put("protocolVer", "2.1.0");

        // 来源Id
        map.put(Constant.sourceIdKey,
                Constant.sourceIdValue);
        map.put("subSourceId",
                Constant.subSourceIdValue);

        // 设备Token
        map.put("deviceToken", "");

        // 设备型号
        map.put("model", android.os.Build.MODEL);

        // 获取运营商ID
        TelephonyManager telManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = null;
        try {
            imsi = telManager.getSubscriberId();
        } catch (SecurityException e) {
        }

        String strCarrier = null;
        // The carrier comes from the subscriber ID prefix: an empty or unreadable ID leaves
        // carrier null, the listed prefixes map to fixed names, and any other prefix gives a
        // catch-all value.
        if (null == imsi || "".equals(imsi))
        {

        }
        else if (imsi.startsWith("46000") || imsi.startsWith("46002"))
        {
            strCarrier = "ChinaMobile";
        }
        else if (imsi.startsWith("46001"))
        {
            strCarrier = "ChinaUnicom";
        }
        else if (imsi.startsWith("46003"))
        {
            strCarrier = "ChinaTelecom";
        }
        else
        {
            strCarrier = "othes";
        }

        // 运营商
        map.put("carrier", strCarrier);

        // 当前时间
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        // The timestamp is the local time when the headers are built, 14 digits from year down to
        // seconds, in the device's time zone.
        map.put(Constant.timeStampKey,
                dateFormat.format(Calendar.getInstance().getTime()));

        return map;
    }

    /**
     * 设置Activity下面的购物车Badge数值
     */
    public static void setCartBadge(Context context, DisplayMetrics displayMetrics,
            ImageView ivShopCartBadge)
    {
        // 获取购物车商品数量
        SharedPreferences usersharedpreferences = context
                .getSharedPreferences("user", Context.MODE_PRIVATE);
        // The count comes from the user preferences key shopcartnum and defaults to 0.
        int cartCount = usersharedpreferences.getInt("shopcartnum", 0);

        float fLeft = 7 * displayMetrics.scaledDensity;
        float fTextSize = 10 * displayMetrics.scaledDensity;

        // Offset and text size scale by scaledDensity and depend on the digit count: for 42 at
        // density 2, the text starts 20 px from the left at size 24 px. Counts of 1000 or more, 0
        // and negatives keep the 7 and 10 defaults.
        if (cartCount >= 100 && cartCount < 1000)
        {
            fLeft = 9 * displayMetrics.scaledDensity;
            fTextSize = 10 * displayMetrics.scaledDensity;
        }
        else if (cartCount >= 10 && cartCount < 100)
        {
            fLeft = 10 * displayMetrics.scaledDensity;
            fTextSize = 12 * displayMetrics.scaledDensity;
        }
        else if (cartCount > 0 && cartCount < 10)
        {
            fLeft = 13 * displayMetrics.scaledDensity;
            fTextSize = 14 * displayMetrics.scaledDensity;
        }

        // 获取底色Bitmap
        BitmapDrawable bd1 = (BitmapDrawable) context.getResources().getDrawable(
                R.drawable.home_bar_shopcar_icon_num);
        Bitmap bmBottom = bd1.getBitmap();

        // The badge is drawn on a new 33 by 33 dp ARGB bitmap, with the background bitmap placed
        // unscaled at its top-left corner.
        Bitmap newmap = Bitmap.createBitmap((int) (displayMetrics.scaledDensity * 33),
                (int) (displayMetrics.scaledDensity * 33), Bitmap.Config.ARGB_8888);

        Canvas cas = new Canvas(newmap);
        cas.drawBitmap(bmBottom, 0, 0, null);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 字体加粗，使字迹清晰一些
        paint.setFakeBoldText(true);
        paint.setTextSize(fTextSize);
        // 设置字体颜色
        paint.setARGB(255, 255, 255, 255);

        if (cartCount < 1000)
        {
            // 绘制text
            cas.drawText("" + cartCount, fLeft,
                    displayMetrics.scaledDensity * 18, paint);
        }
        else
        {
            // For four or more digits only the first three are shown, followed by an ellipsis:
            // 1234 becomes 123...
            String strCount = new String("" + cartCount).substring(0, 3) + "...";
            cas.drawText("" + strCount, fLeft, displayMetrics.scaledDensity * 18,
                    paint);
        }

        ivShopCartBadge.setImageBitmap(newmap);

        // Only a count of exactly 0 hides the badge; any other value, negative included, shows it.
        if (cartCount == 0)
        {
            ivShopCartBadge.setVisibility(View.GONE);
        }
        else
        {
            ivShopCartBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 功能： 存储Bitmap到指定文件名和指定路径
     */
    public static void saveBitmap(Bitmap bm, String FilePath, String FileName)
    {
        File fDir = new File(FilePath);
        if (!fDir.exists())
        {
            fDir.mkdirs();
        }

        // Path and name are joined by plain concatenation, so FilePath must end with a separator.
        File toFile = new File(FilePath + FileName);

        BufferedOutputStream bos = null;
        try
        {
            // The file is created or truncated before the null check, so a null bitmap leaves an
            // empty file behind.
            bos = new BufferedOutputStream(new FileOutputStream(toFile));
            // 以PNG格式保存
            if (bm != null)
            {
                bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
                bos.close();
            }
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }

        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (bos != null)
            {
                try
                {
                    bos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 功能： 指定路径的目录不存在时创建该目录
     */
    public static void prepareDirectory(String path)
    {
        File dir = new File(path);
        if (!dir.exists())
        {
            dir.mkdirs();
        }
    }

    /**
     * Adds fixed form fields to the caller's mutable map and overwrites any values already stored
     * under the same keys; udid comes from Constant.udidValue, not from the device.
     */
    public static void addCommonParams(Map params)
    {
        // 相同参数处理
        params.put("authtype", "md5");
        params.put("appkey", "YOUR_APP_KEY");
        params.put("ver", "2.1.0");
        params.put("sourceid",
                Constant.sourceIdValue);
        params.put("udid",
                Constant.udidValue);
        params.put("appversion", "2.1.0");
        params.put("UserAgent",
                "ShopApp/0.9.950 CFNetwork/485.12.7 Darwin/10.7.0");
    }

    // 程序输入流转成字节数组
    private static byte[] readStream(InputStream inputStream)
    {
        // Reads to the end of the stream in 1024-byte chunks and closes the input in the finally
        // block; returns null if reading fails.
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try
        {
            while ((len = inputStream.read(buffer)) != -1)
            {
                bout.write(buffer, 0, len);
            }
            bout.close();
            inputStream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            try
            {
                inputStream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return bout.toByteArray();
    }

    /**
     * 功能： 获取缩略图接口地址
     */
    public static String buildImageUrl(String sku)
    {
        String strImageUrl = "";
        // Needs at least three characters, since each of the first three becomes a directory
        // level: sku 12345 gives .../1/2/3/12345/80_80/12345.jpg. A shorter or null sku returns an
        // empty string.
        if (null != sku && sku.length() > 2)
        {
            // 图片缩略图地址
            strImageUrl = "http://images.shop.example/product/" + sku.charAt(0)
                    + "/" + sku.charAt(1) + "/" + sku.charAt(2) + "/" + sku
                    + "/80_80/" + sku + ".jpg";
        }

        return strImageUrl;
    }

    public static void doNothing()
    {

    }

    // 查看当前是否有可用的上网方式
    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means false; otherwise the active network's availability decides.
        if (connectivity.getActiveNetworkInfo() != null)
        {
            return connectivity.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

    // 根据URL获得正常的文件名
    public static String getFileName(String url)
    {
        // Returns the text after the last slash, or the whole string when there is none, since
        // lastIndexOf gives -1 and -1 + 1 is 0.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    // 显示访问服务器错误对话框
    public static void showErrorDialog(Context context)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        dialog.setTitle(R.string.str_error_title);
        dialog.setMessage(R.string.error_network_not_connect);
        // The positive button has no listener, so tapping it only dismisses the dialog.
        dialog.setPositiveButton("确定", null);
        dialog.show();
    }

    // 服务器返回1000或1001时，若用户已登录则在后台重新登录
    private static void autoLogin(Context context)
    {
        // 判断是否需要用户自动登录
        SharedPreferences userPref = context.getSharedPreferences("user", Context.MODE_PRIVATE);

        // 获取用户登录的用户名和用户密码
        boolean hasLogined = userPref.getBoolean("isLogin", false);
        // Only when the isLogin flag is set does it start a LoginTask thread with the stored
        // username and password; empty strings are sent when they are missing.
        if (hasLogined)
        {
            String userName = userPref.getString("username", "");
            String pwd = userPref.getString("password", "");

            Thread loginThread = new Thread(new LoginTask(context, userName,
                    pwd));

            loginThread.start();
        }
    }

    // 在新线程中执行后台任务
    public static void loginAsync(String params)
    {
        // Starts the task on a new thread and returns at once without waiting for it.
        Thread loginThread = new Thread(new BackgroundTask(params));

        loginThread.start();
    }

    /**
     * 格式化为显示的价格
     */
    public static String formatPrice(String price)
    {
        // 初始化数值格式化类
        if (priceFormat == null)
        {
            // Exactly one decimal place is shown, with the default locale's grouping: 12 gives
            // ￥12.0.
            priceFormat = NumberFormat.getInstance();
            priceFormat.setMaximumFractionDigits(1);
            priceFormat.setMinimumFractionDigits(1);
        }

        // A null or empty price is returned as is, without the currency sign; other text that is
        // not a number throws NumberFormatException.
        if (price == null || "".equals(price))
        {
            return price;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("￥").append(priceFormat.format(Float.parseFloat(price)));

        return sb.toString();
    }

    /**
     * 通过图片url返回BitmapDrawable对象<br>
     * 
     * @param url
     */
    public static BitmapDrawable loadDrawable(String url)
    {
        // Returns null when the download fails; decodeByteArray can still give a null bitmap for
        // bytes that are not an image.
        byte[] imageData = downloadBytes(url);
        return imageData != null ? new BitmapDrawable(BitmapFactory
                .decodeByteArray(imageData, 0, imageData.length)) : null;
    }

    /**
     * 图片处理
     * 
     * 下载方法
     */
    private static byte[] downloadBytes(String path)
    {
        HttpURLConnection conn = null;
        try
        {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // The read timeout is 4 * 1024 = 4096 milliseconds; no connect timeout is set.
            conn.setReadTimeout(4 * 1024);
            // Any status other than 200, or any exception, yields null; the finally block
            // disconnects the connection on every path.
            if (conn.getResponseCode() == 200) // 如果连接码等于200
            {
                InputStream inputStream = conn.getInputStream();
                return readStream(inputStream);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (conn != null)
            {
                conn.disconnect();
            }
        }
        return null;
    }

}
