/*
 * Caches the five text views of one record row. Each is found by id on its first request and
 * reused on later binds; a lookup that returns null is repeated on the next call.
 */
package com.britenix.android.yemaijiu.adapter;

import android.view.View;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

/**
 * 账户信息项
 */
final class InfoViewHolder {

	/**
	 * Row root that scopes every id lookup.
	 */
	private View itemView;

	/**
	 * 标题
	 */
	private TextView titleView;

	/**
	 * 信息值
	 */
	private TextView valueView;

	/**
	 * 价格
	 */
	private TextView priceView;

	/**
	 * 总价
	 */
	private TextView totalView;

	/**
	 * 信息备注
	 */
	private TextView remarkView;

	/**
	 * 适配器
	 */
	final private InfoListAdapter adapter;

	/**
	 * 构造函数
	 * 
	 * @param adapter
	 * @param itemView
	 */
	public InfoViewHolder(InfoListAdapter adapter, View itemView) {
		this.adapter = adapter;
		this.itemView = itemView;
	}

	/**
	 * The title view shows the record's orderId and the value view shows its time.
	 */
	public TextView getTitleView() {
		if (titleView == null) {
			titleView = (TextView) itemView.findViewById(R.id.info_item_title);
		}
		return titleView;
	}

	public TextView getValueView() {
		if (valueView == null) {
			valueView = (TextView) itemView.findViewById(R.id.info_item_value);
		}
		return valueView;
	}

	public TextView getPriceView() {
		if (priceView == null) {
			priceView = (TextView) itemView.findViewById(R.id.info_item_price);
		}
		return priceView;
	}

	/**
	 * The total view receives the record's formatted balance.
	 */
	public TextView getTotalView() {
		if (totalView == null) {
			totalView = (TextView) itemView
					.findViewById(R.id.tv_prouct_list_original_price);
		}
		return totalView;
	}

	public TextView getRemarkView() {
		if (remarkView == null) {
			remarkView = (TextView) itemView.findViewById(R.id.info_item_remark);
		}
		return remarkView;
	}
}
