/*
 * Wires the statistics pipeline together. The constructor loads three endpoint URLs from string
 * resources into ServerUrls and sets up files in a private "statistics" directory. It also creates
 * the uploader with the saved user sign, registers itself to persist new signs, and starts three
 * worker threads. logEvent and queueEvent stamp each event with a time in seconds. They route it
 * to a worker through add when a server time offset is known, or through enqueue when it is not.
 */
package app.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.io.File;

public final class StatsCore implements UserSignListener {

    static String TAG = "Statistics";

    /**
     * Field initializers run before the constructor body, but the workers are started only at its
     * end, after the files and uploader are set.
     */
    CacheUploader sendThread = new CacheUploader(this, (byte) 0);

    EventWriter cacheThread = new EventWriter(this, (byte) 0);
    private EventSender retryThread = new EventSender(this, (byte) 0);
    private Context context;
    File logFile, sendFile;
    StatsUploader uploader;
    /**
     * Null until set. volatile makes a value written on another thread visible to getServerTime on
     * the calling thread.
     */
    volatile Long timeOffset;

    /**
     * Construct a statistics collection module
     *
     * @param context
     * @param productCode
     *            product code
     * @param appVersion
     *            app version
     * @param channel
     * @param subId
     */
    public StatsCore(Context context, String productCode,
                     String appVersion, String channel, String subId) {
        super();

        this.context = context;
        // If a resource is missing, getIdentifier returns 0 and getString throws, so all three
        // resources must exist.
        ServerUrls.timeUrl = context.getString(context.getResources().getIdentifier("stats_time_url", "string", context.getPackageName()));
        ServerUrls.regUrl = context.getString(context.getResources().getIdentifier("stats_reg_url", "string", context.getPackageName()));
        ServerUrls.logUrl = context.getString(context.getResources().getIdentifier("stats_log_url", "string", context.getPackageName()));

        File dir = context.getDir("statistics", 0);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        logFile = new File(dir, "log.bin.2");
        sendFile = new File(dir, "log.bin.send.2");

        uploader = new StatsUploader(context, productCode, appVersion, channel,
                subId);

        // Restores the sign that onUserSign saved under the same file and key. On first run it is
        // null, so the uploader will register the device.
        String sign = this.context.getSharedPreferences(
                "sdk_statistics", Context.MODE_PRIVATE).getString(
                "userSign", null);
        uploader.setUserSign(sign);
        uploader.setSignListener(this);

        sendThread.start();
        cacheThread.start();
        retryThread.start();
    }

    // 本地秒数加上时间偏移量；偏移量未知时返回null
    private final Long getServerTime() {
        return timeOffset != null ? System.currentTimeMillis() / 1000
                + timeOffset.longValue() : null;
    }

    /**
     * Add a statistics event
     *
     * @param event
     */
    public final void logEvent(StatEvent event) {
        // 这里返回的是服务器时间
        final Long serverTime = getServerTime();
        // Only events stamped with server-based time go through add; events with local time go
        // through enqueue.
        if (serverTime != null) {
            // 可靠的时间
            event.setTime(serverTime);
            cacheThread.add(event);
        } else {
            // 未验证的时间，使用本地时间
            event.setTime(System.currentTimeMillis() / 1000);
            cacheThread.enqueue(event);
        }

    }

    public final void setAppVersion(String appVersion) {
        uploader.setAppVersion(appVersion);
    }

    @Override
    public final void onUserSign(String userSign) {
        SharedPreferences sp = context.getSharedPreferences(
                "sdk_statistics", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString("userSign", userSign).commit();
    }

    /***
     * Add a statistics event through the queuing sender
     *
     * @param event
     */
    public final void queueEvent(StatEvent event) {
        // Uses the same time choice as logEvent, but routes to the retry worker.
        final Long serverTime = getServerTime();
        if (serverTime != null) {
            event.setTime(serverTime);
            retryThread.add(event);
        } else {
            event.setTime((System.currentTimeMillis() / 1000));
            retryThread.enqueue(event);
        }

    }
}
