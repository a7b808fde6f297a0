/*
 * Caches the child views of one gift card row. Each view is looked up by id on first use and
 * reused on later binds of the recycled row; an id missing from the layout yields null and is
 * looked up again on the next call.
 */
package com.britenix.android.yemaijiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

/**
 * 礼品卡列表项视图
 */
final class GiftCardViewHolder {
	/**
	 * Row root; all lookups are scoped to it.
	 */
	private View itemView;

	/**
	 * 卡号
	 */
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
	private TextView countView;

	/**
	 * 删除按钮
	 */
	private TextView deleteView;

	/**
	 * 适配器
	 */
	final private GiftCardAdapter adapter;

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 * @param itemView
	 */
	public GiftCardViewHolder(GiftCardAdapter adapter, View itemView) {
		this.adapter = adapter;
		this.itemView = itemView;
	}

	public TextView getNameView() {
		if (nameView == null) {
			nameView = (TextView) itemView.findViewById(R.id.itemNameCardNo);
		}
		return nameView;
	}

	public TextView getPriceView() {
		if (priceView == null) {
			priceView = (TextView) itemView.findViewById(R.id.itemParValue);
		}
		return priceView;
	}

	public TextView getOriginalPriceView() {
		if (originalPriceView == null) {
			originalPriceView = (TextView) itemView
					.findViewById(R.id.itemNameBalance);
		}
		return originalPriceView;
	}

	public TextView getCountView() {
		if (countView == null) {
			countView = (TextView) itemView
					.findViewById(R.id.itemCardCloseTime);
		}
		return countView;
	}

	/**
	 * The adapter sets this view's click listener when the row is created and puts the card in its
	 * tag.
	 */
	public TextView getDeleteView() {
		if (deleteView == null) {
			deleteView = (TextView) itemView.findViewById(R.id.giftcard_delete);
		}
		return deleteView;
	}

}
