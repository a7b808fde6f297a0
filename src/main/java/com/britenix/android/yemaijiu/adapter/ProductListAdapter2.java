/*
 * Binds PresentCard entries to product list rows, showing itemId, formatted parValue and balance,
 * and closeTime in the description slot. A row is inflated once and its holder is kept in the
 * view's tag, so recycled rows skip both inflation and lookups.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.PresentCard;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public final class ProductListAdapter2 extends ArrayAdapter {

	/**
	 * 当前活动视图
	 */
	private Context context;
	
	/**
	 * 数据项集合 
	 */
	private ArrayList items;
	
	/**
	 * The context must be an Activity, since getView casts it to get an inflater; the list must be
	 * an ArrayList or the cast fails.
	 */
	public ProductListAdapter2(Context context, List items) {
		super(context, R.id.main_tabel_cell_view_layout, items);
		this.items = (ArrayList) items;
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder2 viewHolder;
		PresentCard card = (PresentCard)items.get(position);
		
		if (convertView == null) {
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();		
			convertView = inflater.inflate(R.layout.product_list_item2, parent, false);
			
			viewHolder = new ProductViewHolder2(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ProductViewHolder2)convertView.getTag();		
		}
		
		viewHolder.getNameView().setText(card.itemId);
		viewHolder.getPriceView().setText(NetworkUtils.formatPrice(card.parValue));
		viewHolder.getOriginalPriceView().setText(NetworkUtils.formatPrice(card.balance));
		viewHolder.getDescView().setText(card.closeTime);

		return convertView;		
	}
}
