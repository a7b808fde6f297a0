/*
 * Undoes a sub-area choice on the filter screen. The area gallery is shown again, with the
 * position kept in screenHeight marked and its text back in brandLabel. The sub-area gallery and
 * the reset button are hidden, and the areaType flag is cleared, reversing what
 * FilterAreaClickListener set.
 */
package com.britenix.android.yemaijiu;

import android.view.View;

import com.britenix.android.yemaijiu.adapter.GalleryTextAdapter;
import com.britenix.android.yemaijiu.others.StringPair;

final class AreaResetClickListener implements View.OnClickListener {
    final OrderFilterActivity activity;

    AreaResetClickListener(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.galleryBrand.setVisibility(View.VISIBLE);
        this.activity.galleryBrand.setAdapter(
                new GalleryTextAdapter(this.activity, this.activity.brandOptions, this.activity.screenHeight));
        this.activity.galleryBrand.setSelection(this.activity.screenHeight);
        this.activity.brandLabel.setText(((StringPair) this.activity.brandOptions.get(this.activity.screenHeight)).value);
        this.activity.galleryStyle.setVisibility(View.GONE);
        // A null value is stored under areaType rather than the key being removed.
        this.activity.selectedFilters.put("areaType", null);
        this.activity.resetButton.setVisibility(View.GONE);
    }
}
