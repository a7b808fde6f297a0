/*
 * Caches the four text views of one product list row. Each is found by id within the row on first
 * use and the cached view is returned afterwards; a null result is searched for again the next
 * time.
 */
package com.britenix.android.yemaijiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

/**
 * 商品列表项视图
 */
final class ProductViewHolder2 {
	/**
	 * Row root scoping every lookup.
	 */
	private View itemView;
	
	/**
	 * 商品名
	 */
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
	 * 商品描述
	 */
	private TextView descView;
	
	/*
	 * 适配器
	 */
	final private ProductListAdapter2 adapter; 
	
	/**
	 * 构造函数
	 * 
	 * @param adapter
	 * @param itemView
	 */
	public ProductViewHolder2(ProductListAdapter2 adapter, View itemView) {
		this.adapter = adapter;
		this.itemView = itemView;
	}
	
	public TextView getNameView() {
		if (nameView == null) {
			nameView = (TextView)itemView.findViewById(R.id.tv_product_list_name);
		}
		return nameView;
	}

	public TextView getPriceView() {
		if (priceView == null) {
			priceView = (TextView)itemView.findViewById(R.id.tv_product_list_price);
		}
		return priceView;
	}
	
	public TextView getOriginalPriceView() {
		if (originalPriceView == null) {
			originalPriceView = (TextView)itemView.findViewById(R.id.tv_prouct_list_original_price);
		}
		return originalPriceView;
	}	
	
	/**
	 * The adapter fills this view with the card's closeTime.
	 */
	public TextView getDescView() {
		if (descView == null) {
			descView = (TextView)itemView.findViewById(R.id.tv_product_list_desc);
		}
		return descView;
	}
}
