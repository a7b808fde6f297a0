/*
 * Plain holder for the views and bound key of one SingleChoiceAdapter row, filled and tagged by
 * the adapter's getView.
 */
package com.britenix.android.yemaijiu.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SingleChoiceHolder {
	RelativeLayout rowLayout;
    ImageView checkView;
    TextView titleView;
    String itemKey;
    final SingleChoiceAdapter adapter;
    

	public SingleChoiceHolder(SingleChoiceAdapter owner) {
		this.adapter = owner;
	}
    

}
