/*
 * Shows gift cards with itemId, formatted parValue and balance, and closeTime, plus a delete
 * control that is visible only in edit mode. Delete clicks go straight to the hosting context,
 * which must implement GiftCardOperatorChosed. The delete view's tag holds the row's card and is
 * refreshed on every bind.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.britenix.android.yemaijiu.GiftCardOperatorChosed;
import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.PresentCard;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品卡适配器
 */
public final class GiftCardAdapter extends ArrayAdapter {

	/**
	 * 是否显示删除按钮
	 */
	public boolean editMode = false;

	/**
	 * 当前活动视图
	 */
	private Context context;

	/**
	 * 数据项集合
	 */
	private ArrayList items;

	private LayoutInflater inflater;

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param items
	 */
	public GiftCardAdapter(Context context, List items) {
		super(context, R.layout.gift_card_item, items);
		this.items = (ArrayList) items;
		this.context = context;
		// The inflater is taken once here, so the context must be an Activity.
		this.inflater = ((Activity) context).getLayoutInflater();
	}

	/**
	 * 返回每个项
	 * 
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftCardViewHolder viewHolder;
		PresentCard card = (PresentCard) items.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gift_card_item, parent,
					false);

			viewHolder = new GiftCardViewHolder(this, convertView);
			// The listener is attached only when the row is created; a recycled row keeps it, and
			// only the tag set below changes.
			viewHolder.getDeleteView().setOnClickListener(
					(GiftCardOperatorChosed) context);
			convertView.setTag(viewHolder);
		} else {

			viewHolder = (GiftCardViewHolder) convertView.getTag();
		}

		viewHolder.getDeleteView().setTag(card);
		viewHolder.getNameView().setText(card.itemId);
		viewHolder.getPriceView().setText(
				NetworkUtils.formatPrice(card.parValue));
		viewHolder.getOriginalPriceView().setText(
				NetworkUtils.formatPrice(card.balance));
		viewHolder.getCountView().setText(card.closeTime);

		// editMode is read on each bind, so changing it shows or hides the delete controls once
		// rows are rebound.
		if (this.editMode) {
			viewHolder.getDeleteView().setVisibility(View.VISIBLE);
		} else {
			viewHolder.getDeleteView().setVisibility(View.GONE);
		}

		return convertView;
	}
}
