/*
 * Runs on a worker thread started by BannerSelectListener: it sleeps 200 ms, then posts a
 * BannerSelectUpdate for the selected position to the UI thread.
 */
package com.britenix.android.yemaijiu;

final class BannerSelectDelayTask
implements Runnable {
    private final int position;
    final BannerSelectListener listener;

    BannerSelectDelayTask(BannerSelectListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public final void run() {
        try {
            Thread.sleep(200);
        }
        catch (InterruptedException e) {
            // An interrupt is only printed; the update is still posted.
            e.printStackTrace();
        }
        this.listener.activity.runOnUiThread(new BannerSelectUpdate(this, this.position));
    }
}
