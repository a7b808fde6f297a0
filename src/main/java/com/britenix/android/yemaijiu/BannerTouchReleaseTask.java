/*
 * Worker-thread step after a touch ends: it sleeps 200 ms, then posts BannerTouchReleaseUpdate to
 * the UI thread, where views may be changed.
 */
package com.britenix.android.yemaijiu;

final class BannerTouchReleaseTask
implements Runnable {
    final BannerTouchListener listener;

    BannerTouchReleaseTask(BannerTouchListener listener) {
        this.listener = listener;
    }

    public final void run() {
        try {
            Thread.sleep(200);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.listener.activity.runOnUiThread(new BannerTouchReleaseUpdate(this));
    }
}
