/*
 * Selection listener for the second banner gallery: it skips the first callback, then starts a
 * delayed indicator update unless a drag has set pendingRefresh. Unlike BannerSelectListener it
 * never writes galleryPosition here; the delayed update does.
 */
package com.britenix.android.yemaijiu;

import android.view.View;
import android.widget.AdapterView;

final class SecondaryBannerSelectListener
implements AdapterView.OnItemSelectedListener {
    final IndexActivity activity;
    private boolean initialSelection;

    SecondaryBannerSelectListener(IndexActivity activity) {
        this.activity = activity;
        this.initialSelection = false;
    }

    public final void onItemSelected(AdapterView adapterView, View v, int position, long id) {
        if (this.initialSelection && !this.activity.pendingRefresh) {
            new Thread(new SecondaryBannerSelectDelayTask(this, position)).start();
        }
        this.initialSelection = true;
    }

    public final void onNothingSelected(AdapterView arg0) {
    }
}
