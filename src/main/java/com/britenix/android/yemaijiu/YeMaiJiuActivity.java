/*
 * Runs the launch screen. onCreate shows a full-screen welcome background, then starts threads
 * that fetch splash info and validate the client, each only when a network is available. The
 * background comes from stored splash pictures whose names encode a start and end time in epoch
 * seconds, or else from the bundled drawable. Between the two threads, onCreate stores source ids,
 * configures OrderManager and StatsFacade, schedules an hourly broadcast to PushReceiver, adds a
 * shortcut on first run, registers the tab screens with ActivityManagerTool and records screen and
 * device data. downloadSplashImages hands each image in sr to a SplashImageSaver; every saver
 * shares one "welocome_pic" editor, the preferences onCreate reads on later launches.
 */
package com.britenix.android.yemaijiu;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import analytics.StatsFacade;
import com.britenix.a.order.OrderManager;
import com.britenix.android.yemaijiu.data.Splash;
import com.britenix.android.yemaijiu.data.SplashResponse;
import com.britenix.android.yemaijiu.data.UpdateResponse;
import com.britenix.android.yemaijiu.others.ImageLoader;
import com.britenix.android.yemaijiu.others.StatisDbHelper;
import com.britenix.android.yemaijiu.tools.ActivityManagerTool;
import com.britenix.android.yemaijiu.tools.CacheFileUtil;
import com.britenix.android.yemaijiu.tools.Client;
import com.britenix.android.yemaijiu.tools.Constant;
import com.britenix.android.yemaijiu.tools.NetworkUtils;
import com.britenix.android.yemaijiu.tools.ShortcutUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * This screen extends Activity, not YeMaiJiuBaseActivity, so it is never added to
 * ActivityManagerTool's list and makes its own stats calls in onPause and onStart.
 */
public class YeMaiJiuActivity extends Activity implements View.OnClickListener {

    AlertDialog.Builder alertBuilder;

    /**
     * Created near the end of onCreate, just before validateClient starts its thread.
     */
    StatisDbHelper osdb;


    UpdateResponse versionInfo;

    /**
     * Splash list read by downloadSplashImages, which does nothing while this is null or empty.
     */
    SplashResponse sr;
    /**
     * Folder for splash pictures, chosen and created in onCreate; both the startup picture lookup
     * and downloadSplashImages resolve file names against it, so it must be set before either
     * runs.
     */
    File _downloadDir;
    /**
     * manualKey and SplashP3PKey are set to "b" and "a" in onCreate and then used as cache file
     * names for the sub-source and source ids.
     */
    private String manualKey;
    private String SplashP3PKey;
    private DisplayMetrics dm = null;

    ArrayList _pendingSplashes = new ArrayList();

    /**
     * Becomes true in onDestroy, before the superclass teardown runs.
     */
    boolean _destroyed = false;

    ImageLoader _imageLoader;

    boolean isFirstRun = false;
    // 标识文件夹中的名称
    private String picsDirName = "welcome/images";
    private String username;
    private SharedPreferences infoUser;

    /**
     * downloadSplashImages resets retryCount to 0 and sets currentIndex to each position it
     * queues, so once its loop ends currentIndex holds the last index handed to an ImageLoader.
     */
    int retryCount = 0;
    int currentIndex = 0;

    /**
     * 显示闪屏
     */
    private View backgroundView;
    private ProgressBar progress;
    private ImageView whelcomeBg;

    Handler mainHandler = new MainHandler(this);

    /**
     * Offline, shows a dialog whose OK button runs ExitAppListener. Online, it runs
     * ValidateClientRunnable on a new thread so the check stays off the UI thread. onCreate calls
     * this as its last step.
     */
    final void validateClient() {
        if (!NetworkUtils.isNetworkAvailable(this)) {

            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setTitle(R.string.network_error);
            b.setMessage(R.string.network_impose_info);
            b.setPositiveButton("确定", new ExitAppListener(this));
            b.show();

        } else {
            Thread t = new Thread(new ValidateClientRunnable(this));
            t.start();
        }
    }

