/*
 * Shows ProductBase records in list_item_itemdetail rows with id, name, count, score and a labeled
 * price. The label and the price field both depend on activityType, which also decides the
 * subclass each record is cast to. Rows are reused through an OrderItemHolder stored as the tag.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.AddBuyItem;
import com.britenix.android.yemaijiu.data.PresentItem;
import com.britenix.android.yemaijiu.data.ProductBase;
import com.britenix.android.yemaijiu.data.ProductItem;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;

public final class OrderItemAdapter extends ArrayAdapter {

	Activity activity;
	ArrayList items;

	public OrderItemAdapter(Context context, ArrayList items) {
		super(context, R.layout.list_item_itemdetail, items);
		this.activity = (Activity)context;
		this.items = items;
	}
	
	@Override
	public final View getView(int position, View itemView, ViewGroup parent) {
		// Every element must be a ProductBase, and its actual subclass must agree with its
		// activityType, as described below.
		ProductBase item = (ProductBase)items.get(position);
		OrderItemHolder holder;
		
		if (itemView == null) {
			itemView = activity.getLayoutInflater().inflate(R.layout.list_item_itemdetail, parent, false);
			holder = new OrderItemHolder(this, itemView);
			itemView.setTag(holder);
		}else{
			holder = (OrderItemHolder)itemView.getTag();
		}
		
		holder.getNameView().setText(item.itemId);
		holder.getSpecView().setText(item.name);
		// The count is turned into a String first, because TextView.setText with an int would
		// treat it as a string resource id.
		holder.getCountView().setText(item.number + "");
		holder.getTotalView().setText(item.gainScore);
		// A type of 0 casts to ProductItem and shows ymPrice, and 1 casts to PresentItem and shows
		// activityPrice. Any other value casts to AddBuyItem. If the record is not of that class,
		// a ClassCastException is thrown.
		if(item.activityType == 0){
			// Labels are fixed Chinese text for unit price, gift price and add-on purchase price.
			holder.getLabelView().setText("单价:");
			holder.getPriceView().setText(NetworkUtils.formatPrice(((ProductItem)item).ymPrice));
		}else if(item.activityType == 1){
			holder.getLabelView().setText("赠品价:");
			holder.getPriceView().setText(NetworkUtils.formatPrice(((PresentItem)item).activityPrice));
		}else{
			holder.getLabelView().setText("换购价:");
			holder.getPriceView().setText(NetworkUtils.formatPrice(((AddBuyItem)item).activityPrice));
		}
		
		return itemView;
		
	}

}
