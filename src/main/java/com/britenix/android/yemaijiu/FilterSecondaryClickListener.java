/*
 * Handles a tap in the wine sub-type gallery. The tapped entry of categoryOptions is marked,
 * colorLabel shows the class and sub type joined by " - ", and the sub type's key and text go into
 * slot 1 of selectedSizes and selectedCategories.
 */
package com.britenix.android.yemaijiu;

import android.view.View;
import android.widget.AdapterView;

import com.britenix.android.yemaijiu.adapter.GalleryTextAdapter;
import com.britenix.android.yemaijiu.others.StringPair;

final class FilterSecondaryClickListener implements AdapterView.OnItemClickListener {
    final OrderFilterActivity activity;

    FilterSecondaryClickListener(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.galleryBrandTwo.setAdapter(
                new GalleryTextAdapter(this.activity, this.activity.categoryOptions, position));
        this.activity.galleryBrandTwo.setSelection(position);
        // selectedColor must hold the class text set by FilterCategoryClickListener; e.g. class
        // "X" and sub type "Y" give "X - Y".
        this.activity.colorLabel.setText(this.activity.selectedColor + " - " + ((StringPair) this.activity.categoryOptions.get(position)).value);
        this.activity.selectedSizes[1] = ((StringPair) this.activity.categoryOptions.get(position)).key;
        this.activity.selectedCategories[1] = ((StringPair) this.activity.categoryOptions.get(position))
                .value;
    }
}