    /**
     * 保存数据至cache file，文件已存在时不覆盖
     *
     * @param ctx
     *            上下文
     * @param data
     *            文件内容
     * @param filename
     *            文件名称
     */
    private static void saveCacheFile(Context ctx, String data, String filename) {
        // The file is filename + ".txt" in the app cache directory, so "a" becomes a.txt. An
        // existing file is only read and never rewritten, so the first value saved under a name
        // stays.
        File file = new File(ctx.getCacheDir(), filename + ".txt");
        if (file.exists()) {
            String tempString = CacheFileUtil.readCacheFile(ctx, filename);
            if (tempString != null && !"".equals(tempString)) {
            }
        } else {
            file = new File(ctx.getCacheDir(), filename + ".txt");
            try {
                // Writes the whole string in the platform default charset; an IOException is only
                // printed, so the caller never learns the write failed.
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(data.getBytes());
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike validateClient's dialog, OK here runs CloseActivityListener rather than
     * ExitAppListener.
     */
    void showAlertDialog(String title, String message) {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(title);
        b.setMessage(message);
        b.setPositiveButton("确定", new CloseActivityListener(this));
        b.show();
    }

    /**
     * onCreate calls this after the progress field is looked up. Offline, it hides that spinner
     * and shows NetworkUtils' error dialog. Online, SplashInfoLoader runs on its own thread.
     */
    final void loadSplash() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            NetworkUtils.showErrorDialog(this);
        } else {
            Thread t = new Thread(new SplashInfoLoader(this));
            t.start();
        }
    }

    /**
     * 下载闪屏图片，遇到已存在的图片时停止
     */
    void downloadSplashImages() {
        if (sr != null && sr.splashes != null && sr.splashes.size() > 0) {
            // One editor is shared by every saver queued in this loop, so all of them write into
            // the same "welocome_pic" preferences that onCreate reads back.
            SharedPreferences.Editor editor = getSharedPreferences("welocome_pic", Context.MODE_PRIVATE).edit();
            // The savers number the pictures from this counter, which the failed loads advanced.
            retryCount = 0;
            for (int i = 0; i < sr.splashes.size(); i++) {
                currentIndex = i;
                Splash splash = (Splash) sr.splashes.get(i);
                String imageUrl = splash.imageUrl;
                // The name encodes the display window. For example, startTime 1300000000 and
                // endTime 1300086400 give 1300000000_1300086400.png, which onCreate later splits
                // on '_' to compare with the current time.
                String fileName = splash.startTime + "_" + splash.endTime + ".png";
                File file = new File(_downloadDir.getPath(), fileName);
                // Stops at the first image already on disk, skipping the rest of the list.
                if (file.exists()) {
                    return;
                }
                // Each splash gets a fresh ImageLoader; the field keeps only the last one created.
                _imageLoader = new ImageLoader();
                _imageLoader.loadDrawable(imageUrl, new SplashImageSaver(this, file, editor));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the footer "more" view is handled; it opens MoreActivity for a result under request
        // code 999, and any other view is ignored.
        if (v.getId() == R.id.footer_item_more) {
            startActivityForResult(new Intent(this, MoreActivity.class), 999);
        }
    }

    /***
     * 启动画面逻辑
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature has to be requested before setContentView, which the platform
        // enforces by throwing if the order is reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.start);
        // 生成运行目录
        String extStorage = Environment.getExternalStorageState();
        String location = "";
        // Falls back to app-private storage when external storage is not mounted.
        if (Environment.MEDIA_MOUNTED.equals(extStorage))
            location = Environment.getExternalStorageDirectory() + "/download";
        else
            location = getFilesDir() + "/picts/download";

        // With external storage mounted this is <external storage>/download; otherwise it is
        // <files dir>/picts/download.
        _downloadDir = new File(location);
        if (!_downloadDir.exists())
            _downloadDir.mkdirs();

        backgroundView = findViewById(R.id.bg_whelcome);
        progress = (ProgressBar) findViewById(R.id.progress);
        whelcomeBg = (ImageView) findViewById(R.id.whelcome_bg);

        // 获取存储图片信息
        SharedPreferences settings = getSharedPreferences("welocome_pic", Context.MODE_PRIVATE);
        // 获取存储数量
        int count = settings.getInt("count", 0);
        // Becomes true once a stored picture is shown, so later entries neither replace it nor
        // reset the background to the default.
        boolean flag = false;

        if (count > 0) {
            // Entries are stored under keys pic1 to picN, so index i reads pic(i+1); a count of 3
            // reads pic1, pic2 and pic3.
            for (int i = 0; i < count; i++) {
                // 获取图片信息
                String picName = settings.getString("pic" + (i + 1), "");
                // 获取图片时间信息
                if ("".equals(picName) || picName == null) {
                    backgroundView.setBackgroundResource(R.drawable.whelcome);
                    continue;
                }

                // For 1300000000_1300086400.png the parts are 1300000000 and 1300086400. A name
                // without '_' throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
                // NumberFormatException from parseInt; neither is caught.
                String[] picParams = picName.replace(".png", "").split("_");
                String starttime = picParams[0];
                String endtime = picParams[1];
                // Milliseconds divided by 1000 give epoch seconds, the unit the file names use.
                int nowtime = (int) (new Date().getTime() / 1000);
                int st = Integer.parseInt(starttime);
                int en = Integer.parseInt(endtime);
                // 当前时间有才显示
                if (!flag && st < nowtime && nowtime < en) {
                    try {
                        File file = new File(_downloadDir.getPath(), picName);
                        FileInputStream fis = new FileInputStream(file);
                        Bitmap bm = BitmapFactory.decodeStream(fis);
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        BitmapDrawable pics = new BitmapDrawable(bm);

                        backgroundView.setBackgroundDrawable(pics);
                        flag = true;
                        // The continue skips the default-background step below for this entry.
                        continue;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                if (!flag) {
                    backgroundView.setBackgroundResource(R.drawable.whelcome);
                }
            }
        } else {
            // No stored pictures, so the bundled welcome image is used.
            backgroundView.setBackgroundResource(R.drawable.whelcome);
        }

        // Fetching fresh splash info starts only after a background is already set.
        loadSplash();

        SplashP3PKey = "a";
        manualKey = "b";
        // Because saveCacheFile never overwrites, a.txt and b.txt keep the ids from the first
        // launch even if the Constant values differ later.
        saveCacheFile(this, Constant.sourceIdValue, SplashP3PKey);
        saveCacheFile(this, Constant.subSourceIdValue, manualKey);

        infoUser = getSharedPreferences("user", Context.MODE_PRIVATE);
        username = infoUser.getString("username", "");

        Random rand = new Random();

        String uname = getSharedPreferences("user", Context.MODE_PRIVATE)
                .getString("username", "");
        // nextInt(2) yields only 0 or 1, so randomState is 0 or 1 and Math.abs leaves it
        // unchanged.
        Client.randomState = Math.abs(rand.nextInt(2));

        // uname is empty when nobody has logged in; the remaining arguments are fixed labels, the
        // source ids and three tracking URLs from string resources.
        OrderManager.configure(this, uname, "shopclient", "android", Constant.sourceIdValue,
                Constant.subSourceIdValue, "2.1.0", "1.0", getString(R.string.order_track_order_url),
                getString(R.string.order_track_client_url),
                getString(R.string.order_track_time_url));

        if (NetworkUtils.isNetworkAvailable(this)) {
            SharedPreferences sharedPreferences = getSharedPreferences(
                    "alarm_record", Context.MODE_PRIVATE);
            // Only with a network, an RTC alarm fires now and then every 1000*60*60 ms, which is
            // one hour. RTC does not wake the device. Request code 0 with the same intent gives
            // back the same PendingIntent, so each launch replaces the alarm instead of adding
            // another.
            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent alarm_intent = new Intent(this, PushReceiver.class);
            PendingIntent sender = PendingIntent.getBroadcast(this, 0,
                    alarm_intent, 0);
            alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), 1000 * 60 * 60, sender);
            // Each launch with a network writes the keys "10" and "16" into alarm_record.
            sharedPreferences.edit().putString("10", "10").commit();
            sharedPreferences.edit().putString("16", "16").commit();
        }

        SharedPreferences sPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        // isFirst defaults to true, so a fresh install enters this branch once; the flag is
        // cleared below whether or not a shortcut was created.
        isFirstRun = sPreferences.getBoolean("isFirst", true);
        if (isFirstRun) {

            boolean createflag = false;
            // Creation is skipped when ShortcutUtil already finds a shortcut with the app's name.
            if (ShortcutUtil.getInstance().hasShortcut(this, getString(R.string.app_name))) {
                createflag = true;
            }
            if (!createflag) {
                String title = getResources().getString(R.string.app_name);
                ComponentName comp = new ComponentName(getApplicationContext(), YeMaiJiuActivity.class.getName());
                Intent shortcutIntent = new Intent(new Intent(Intent.ACTION_MAIN).setComponent(comp));
                shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                Intent intent = new Intent();
                intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
                intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
                Parcelable icon = Intent.ShortcutIconResource.fromContext(
                        this, R.drawable.icon);
                intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
                // duplicate=false asks the launcher not to add a second icon with the same name.
                intent.putExtra("duplicate", false);
                intent
                        .setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                sendBroadcast(intent);

                // A second broadcast, under the CREATE_SHORTCUT action, carries the same name and
                // icon; its launch intent lacks the LAUNCHER category added to the first one.
                Intent broadcastShortcutIntent = new Intent(
                        "android.intent.action.CREATE_SHORTCUT");
                broadcastShortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                        getString(R.string.app_name));
                broadcastShortcutIntent.putExtra("duplicate", false);
                // The class part is the fully qualified class name of this activity.
                ComponentName comp2 = new ComponentName(getPackageName(),
                        getClass().getName());
                Intent shortCuntIntent = new Intent(Intent.ACTION_MAIN)
                        .setComponent(comp2);
                broadcastShortcutIntent.putExtra(
                        Intent.EXTRA_SHORTCUT_INTENT, shortCuntIntent);
                Parcelable icon2 = Intent.ShortcutIconResource.fromContext(
                        this, R.drawable.icon);
                broadcastShortcutIntent.putExtra(
                        Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon2);
                sendBroadcast(broadcastShortcutIntent);
            }

            // commit writes synchronously, so the flag is stored before onCreate goes on.
            sPreferences.edit().putBoolean("isFirst", false).commit();
        }

        String channelName = "shopclient";
        // Initialises stats with the same channel, version and source ids that OrderManager
        // received above.
        StatsFacade.getInstance(getApplicationContext(), channelName, "2.1.0",
                Constant.sourceIdValue, Constant.subSourceIdValue);
        Log.i("Test", "Constant.SOURCEIDVALUE=========" + Constant.sourceIdValue);
        StatsFacade.setVersion(this, "2.1.0");

        // 表示首页
        ActivityManagerTool.targetActivity = IndexActivity.class;
        // These five screens are passed to registerActivityClass. IndexActivity is also the home
        // screen whose back key asks before exiting.
        ActivityManagerTool.getInstance().registerActivityClass(IndexActivity.class);
        ActivityManagerTool.getInstance().registerActivityClass(CategoriesActivity.class);
        ActivityManagerTool.getInstance().registerActivityClass(ProductSearchActivity.class);
        ActivityManagerTool.getInstance().registerActivityClass(ShopCarActivity.class);
        ActivityManagerTool.getInstance().registerActivityClass(MoreActivity.class);
        // 获得device id 以及 分辨率
        SharedPreferences headsp = getSharedPreferences("httphead", Context.MODE_PRIVATE);
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        headsp.edit().putString("screenSize", dm.widthPixels + "x" + dm.heightPixels).commit();
        headsp.edit().putString("screenScale", String.valueOf(dm.density)).commit();
        TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId can return null, e.g. on devices without telephony, and throws without the
        // phone-state permission.
        try {
            Constant.udidValue = tManager.getDeviceId();
        } catch (SecurityException e) {
            Constant.udidValue = null;
        }

        // validateClient runs last, once every preference and setting above has been stored.
        osdb = new StatisDbHelper(this);
        this.validateClient();
    }

    @Override
    protected void onDestroy() {
        _destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same stats call as the base activity's onPause, repeated here because this class does
        // not inherit it.
        StatsFacade.initAppId(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Logs the welcome-page event on every start, including returns from screens opened on top
        // of this one.
        StatsFacade.trackDirectEvent((Context) this, "欢迎页");
    }

}
