/*
 * Presents Pair entries in choice_item rows with one of them checked, tracked by its index in
 * selectedIndex. Binding the checked row copies its key and text into the public selected Pair. A
 * click finds the entry with the clicked row's key, moves selectedIndex to it and asks the list to
 * rebind, so the check image moves and selected is updated during the next bind.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.others.Pair;

import java.util.ArrayList;

public final class SingleChoiceAdapter extends ArrayAdapter implements View.OnClickListener {
	
    private LayoutInflater inflater;
    private ArrayList items;
    public Pair selected;
    /**
     * Starts at 0, so if the constructor finds no match, the first entry is the checked one.
     */
    private int selectedIndex;
    Activity activity;

	public SingleChoiceAdapter(Context context, ArrayList items, Pair pair) {
		super(context, R.layout.choice_item, items);
		this.activity = (Activity)context;
		this.items = items;
		this.selected = pair;
		this.inflater = ((Activity) context).getLayoutInflater();
		// The pair argument must be non-null, because it is dereferenced here. The last entry
		// whose text equals pair.second wins; for example, with texts A, B, B and pair.second B,
		// selectedIndex becomes 2. A null or empty pair.second leaves the index at 0.
		for(int i = 0; items != null && i < items.size(); i++){
			if(pair.second != null && !"".equals(pair.second) && pair.second.equals(((Pair)items.get(i)).second)){
				selectedIndex = i;
			}
		}
	}

	public final View getView(int position, View itemView, ViewGroup parentView) {
		Pair pair = (Pair) this.items.get(position);
		SingleChoiceHolder holder;
		
		if(itemView == null){
			itemView = this.inflater.inflate(R.layout.choice_item, parentView, false);
			holder = new SingleChoiceHolder(this);
			holder.titleView = (TextView)itemView.findViewById(R.id.choice_text);
			holder.checkView = (ImageView)itemView.findViewById(R.id.check_view);
			holder.rowLayout = (RelativeLayout)itemView.findViewById(R.id.row_layout);
		}else{
			holder = (SingleChoiceHolder)itemView.getTag();
		}
		holder.titleView.setText(pair.second);
	    holder.itemKey = pair.first;
	    
	    // The listener is re-attached on every bind, so fresh and recycled rows both respond to
	    // clicks.
	    holder.rowLayout.setOnClickListener(this);//必须把监听事件每次都附加到各个ROW上
	    
	    if(selectedIndex == position){
	    	holder.checkView.setVisibility(View.VISIBLE);
	    	// selected is written only while the checked row is being bound, so it reflects a new
	    	// choice only after the rebind that notifyDataSetChanged triggers.
	    	this.selected.second = pair.second;
	    	this.selected.first = pair.first;
	    }else{
	    	holder.checkView.setVisibility(View.GONE);
	    }
	    
	    // The holder is stored on every bind so that a recycled row returns it from getTag.
	    itemView.setTag(holder);
	    return itemView;
	}

	public void onClick(View view) {
		switch (view.getId()) {
	    case R.id.row_layout:
	        // Relies on the clicked row view carrying the SingleChoiceHolder as its tag.
	        SingleChoiceHolder holder = (SingleChoiceHolder)view.getTag();
	        for(int i = 0; items != null && i < items.size(); i++){
				// Matching is by key, and notifyDataSetChanged runs for each match, so with
				// duplicate keys the last match wins.
				if(((Pair)items.get(i)).first.equals(holder.itemKey)){
					selectedIndex = i;
					notifyDataSetChanged();
				}
			}
	    break;
	    }
	}

}
