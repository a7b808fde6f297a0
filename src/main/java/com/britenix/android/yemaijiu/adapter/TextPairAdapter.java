/*
 * Shows HelpItem entries as rows with two texts: itemId in the title view and title in the
 * subtitle view. Each row's tag stores an ItemHolder, so recycled rows skip inflation.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.HelpItem;

import java.util.ArrayList;

/**
 * 纯文本适配器
 */
public final class TextPairAdapter extends ArrayAdapter {
	
	/*
	 * 当前活动视图
	 */
	private Context context;
	
	/**
	 * 数据项集合
	 */
	private ArrayList items;
	
	/**
	 * The context must be an Activity, because getView casts it to obtain an inflater.
	 */
	public TextPairAdapter(Context context, ArrayList items) {
		super(context, R.layout.text_pair_item, items);
		
		this.items = items;
		this.context = context;			
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder viewHolder;
		HelpItem item = (HelpItem)items.get(position);
		
		if (convertView == null) {
			LayoutInflater inflater = ((Activity)context).getLayoutInflater();		
			convertView = inflater.inflate(R.layout.text_pair_item, parent, false);
			
			viewHolder = new ItemHolder(this, convertView);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row's tag is taken to be the ItemHolder set when the row was created.
			viewHolder = (ItemHolder)convertView.getTag();		
		}
		
		viewHolder.getTitleView().setText(item.itemId);
		viewHolder.getSubtitleView().setText(item.title);
		
		return convertView;
	}
}
