/*
 * Lazily caches the six TextViews of one order-detail row, finding each by id on its first request
 * and returning the cached view after that. The accessor names do not match the ids they look up,
 * so the id in each getter is what links a value to its place in the layout.
 */
package com.britenix.android.yemaijiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

final class DetailHolder {
	private View rootView;
    private TextView nameView;
    private TextView specView;
    private TextView codeView;
    private TextView priceView;
    private TextView countView;
    private TextView totalView;
    final DetailAdapter adapter;

	public DetailHolder(DetailAdapter owner, View view) {
		this.adapter = owner;
		this.rootView = view;
	}
	
    /**
     * Looks up order_ID.
     */
    public final TextView getNameView() {
    	if(nameView == null){
    		nameView = (TextView)rootView.findViewById(R.id.order_ID);
    	}
        return this.nameView;
    }
    
    /**
     * Looks up order_status.
     */
    public final TextView getSpecView() {
    	if(specView == null){
    		specView = (TextView)rootView.findViewById(R.id.order_status);
    	}
        return this.specView;
    }
    
    /**
     * Looks up order_paytype.
     */
    public final TextView getCodeView() {
    	if(codeView == null){
    		codeView = (TextView)rootView.findViewById(R.id.order_paytype);
    	}
        return this.codeView;
    }
    
    /**
     * Looks up order_time, despite the name.
     */
    public final TextView getPriceView() {
    	if(priceView == null){
    		priceView = (TextView)rootView.findViewById(R.id.order_time);
    	}
        return this.priceView;
    }
    
    /**
     * Looks up order_paystatus, despite the name.
     */
    public final TextView getCountView() {
    	if(countView == null){
    		countView = (TextView)rootView.findViewById(R.id.order_paystatus);
    	}
        return this.countView;
    }
    
    /**
     * Looks up order_amount.
     */
    public final TextView getTotalView() {
    	if(totalView == null){
    		totalView = (TextView)rootView.findViewById(R.id.order_amount);
    	}
        return this.totalView;
    }

}
