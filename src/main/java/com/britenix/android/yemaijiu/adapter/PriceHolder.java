/*
 * Lazily caches the five TextViews of one coupon row, finding each by id once and returning it
 * after that. PriceAdapter decides which coupon field goes into which view.
 */
package com.britenix.android.yemaijiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

final class PriceHolder {
	private View rootView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView dateView;
    private TextView priceView;
    private TextView quantityView;
    final PriceAdapter adapter;

	public PriceHolder(PriceAdapter owner, View view) {
		this.adapter = owner;
		this.rootView = view;
	}
	
    /**
     * Looks up title_view, which PriceAdapter fills with closeTime.
     */
    public final TextView getTitleView() {
    	if(titleView == null){
    		titleView = (TextView)rootView.findViewById(R.id.title_view);
    	}
        return this.titleView;
    }
    
    public final TextView getSubtitleView() {
    	if(subtitleView == null){
    		subtitleView = (TextView)rootView.findViewById(R.id.subtitle_view);
    	}
        return this.subtitleView;
    }
    
    /**
     * Looks up date_view, which PriceAdapter fills with itemId.
     */
    public final TextView getDateView() {
    	if(dateView == null){
    		dateView = (TextView)rootView.findViewById(R.id.date_view);
    	}
        return this.dateView;
    }
    
    /**
     * Looks up price_view.
     */
    public final TextView getPriceView() {
    	if(priceView == null){
    		priceView = (TextView)rootView.findViewById(R.id.price_view);
    	}
        return this.priceView;
    }
    
    /**
     * Looks up quantity_view, which PriceAdapter fills with introduce.
     */
    public final TextView getQuantityView() {
    	if(quantityView == null){
    		quantityView = (TextView)rootView.findViewById(R.id.quantity_view);
    	}
        return this.quantityView;
    }

}
