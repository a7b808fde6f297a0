/*
 * Shows App records in listcontent rows with an icon, name and description, loading each icon by
 * its imageUrl through a per-adapter ImageLoader. Each row's views live in an IconTextHolder kept
 * as the row's tag. The icon view is also tagged with its url, so that an IconCallback created
 * during the bind can tell whether the row still shows that app when the image arrives.
 */
package com.britenix.android.yemaijiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.App;
import com.britenix.android.yemaijiu.others.ImageLoader;

import java.util.List;

public final class IconTextAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	
	/**
	 * Holder of the row bound most recently. IconCallback reads its iconView in its constructor,
	 * so the callback must be created after this field is set for the current row, as getView
	 * does.
	 */
	IconTextHolder holder;
	
	/**
	 * One loader per adapter, shared by all rows.
	 */
	ImageLoader imageLoader = new ImageLoader();

	private List items;


	public IconTextAdapter(Context context, List items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new IconTextHolder(this);
			//通过LayoutInflater实例化布局  
			convertView = inflater.inflate(R.layout.listcontent, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon_view);
			holder.nameView = (TextView) convertView.findViewById(R.id.app_name_view);
			holder.priceView = (TextView) convertView.findViewById(R.id.app_price_view);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.app_right_arrow);
			//把控件对象直接保存在convertView中  
			convertView.setTag(holder);
		} else {
			//通过convertView获取ViewHolder，避免重复findViewById  
			holder = (IconTextHolder) convertView.getTag();
		}
		
		// Every list element must be an App.
		App appData = (App)items.get(position);
		final String imageUrl = appData.imageUrl;
		// A cached icon is set at once; otherwise the row is cleared until IconCallback sets it.
		holder.iconView.setTag(imageUrl);
		holder.iconView.setBackgroundDrawable(
				imageLoader.loadDrawable(imageUrl, new IconCallback(this)));
		holder.nameView.setText(appData.name);
		// description is shown in the view named for price.
		holder.priceView.setText(appData.description);
		return convertView;
 
	}

	
}
