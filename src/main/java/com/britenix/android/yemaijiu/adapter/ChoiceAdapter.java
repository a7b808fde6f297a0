/*
 * Binds a list of Pair entries to rows inflated from choice_item, showing each entry's second as
 * text and keeping its first as the row key. A row whose key equals the key of the public selected
 * Pair gets a visible check image. Clicking a row hides the previously marked check, shows the
 * clicked row's check, and writes that row's key and text into selected, which callers read back.
 * ChoiceHolder caches each row's child views and key between bindings.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.others.Pair;

import java.util.ArrayList;

public final class ChoiceAdapter extends ArrayAdapter implements View.OnClickListener {
    private LayoutInflater inflater;
    private ArrayList items;
    /**
     * Check image of the row last marked, kept so that the next click can hide it without
     * searching the list.
     */
    private ImageView selectedView;
    /**
     * Read by callers as the current choice; onClick creates it if it was null and then overwrites
     * both fields in place.
     */
    public Pair selected;

    public ChoiceAdapter(Context context, ArrayList items, Pair selected) {
        super(context, R.layout.choice_item, items);
        this.items = items;
        this.selected = selected;
        // The context must be an Activity, because the cast fails with ClassCastException
        // otherwise.
        this.inflater = ((Activity) context).getLayoutInflater();
    }

    public final View getView(int position, View itemView, ViewGroup parentView) {
        Pair pair = (Pair) this.items.get(position);
        ChoiceHolder holder;
        if (itemView == null) {
            itemView = this.inflater.inflate(R.layout.choice_item, parentView, false);
            holder = new ChoiceHolder(this, itemView);
            // The adapter itself is the click listener for every row, so onClick tells rows apart
            // only through the holder found in the clicked view's tag.
            holder.getRowLayout().setOnClickListener(this);
            itemView.setTag(holder);
        }else{
        	holder = (ChoiceHolder)itemView.getTag();
        }
        holder.getTitleView().setText(pair.second);
        holder.itemKey = pair.first;
        // When selected is null, this code leaves the check image's visibility untouched.
        if (selected != null) {
            if (selected.first.equals(holder.itemKey)) {
                this.selectedView = holder.getCheckView();
                this.selectedView.setVisibility(android.view.View.VISIBLE);
            }else{
            	holder.getCheckView().setVisibility(android.view.View.GONE);
            }
        }
        return itemView;
    }

	public final void onClick(View view) {
	    switch (view.getId()) {
	    case R.id.row_layout:
	      if (this.selectedView != null)
	    	  this.selectedView.setVisibility(View.GONE);
	      // Relies on the clicked row view carrying the ChoiceHolder as its tag.
	      ChoiceHolder holder = (ChoiceHolder)view.getTag();
	      this.selectedView = holder.getCheckView();
	      this.selectedView.setVisibility(View.VISIBLE);
	      if (this.selected == null) this.selected = new Pair();
	      this.selected.first = holder.itemKey;
	      this.selected.second = holder.getTitleView().getText().toString();
	      break;
	    }
	}

}
