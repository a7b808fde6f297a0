/*
 * Caches the child views of one choice_item row, looking each one up with findViewById on its
 * first request and reusing it after that. itemKey holds the key of the Pair that
 * ChoiceAdapter.getView last bound to the row.
 */
package com.britenix.android.yemaijiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

final class ChoiceHolder {
	private RelativeLayout rowLayout;
    private ImageView checkView;
    private TextView titleView;
    final ChoiceAdapter adapter;
    /**
     * Rewritten on every bind, so after a row is recycled it holds the key of the entry now shown,
     * not the first one shown.
     */
    String itemKey;
    private View view;

	public ChoiceHolder(ChoiceAdapter owner, View view) {
		this.adapter = owner;
		this.view = view;
	}

	public final TextView getTitleView() {
		if(titleView == null){
			titleView = (TextView)view.findViewById(R.id.choice_text);
		}
		return titleView;
	}
	
	public final ImageView getCheckView() {
		if(checkView == null){
			checkView = (ImageView)view.findViewById(R.id.check_view);
		}
		return checkView;
	}
	
	public final RelativeLayout getRowLayout() {
		if(rowLayout == null){
			rowLayout = (RelativeLayout)view.findViewById(R.id.row_layout);
		}
		return rowLayout;
	}

}
