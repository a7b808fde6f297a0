/*
 * Worker-thread step for SecondaryBannerSelectListener: it sleeps 200 ms, then passes the chosen
 * position to SecondaryBannerSelectUpdate on the UI thread. An interrupt only prints the stack
 * trace.
 */
package com.britenix.android.yemaijiu;

final class SecondaryBannerSelectDelayTask
implements Runnable {
    private final int position;
    final SecondaryBannerSelectListener listener;

    SecondaryBannerSelectDelayTask(SecondaryBannerSelectListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public final void run() {
        try {
            Thread.sleep(200);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        this.listener.activity.runOnUiThread(new SecondaryBannerSelectUpdate(this, this.position));
    }
}
