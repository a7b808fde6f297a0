/*
 * Handles a tap in galleryPriceRange. The entry is marked through a new adapter, priceLabel shows
 * its text, and its key and text go into slot 4 of selectedSizes and selectedCategories.
 */
package com.britenix.android.yemaijiu;

import android.view.View;
import android.widget.AdapterView;

import com.britenix.android.yemaijiu.adapter.GalleryTextAdapter;
import com.britenix.android.yemaijiu.others.StringPair;

final class FilterTypeClickListener implements AdapterView.OnItemClickListener {
    final OrderFilterActivity activity;

    FilterTypeClickListener(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.galleryPriceRange.setAdapter(
                new GalleryTextAdapter(this.activity, this.activity.priceOptions, position));
        this.activity.galleryPriceRange.setSelection(position);
        this.activity.priceLabel.setText(((StringPair) this.activity.priceOptions.get(position)).value);
        // Slots 0 to 6 of the two arrays each belong to one gallery; this handler writes only slot
        // 4.
        this.activity.selectedSizes[4] = ((StringPair) this.activity.priceOptions.get(position)).key;
        this.activity.selectedCategories[4] = ((StringPair) this.activity.priceOptions.get(position))
                .value;
    }
}
