package com.britenix.android.yemaijiu;

import android.view.View;
import android.widget.AdapterView;

/**
 * Every selection change only calls OrderFilterActivity.noop; position and view are not
 * passed on.
 */
final class FilterSortSelectionListener implements AdapterView.OnItemSelectedListener {
    final OrderFilterActivity activity;

    FilterSortSelectionListener(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        OrderFilterActivity.noop();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
