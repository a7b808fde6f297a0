/*
 * Shows OrderItem records in rows inflated from list_item_orderdetail, reusing recycled rows
 * through a DetailHolder stored as the row's tag. Each field is copied as text, and only
 * totalAmount is formatted before display.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.OrderItem;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;

public final class DetailAdapter extends ArrayAdapter {

	Activity activity;
	ArrayList items;

	public DetailAdapter(Context context, ArrayList items) {
		super(context, R.layout.list_item_orderdetail, items);
		// The context must be an Activity, because the cast fails otherwise, and its inflater
		// builds new rows.
		this.activity = (Activity)context;
		this.items = items;
	}
	
	@Override
	public final View getView(int position, View itemView, ViewGroup parent) {
		DetailHolder holder;
		
		// Only new rows are inflated; a recycled row returns its holder from the tag, so its views
		// are not looked up again.
		if (itemView == null) {
			itemView = activity.getLayoutInflater().inflate(R.layout.list_item_orderdetail, parent, false);
			holder = new DetailHolder(this, itemView);
			itemView.setTag(holder);
		}else{
			holder = (DetailHolder)itemView.getTag();
		}
		OrderItem item = (OrderItem)items.get(position);
		// The holder's accessor names do not match the fields shown. For example, itemId goes to
		// the view from getNameView and time goes to the view from getPriceView. The view ids in
		// DetailHolder decide where each value lands.
		holder.getNameView().setText(item.itemId);
		holder.getSpecView().setText(item.status);
		holder.getCodeView().setText(item.payType);
		holder.getCountView().setText(item.name);
		holder.getPriceView().setText(item.time);
		// totalAmount is passed through NetworkUtils.formatPrice, and every other field is set as
		// it stands.
		holder.getTotalView().setText(NetworkUtils.formatPrice(item.totalAmount));
		return itemView;
		
	}

}
