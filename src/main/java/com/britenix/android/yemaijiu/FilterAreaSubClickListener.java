/*
 * Handles a tap in the sub-area gallery. The tapped entry of extraOptions is marked by a new
 * adapter, and its key and text go into slot 3 of selectedSizes and selectedCategories.
 */
package com.britenix.android.yemaijiu;

import android.view.View;
import android.widget.AdapterView;

import com.britenix.android.yemaijiu.adapter.GalleryTextAdapter;
import com.britenix.android.yemaijiu.others.StringPair;

final class FilterAreaSubClickListener implements AdapterView.OnItemClickListener {
    final OrderFilterActivity activity;

    FilterAreaSubClickListener(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.galleryStyle.setAdapter(
                new GalleryTextAdapter(this.activity, this.activity.extraOptions, position));
        this.activity.galleryStyle.setSelection(position);
        // The label joins the area text kept in selectedBrand with the sub area, e.g. area "A" and
        // sub area "B" give "A - B", so selectedBrand must already hold the area text.
        this.activity.brandLabel.setText(this.activity.selectedBrand + " - " + ((StringPair) this.activity.extraOptions.get(position)).value);
        this.activity.selectedSizes[3] = ((StringPair) this.activity.extraOptions.get(position)).key;
        this.activity.selectedCategories[3] = ((StringPair) this.activity.extraOptions.get(position))
                .value;
    }
}
