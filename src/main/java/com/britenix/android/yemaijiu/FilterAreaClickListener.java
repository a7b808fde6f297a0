/*
 * Handles a tap in the area gallery of the filter screen. Position 0 only marks that entry and
 * puts its text in brandLabel. Any other position copies the tapped area's sub areas into
 * extraOptions, swaps the area gallery for the sub-area gallery and shows the reset button. It
 * also records the area's key and text in slot 2 of selectedSizes and selectedCategories. The
 * position saved in screenHeight is the one AreaResetClickListener later restores.
 */
package com.britenix.android.yemaijiu;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import com.britenix.android.yemaijiu.adapter.GalleryTextAdapter;
import com.britenix.android.yemaijiu.data.Area;
import com.britenix.android.yemaijiu.others.StringPair;

final class FilterAreaClickListener implements AdapterView.OnItemClickListener {
    final OrderFilterActivity activity;

    FilterAreaClickListener(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // any entry but the first opens its list of sub areas
        if (position != 0) {
            // A new list is built on each tap, so sub areas of an earlier area never carry over;
            // it holds fresh StringPair objects with the same key and value.
            this.activity.extraOptions = new ArrayList();

            // brandItems and brandOptions are both read at the same position, so the two lists
            // must line up entry for entry.
            for (int index = 0; index < ((Area) this.activity.brandItems.get(position)).subAreas
                    .size(); ++index) {
                StringPair option = new StringPair();
                option.value = ((StringPair) ((Area) this.activity.brandItems.get(position)).subAreas
                        .get(index)).value;
                option.key = ((StringPair) ((Area) this.activity.brandItems.get(position)).subAreas
                        .get(index)).key;
                this.activity.extraOptions.add(option);
            }

            this.activity.galleryBrand.setAdapter(
                    new GalleryTextAdapter(this.activity, this.activity.brandOptions, position));
            this.activity.galleryBrand.setSelection(position);
            this.activity.galleryBrand.setVisibility(View.GONE);
            this.activity.galleryStyle.setVisibility(View.VISIBLE);
            this.activity.galleryStyle.setAdapter(
                    new GalleryTextAdapter(this.activity, this.activity.extraOptions, -1));
            this.activity.selectedFilters.put("areaType", "enable");
            this.activity.resetButton.setVisibility(View.VISIBLE);
            this.activity.screenHeight = position;
            this.activity.selectedBrand = ((StringPair) this.activity.brandOptions.get(position))
                    .value;
            this.activity.brandLabel.setText(this.activity.selectedBrand);
            // Slot 2 of selectedSizes gets the area key and slot 2 of selectedCategories its text;
            // FilterAreaSubClickListener fills slot 3 of each.
            this.activity.selectedSizes[2] = ((StringPair) this.activity.brandOptions.get(position)).key;
            this.activity.selectedCategories[2] = this.activity.selectedBrand;
        } else {
            this.activity.galleryBrand.setAdapter(
                    new GalleryTextAdapter(this.activity, this.activity.brandOptions, position));
            this.activity.galleryBrand.setSelection(position);
            this.activity.selectedBrand = ((StringPair) this.activity.brandOptions.get(position))
                    .value;
            this.activity.brandLabel.setText(this.activity.selectedBrand);
        }

    }
}
