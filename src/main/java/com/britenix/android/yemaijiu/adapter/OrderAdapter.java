/*
 * Shows OrderTrack records in list_item_order rows, reusing recycled rows through an OrderHolder
 * stored as the tag. Four string fields are copied into four TextViews as they stand.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.OrderTrack;

import java.util.ArrayList;

public final class OrderAdapter extends ArrayAdapter {

	Activity activity;
	ArrayList items;

	public OrderAdapter(Context context, ArrayList items) {
		super(context, R.layout.list_item_order, items);
		// The context must be an Activity, because the cast fails otherwise.
		this.activity = (Activity)context;
		this.items = items;
	}
	
	@Override
	public final View getView(int position, View itemView, ViewGroup parent) {
		// Every list element must be an OrderTrack.
		OrderTrack item = (OrderTrack)items.get(position);
		OrderHolder holder;
		
		if (itemView == null) {
			itemView = activity.getLayoutInflater().inflate(R.layout.list_item_order, parent, false);
			holder = new OrderHolder(this, itemView);
			itemView.setTag(holder);
		}else{
			holder = (OrderHolder)itemView.getTag();
		}
		
		// The holder's getters are named for other data. time goes to track_time, activity to
		// order_act, detail to track_status and operator to order_code, as the ids in OrderHolder
		// decide.
		holder.getNameView().setText(item.time);
		holder.getQuantityView().setText(item.activity);
		holder.getPriceView().setText(item.detail);
		holder.getTotalView().setText(item.operator);
		return itemView;
		
	}

}
