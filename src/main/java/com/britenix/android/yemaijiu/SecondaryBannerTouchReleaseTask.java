/*
 * Started on its own thread after a touch on topGallery ends; it waits 200 ms, then runs
 * SecondaryBannerTouchReleaseUpdate on the UI thread, where views may be changed.
 */
package com.britenix.android.yemaijiu;

final class SecondaryBannerTouchReleaseTask
implements Runnable {
    final SecondaryBannerTouchListener listener;

    SecondaryBannerTouchReleaseTask(SecondaryBannerTouchListener listener) {
        this.listener = listener;
    }

    public final void run() {
        try {
            Thread.sleep(200);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.listener.activity.runOnUiThread(new SecondaryBannerTouchReleaseUpdate(this));
    }
}
