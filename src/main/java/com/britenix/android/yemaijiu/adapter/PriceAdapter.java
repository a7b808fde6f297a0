/*
 * Shows Coupon records in coupon_row rows, with the amount prefixed by a currency sign and the
 * other fields copied as they stand. Rows are reused through a PriceHolder stored as the tag.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.Coupon;

import java.util.ArrayList;

public final class PriceAdapter extends ArrayAdapter {
    private Context context;
    private ArrayList items;

    public PriceAdapter(Context context,	ArrayList items) {
		super(context, R.layout.coupon_row, items);
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		PriceHolder holder;
		
		Coupon item = (Coupon)items.get(position);
		
		if (itemView == null) {
			// The context must be an Activity, because the cast fails otherwise.
			itemView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.coupon_row,parent, false);
			holder = new PriceHolder(this, itemView);
			itemView.setTag(holder);
		}else{
			holder = (PriceHolder)itemView.getTag();
		}
		
		// money is joined to a fullwidth yen sign; for example, a money value of 10 shows as ￥10.
		holder.getPriceView().setText("￥" + item.money);
		holder.getQuantityView().setText(item.introduce);
		// Fields go to views named for other data: itemId goes to the date view, and closeTime
		// (below) goes to the title view.
		holder.getDateView().setText(item.itemId);
		holder.getSubtitleView().setText(item.type);
		holder.getTitleView().setText(item.closeTime);
		return itemView;
	}
	
}
