/*
 * Selection listener whose two callbacks are empty; selecting or losing a selection in its gallery
 * alters no field of the activity.
 */
package com.britenix.android.yemaijiu;

import android.view.View;
import android.widget.AdapterView;

final class FilterAreaSubSelectionNoop implements AdapterView.OnItemSelectedListener {
    final OrderFilterActivity activity;

    FilterAreaSubSelectionNoop(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
