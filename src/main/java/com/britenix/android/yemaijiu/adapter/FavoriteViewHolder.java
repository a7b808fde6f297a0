/*
 * Holds one favorite row's view and looks up each child view by id on first request. It caches the
 * result in a field, so rebinding a recycled row skips the search. If an id is absent, the lookup
 * returns null, the field stays null and every later call searches again. The casts assume the
 * layout's view types, such as a RelativeLayout for the detail area.
 */
package com.britenix.android.yemaijiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

/**
 * 收藏列表项的视图
 */
final class FavoriteViewHolder {

	/**
	 * Root of the inflated row; every lookup searches only within it, so ids resolve inside this
	 * row.
	 */
	private View itemViewHolder;

	private RelativeLayout detailLayout;
	
	private TextView deleteView;

	private ImageView thumbView;

	private TextView descView;
	
	private TextView subtitleView;
	
	private TextView nameView;
	
	/**
	 * 商品现价
	 */
	private TextView priceView;

	/**
	 * 商品原价
	 */
	private TextView originalPriceView;
	
	/**
	 * 徽章
	 */
	private TextView badgeView;

	/**
	 * 适配器
	 */
	final private FavoriteAdapter adapter;

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 * @param convertView
	 */
	public FavoriteViewHolder(FavoriteAdapter adapter, View convertView) {
		this.adapter = adapter;
		this.itemViewHolder = convertView;
	}

	/**
	 * Outside edit mode, the adapter puts the open-product listener and the product tag on this
	 * area.
	 */
	public RelativeLayout getDetailLayout() {
		if (detailLayout == null) {
			detailLayout = (RelativeLayout) itemViewHolder.findViewById(R.id.favorite_detail);
		}
		return detailLayout;
	}
	
	/**
	 * The adapter hides or shows this view depending on edit mode.
	 */
	public TextView getDeleteView() {
		if (deleteView == null) {
			deleteView = (TextView) itemViewHolder.findViewById(R.id.favorite_delete);
		}
		return deleteView;
	}

	public ImageView getThumbView() {
		if (thumbView == null) {
			thumbView = (ImageView) itemViewHolder.findViewById(R.id.favorite_item_thumb);
		}
		return thumbView;
	}
	
	public TextView getDescView(){
		if (descView == null) {
			descView = (TextView) itemViewHolder.findViewById(R.id.favorite_item_descr);
		}
		return descView;
	}

	public TextView getSubtitleView() {
		if (subtitleView == null) {
			subtitleView = (TextView) itemViewHolder.findViewById(R.id.favorite_item_subtitle);
		}
		return subtitleView;
	}
	
	public TextView getNameView() {
		if (nameView == null) {
			nameView = (TextView) itemViewHolder.findViewById(R.id.favorite_item_name);
		}
		return nameView;
	}
	
	public TextView getPriceView() {
		if (priceView == null) {
			priceView = (TextView) itemViewHolder.findViewById(R.id.favorite_item_price);
		}
		return priceView;
	}

	public TextView getOriginalPriceView() {
		if (originalPriceView == null) {
			originalPriceView = (TextView) itemViewHolder.findViewById(R.id.favorite_item_original_price);
		}
		return originalPriceView;
	}
	
	public TextView getBadgeView() {
		if (badgeView == null) {
			badgeView = (TextView) itemViewHolder.findViewById(R.id.favorite_item_new_badge);
		}
		return badgeView;
	}
}
