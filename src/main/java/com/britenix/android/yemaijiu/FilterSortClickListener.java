/*
 * Handles a tap in gallerySize. The entry is marked by swapping in a new adapter built with its
 * position, categoryLabel shows its text, and its key and text go into slot 5 of selectedSizes and
 * selectedCategories.
 */
package com.britenix.android.yemaijiu;

import android.view.View;
import android.widget.AdapterView;

import com.britenix.android.yemaijiu.adapter.GalleryTextAdapter;
import com.britenix.android.yemaijiu.others.StringPair;

final class FilterSortClickListener implements AdapterView.OnItemClickListener {
    final OrderFilterActivity activity;

    FilterSortClickListener(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.gallerySize.setAdapter(new GalleryTextAdapter(this.activity, this.activity.sizeOptions, position));
        this.activity.gallerySize.setSelection(position);
        // The position indexes sizeOptions directly, so the gallery must be showing exactly that
        // list.
        this.activity.categoryLabel.setText(((StringPair) this.activity.sizeOptions.get(position)).value);
        this.activity.selectedSizes[5] = ((StringPair) this.activity.sizeOptions.get(position)).key;
        this.activity.selectedCategories[5] = ((StringPair) this.activity.sizeOptions.get(position))
                .value;
    }
}
