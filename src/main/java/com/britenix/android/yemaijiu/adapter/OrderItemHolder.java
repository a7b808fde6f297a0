/*
 * Lazily caches the six TextViews of one item-detail row, including the label that names the kind
 * of price shown. Each is found by id on its first request and reused after that.
 */
package com.britenix.android.yemaijiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

final class OrderItemHolder {
	private View rootView;
    private TextView nameView;
    private TextView specView;
    private TextView countView;
    private TextView priceView;
    private TextView totalView;
    private TextView labelView;
    final OrderItemAdapter adapter;

	public OrderItemHolder(OrderItemAdapter owner, View view) {
		this.adapter = owner;
		this.rootView = view;
	}
	
	/**
	 * Looks up item_label, which OrderItemAdapter fills with the label for the price type.
	 */
	public final TextView getLabelView() {
    	if(labelView == null){
    		labelView = (TextView)rootView.findViewById(R.id.item_label);
    	}
        return this.labelView;
    }
	
    /**
     * Looks up item_id.
     */
    public final TextView getNameView() {
    	if(nameView == null){
    		nameView = (TextView)rootView.findViewById(R.id.item_id);
    	}
        return this.nameView;
    }
    
    /**
     * Looks up item_name.
     */
    public final TextView getSpecView() {
    	if(specView == null){
    		specView = (TextView)rootView.findViewById(R.id.item_name);
    	}
        return this.specView;
    }
    
    /**
     * Looks up item_count.
     */
    public final TextView getCountView() {
    	if(countView == null){
    		countView = (TextView)rootView.findViewById(R.id.item_count);
    	}
        return this.countView;
    }
    
    /**
     * Looks up item_price, whose value is chosen by the record's activityType.
     */
    public final TextView getPriceView() {
    	if(priceView == null){
    		priceView = (TextView)rootView.findViewById(R.id.item_price);
    	}
        return this.priceView;
    }
    
    /**
     * Looks up item_totalprice.
     */
    public final TextView getTotalView() {
    	if(totalView == null){
    		totalView = (TextView)rootView.findViewById(R.id.item_totalprice);
    	}
        return this.totalView;
    }

}
