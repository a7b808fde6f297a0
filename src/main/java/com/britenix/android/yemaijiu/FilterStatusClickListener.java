/*
 * Handles a tap in galleryCategory. The entry is marked through a new adapter, sizeLabel shows its
 * text, and its key and text go into slot 6 of selectedSizes and selectedCategories.
 */
package com.britenix.android.yemaijiu;

import android.view.View;
import android.widget.AdapterView;

import com.britenix.android.yemaijiu.adapter.GalleryTextAdapter;
import com.britenix.android.yemaijiu.others.StringPair;

final class FilterStatusClickListener implements AdapterView.OnItemClickListener {
    final OrderFilterActivity activity;

    FilterStatusClickListener(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each tap replaces the old adapter with a new one built with the tapped position, rather
        // than updating it.
        this.activity.galleryCategory.setAdapter(new GalleryTextAdapter(this.activity, this.activity.styleOptions, position));
        this.activity.galleryCategory.setSelection(position);
        this.activity.sizeLabel.setText(((StringPair) this.activity.styleOptions.get(position)).value);
        this.activity.selectedSizes[6] = ((StringPair) this.activity.styleOptions.get(position)).key;
        this.activity.selectedCategories[6] = ((StringPair) this.activity.styleOptions.get(position))
                .value;
    }
}
