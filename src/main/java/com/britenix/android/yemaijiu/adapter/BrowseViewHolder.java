/*
 * Holds one inflated browsing-history row and finds its child views lazily. Each getter runs
 * findViewById the first time it is called, caches the view in a field and returns the cached view
 * afterwards. BrowseRecordAdapter keeps one holder per row in the row's tag and rebinds the same
 * views when the row is recycled.
 */
package com.britenix.android.yemaijiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

final class BrowseViewHolder {
	private TextView nameView;
	private TextView subtitleView;
	private TextView titleView;
	private TextView priceView;
	private TextView salePriceView;
	private ImageView picture;
	private TextView countView;
	private RelativeLayout container;
	final BrowseRecordAdapter adapter;
	private View itemView;

	public BrowseViewHolder(BrowseRecordAdapter adapter, View itemView) {
		this.adapter = adapter;
		this.itemView = itemView;
	}

	/**
	 * Returns the goods count text, which the adapter also tags with the bound record.
	 */
	public final TextView getCountView() {
		if (countView == null)
			countView = (TextView) itemView
					.findViewById(R.id.browse_record_goods_count);
		return countView;
	}

	public final RelativeLayout getContainer() {
		if (container == null)
			container = (RelativeLayout) itemView
					.findViewById(R.id.id_mainactivity_item_container);
		return container;
	}

	public final ImageView getPicture() {
		if (picture == null)
			picture = (ImageView) itemView
					.findViewById(R.id.id_mainactivity_item_img);
		return picture;
	}

	public final TextView getTitleView() {
		if (titleView == null)
			titleView = (TextView) itemView
					.findViewById(R.id.id_mainactivity_item_title);
		return titleView;
	}

	/**
	 * Returns the id_mainactivity_item_sub view, into which the adapter writes the goods name; the
	 * title view receives the goods id instead.
	 */
	public final TextView getNameView() {
		if (nameView == null)
			nameView = (TextView) itemView
					.findViewById(R.id.id_mainactivity_item_sub);
		return nameView;
	}

	public final TextView getSubtitleView() {
		if (subtitleView == null)
			subtitleView = (TextView) itemView
					.findViewById(R.id.id_mainactivity_item_stand);
		return subtitleView;
	}

	public final TextView getPriceView() {
		if (priceView == null)
			priceView = (TextView) itemView
					.findViewById(R.id.id_mainactivity_item_price);
		return priceView;
	}

	public final TextView getSalePriceView() {
		if (salePriceView == null)
			salePriceView = (TextView) itemView
					.findViewById(R.id.id_mainactivity_item_sale_price);
		return salePriceView;
	}

}
