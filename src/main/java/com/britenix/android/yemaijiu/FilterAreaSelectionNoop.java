/*
 * Selection listener with both callbacks left empty, so a selection change, or a loss of
 * selection, in the gallery it is attached to changes nothing on the activity.
 */
package com.britenix.android.yemaijiu;

import android.view.View;
import android.widget.AdapterView;

final class FilterAreaSelectionNoop implements AdapterView.OnItemSelectedListener {
    final OrderFilterActivity activity;

    FilterAreaSelectionNoop(OrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
