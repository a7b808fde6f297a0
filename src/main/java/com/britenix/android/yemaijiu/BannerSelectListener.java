/*
 * Selection listener for the main banner gallery; after the first callback it records
 * galleryPosition and, unless a drag has set pendingRefresh, starts a delayed dot-indicator
 * refresh.
 */
package com.britenix.android.yemaijiu;

import android.view.View;
import android.widget.AdapterView;

final class BannerSelectListener
implements AdapterView.OnItemSelectedListener {
    final IndexActivity activity;
    private boolean initialSelection;

    BannerSelectListener(IndexActivity activity) {
        this.activity = activity;
        this.initialSelection = false;
    }

    public final void onItemSelected(AdapterView adapterView, View v, int position, long id) {
        // initialSelection starts false, so the first selection callback only flips the flag and
        // changes nothing else.
        if (this.initialSelection) {
            if (!this.activity.pendingRefresh) {
                new Thread(new BannerSelectDelayTask(this, position)).start();
            }
            this.activity.galleryPosition = position;
        }
        this.initialSelection = true;
    }

    public final void onNothingSelected(AdapterView arg0) {
    }
}
