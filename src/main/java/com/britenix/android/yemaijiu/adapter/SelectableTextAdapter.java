/*
 * Shows a list of strings as text rows, reusing recycled views and storing each row's TextView in
 * the row tag. The single public selected flag applies to every row at once: true gives all rows
 * the store_bg_1 background and false the store_beijing one. A change shows only as rows are bound
 * again.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

import java.util.ArrayList;

public final class SelectableTextAdapter extends ArrayAdapter {

	private ArrayList items;
	private Activity activity;
	TextView itemText;
	public boolean selected;

	public SelectableTextAdapter(Context context, ArrayList list) {
		super(context, R.layout.selectable_text_item, list);
		items = list;
		activity = (Activity) context;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;
		if (rowView == null) {
			rowView = activity.getLayoutInflater().inflate(
					R.layout.selectable_text_item, parent, false);
		} else {
			itemText = (TextView) rowView.getTag();
		}

		itemText = (TextView) rowView.findViewById(R.id.selectable_tv);
		// Elements must be CharSequence, such as String; any other type throws ClassCastException
		// here.
		itemText.setText((CharSequence) items.get(position));
		if (selected) {
			itemText.setBackgroundResource(R.drawable.store_bg_1);
		} else {
			itemText.setBackgroundResource(R.drawable.store_beijing);
		}
		rowView.setTag(itemText);
		return rowView;
	}
}
