/*
 * Selection callback for a filter gallery that writes no filter state. It changes no field of the
 * activity, unlike the click listeners, which store keys and texts in the selection arrays.
 */
package com.britenix.android.yemaijiu;

import android.view.View;
import android.widget.AdapterView;

/**
 * Every selection change calls OrderFilterActivity.noop, without position or view;
 * nothing-selected is ignored.
 */
final class FilterStatusSelectionNoop implements AdapterView.OnItemSelectedListener {
    final OrderFilterActivity activity;

    FilterStatusSelectionNoop(OrderFilterActivity activity) {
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
