/*
 * Lazily caches the four TextViews of one order-track row, finding each by id once and returning
 * the cached view after that. The getter names do not describe the ids they look up, so the id in
 * each getter is what matters.
 */
package com.britenix.android.yemaijiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

final class OrderHolder {
	private View rootView;
    private TextView nameView;
    private TextView quantityView;
    private TextView priceView;
    private TextView totalView;
    final OrderAdapter adapter;

	public OrderHolder(OrderAdapter owner, View view) {
		this.adapter = owner;
		this.rootView = view;
	}
	
    /**
     * Looks up track_time.
     */
    public final TextView getNameView() {
    	if(nameView == null){
    		nameView = (TextView)rootView.findViewById(R.id.track_time);
    	}
        return this.nameView;
    }
    
    /**
     * Looks up order_act.
     */
    public final TextView getQuantityView() {
    	if(quantityView == null){
    		quantityView = (TextView)rootView.findViewById(R.id.order_act);
    	}
        return this.quantityView;
    }
    
    /**
     * Looks up track_status, despite the name.
     */
    public final TextView getPriceView() {
    	if(priceView == null){
    		priceView = (TextView)rootView.findViewById(R.id.track_status);
    	}
        return this.priceView;
    }
    
    /**
     * Looks up order_code, despite the name.
     */
    public final TextView getTotalView() {
    	if(totalView == null){
    		totalView = (TextView)rootView.findViewById(R.id.order_code);
    	}
        return this.totalView;
    }

}
