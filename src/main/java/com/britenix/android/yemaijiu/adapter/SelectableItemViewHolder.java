/*
 * Caches the views of one selectable row: the check box, the whole row layout and four text views.
 * Each getter finds its view by id within the row on the first call and returns the stored one
 * afterwards; a null lookup is retried on the next call.
 */
package com.britenix.android.yemaijiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

/**
 * 可选列表项的视图
 */
final class SelectableItemViewHolder {
	private View itemView;

	/**
	 * 勾选框
	 */
	private ImageView checkView;

	/**
	 * 整个列表项
	 */
	private RelativeLayout itemLayout;

	private TextView nameView;

	/**
	 * 面值
	 */
	private TextView priceView;

	/**
	 * 余额
	 */
	private TextView originalPriceView;

	/**
	 * 截止时间
	 */
	private TextView stockView;

	/**
	 * 适配器
	 */
	final private SelectableItemAdapter adapter;

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 * @param convertView
	 */
	public SelectableItemViewHolder(SelectableItemAdapter adapter,
			View convertView) {
		this.adapter = adapter;
		this.itemView = convertView;
	}

	/**
	 * The adapter stores the checked flag and the card as keyed tags on this view.
	 */
	public ImageView getCheckView() {
		if (checkView == null) {
			checkView = (ImageView) itemView
					.findViewById(R.id.selectable_item_check);
		}
		return checkView;
	}

	/**
	 * Clicking this layout toggles the check box through the adapter, which reads this holder from
	 * the layout's tag.
	 */
	public RelativeLayout getItemLayout() {
		if (itemLayout == null) {
			itemLayout = (RelativeLayout) itemView
					.findViewById(R.id.selectable_item);
		}
		return itemLayout;
	}

	public TextView getNameView() {
		if (nameView == null) {
			nameView = (TextView) itemView
					.findViewById(R.id.selectable_item_name);
		}
		return nameView;
	}
	
	public TextView getPriceView() {
		if (priceView == null) {
			priceView = (TextView) itemView
					.findViewById(R.id.selectable_item_price);
		}
		return priceView;
	}
	
	public TextView getOriginalPriceView() {
		if (originalPriceView == null) {
			originalPriceView = (TextView) itemView
					.findViewById(R.id.selectable_item_original_price);
		}
		return originalPriceView;
	}
	
	/**
	 * The adapter fills this view with the card's closeTime.
	 */
	public TextView getStockView() {
		if (stockView == null) {
			stockView = (TextView) itemView
					.findViewById(R.id.selectable_item_stock);
		}
		return stockView;
	}
}
