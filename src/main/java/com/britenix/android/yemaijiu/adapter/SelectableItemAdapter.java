/*
 * Shows PresentCard rows with a check box and keeps the set of checked cards across scrolling.
 * Selection lives in selectedMap, keyed by itemId. Each bind derives the box's checked tag and
 * drawable from the map, and a tap on the row or the box toggles both the tag and the map.
 * getSelectedItems copies the map's values into a new list.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.PresentCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 数据项列适配器
 */
public final class SelectableItemAdapter extends ArrayAdapter implements
		OnClickListener {

	/**
	 * 当前活动视图
	 */
	private Context context;

	/**
	 * 数据集合
	 */
	private ArrayList items;

	/**
	 * 记录被选中的元素
	 */
	private HashMap selectedMap = new HashMap();

	/**
	 * 被选中的元素集合
	 */
	private ArrayList selected;

	public SelectableItemAdapter(Context context, List items) {
		super(context, R.layout.selectable_item, items);
		this.items = (ArrayList) items;
		this.context = context;
	}

	/**
	 * Flips one box. Its tags must already hold a Boolean and the card, which getView sets on
	 * every bind. Example: tapping unchecked card A checks it and stores A in the map; a second
	 * tap removes A. Cards that share an itemId share one map entry.
	 */
	private void toggleSelection(ImageView checkBox) {
		boolean checked = (Boolean) checkBox.getTag(R.id.selected);
		PresentCard item = (PresentCard) checkBox
				.getTag(R.id.selectable_item_key);

		if (checked) {
			checkBox.setTag(R.id.selected, false);
			checkBox.setBackgroundResource(R.drawable.unchecked);

			/* 如果之前checked */
			if (selectedMap.containsKey(item.itemId)) {
				selectedMap.remove(item.itemId);
			}
		} else {
			checkBox.setTag(R.id.selected, true);
			checkBox.setBackgroundResource(R.drawable.checked);
			selectedMap.put(item.itemId, item);
		}
	}

	/**
	 * 得到所有选中的值的集合
	 * 
	 * @return
	 */
	public ArrayList getSelectedItems() {
		// The order follows the HashMap's iteration, not the list order; an empty selection yields
		// an empty list.
		selected = new ArrayList();
		Iterator iter = selectedMap.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			PresentCard item = (PresentCard) selectedMap.get(key);
			selected.add(item);
		}

		return selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectableItemViewHolder viewHolder;
		PresentCard item = (PresentCard) items.get(position);

		if (convertView == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.selectable_item, parent,
					false);

			viewHolder = new SelectableItemViewHolder(this, convertView);
			// Listeners are set once, at creation. The row layout's tag holds the holder so that a
			// row tap can reach its check box.
			viewHolder.getItemLayout().setOnClickListener(this);
			viewHolder.getItemLayout().setTag(viewHolder);
			viewHolder.getCheckView().setOnClickListener(this);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SelectableItemViewHolder) convertView.getTag();
		}

		/* 勾选框上记录勾选状态和对应的数据项 */
		boolean checked = selectedMap.containsKey(item.itemId);
		// The checked state comes from the map, not from the recycled view, so a reused row shows
		// the state of its new card.
		viewHolder.getCheckView().setTag(R.id.selected, Boolean.valueOf(checked));
		viewHolder.getCheckView().setTag(R.id.selectable_item_key, item);
		viewHolder.getCheckView().setBackgroundResource(
				checked ? R.drawable.checked : R.drawable.unchecked);
		
		viewHolder.getNameView().setText(item.itemId);
		viewHolder.getPriceView().setText("￥"+item.parValue);
		viewHolder.getOriginalPriceView().setText("￥"+item.balance);
		viewHolder.getStockView().setText(item.closeTime);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// A tap on the row or on the box toggles the same check box; clicks from other ids are
		// ignored.
		if (v.getId() == R.id.selectable_item) {
			SelectableItemViewHolder holder = (SelectableItemViewHolder) v
					.getTag();
			toggleSelection(holder.getCheckView());
		} else if (v.getId() == R.id.selectable_item_check) {
			toggleSelection((ImageView) v);
		}
	}
}
