/*
 * Lazily caches the title and subtitle TextViews (pair_title, pair_subtitle) of one
 * TextPairAdapter row, looking each up once and reusing it.
 */
package com.britenix.android.yemaijiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

final class ItemHolder {
	final TextPairAdapter owner;
	/**
	 * Root of the row, searched on the first call to each getter.
	 */
	private View itemView;
    private TextView titleView;
    private TextView subtitleView;

	public ItemHolder(TextPairAdapter owner, View itemView) {
		this.owner = owner;
		this.itemView = itemView;
	}
	
    public final TextView getTitleView() {
    	if (titleView == null)
    		titleView = (TextView)itemView.findViewById(R.id.pair_title);
        return this.titleView;
    }
    
    public final TextView getSubtitleView() {
    	if (subtitleView == null)
    		subtitleView = (TextView)itemView.findViewById(R.id.pair_subtitle);
        return this.subtitleView;
    }

}
