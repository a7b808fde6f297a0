/*
 * Undoes a wine sub-type choice. The class gallery comes back with the position stored in
 * screenWidth marked and its text restored. The sub-type gallery and cancelButton are hidden, and
 * wineSubType is set to null.
 */
package com.britenix.android.yemaijiu;

import android.view.View;

import com.britenix.android.yemaijiu.adapter.GalleryTextAdapter;
import com.britenix.android.yemaijiu.others.StringPair;

final class WineTypeResetClickListener implements View.OnClickListener {
    final OrderFilterActivity activity;

    WineTypeResetClickListener(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.galleryColor.setVisibility(View.VISIBLE);
        this.activity.galleryColor.setAdapter(new GalleryTextAdapter(this.activity, this.activity.colorOptions, this.activity.screenWidth));
        this.activity.galleryColor.setSelection(this.activity.screenWidth);
        // screenWidth must be a valid index into colorOptions; FilterCategoryClickListener sets it
        // to the tapped class position.
        this.activity.colorLabel.setText(((StringPair) this.activity.colorOptions.get(this.activity.screenWidth)).value);
        this.activity.galleryBrandTwo.setVisibility(View.GONE);
        this.activity.selectedFilters.put("wineSubType", null);
        this.activity.cancelButton.setVisibility(View.GONE);
    }
}
