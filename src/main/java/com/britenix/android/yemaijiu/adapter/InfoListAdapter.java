/*
 * Lists PresentCardRecord entries, one row per record, showing its orderId, time, formatted
 * deplete and balance amounts, and orderRef. A row is inflated from the info item layout on first
 * use, and recycled rows get their holder back from the tag.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.PresentCardRecord;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户信息列表
 */
public final class InfoListAdapter extends ArrayAdapter {

	/**
	 * 当前活动视图
	 */
	private Context context;

	/**
	 * 数据项集合
	 */
	private ArrayList items;

	/**
	 * The context must be an Activity, because getView casts it to obtain a layout inflater.
	 */
	public InfoListAdapter(Context context, List items) {
		super(context, R.id.info_item, items);
		this.items = (ArrayList) items;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InfoViewHolder viewHolder;

		if (convertView == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.info_item, parent, false);

			viewHolder = new InfoViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (InfoViewHolder) convertView.getTag();
		}

		// All five fields are overwritten on every bind, so a recycled row keeps nothing from its
		// previous record.
		PresentCardRecord record = (PresentCardRecord) items.get(position);

		viewHolder.getTitleView().setText(record.orderId);
		viewHolder.getValueView().setText(record.time);
		viewHolder.getPriceView().setText(NetworkUtils.formatPrice(record.deplete));
		viewHolder.getTotalView().setText(NetworkUtils.formatPrice(record.balance));
		viewHolder.getRemarkView().setText(record.orderRef);

		return convertView;
	}
}
