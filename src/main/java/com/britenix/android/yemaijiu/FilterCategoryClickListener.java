/*
 * Handles a tap in the wine class gallery and feeds slots 0 and 1, as the area handling feeds
 * slots 2 and 3. Position 0 only marks the entry and sets colorLabel. Any other position hides
 * that gallery, fills categoryOptions with copies of the class's sub classes and shows them in
 * galleryBrandTwo. It also sets the wineSubType flag, shows cancelButton and stores the class's
 * key and text in slot 0 of selectedSizes and selectedCategories.
 */
package com.britenix.android.yemaijiu;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import com.britenix.android.yemaijiu.adapter.GalleryTextAdapter;
import com.britenix.android.yemaijiu.data.WineClass;
import com.britenix.android.yemaijiu.others.StringPair;

final class FilterCategoryClickListener implements AdapterView.OnItemClickListener {
    final OrderFilterActivity activity;

    FilterCategoryClickListener(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // any entry but the first opens its list of sub types
        if (position != 0) {
            // Unlike the position 0 branch, galleryColor gets no new adapter or setSelection here;
            // it is hidden instead.
            this.activity.galleryColor.setVisibility(View.GONE);
            this.activity.galleryBrandTwo.setVisibility(View.VISIBLE);
            // Rebuilt on every tap so sub types of an earlier class never remain.
            this.activity.categoryOptions = new ArrayList();

            // colorItems and colorOptions are indexed with the same position and must line up.
            for (int index = 0; index < ((WineClass) this.activity.colorItems.get(position)).subClasses
                    .size(); ++index) {
                StringPair option = new StringPair();
                option.value = ((StringPair) ((WineClass) this.activity.colorItems.get(position))
                        .subClasses.get(index)).value;
                option.key = ((StringPair) ((WineClass) this.activity.colorItems.get(position)).subClasses
                        .get(index)).key;
                this.activity.categoryOptions.add(option);
            }

            this.activity.galleryBrandTwo.setAdapter(
                    new GalleryTextAdapter(this.activity, this.activity.categoryOptions, -1));
            this.activity.selectedFilters.put("wineSubType", "enable");
            this.activity.cancelButton.setVisibility(View.VISIBLE);
            // screenWidth keeps the class position so that WineTypeResetClickListener can mark and
            // relabel this class after a reset.
            this.activity.screenWidth = position;
            this.activity.selectedColor = ((StringPair) this.activity.colorOptions.get(position))
                    .value;
            this.activity.colorLabel.setText(this.activity.selectedColor);
            this.activity.selectedSizes[0] = ((StringPair) this.activity.colorOptions.get(position))
                    .key;
            this.activity.selectedCategories[0] = this.activity.selectedColor;
        } else {
            this.activity.galleryColor.setAdapter(
                    new GalleryTextAdapter(this.activity, this.activity.colorOptions, position));
            this.activity.galleryColor.setSelection(position);
            this.activity.selectedColor = ((StringPair) this.activity.colorOptions.get(position))
                    .value;
            this.activity.colorLabel.setText(this.activity.selectedColor);
        }

    }
}
