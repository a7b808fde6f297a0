/*
 * Shows two parallel lists in list_item_image rows, where items[i] gives the title text and
 * urls[i] the image url for row i. Images come from ImageLoader.loadDrawableNamed. A cached
 * drawable is shown at once; otherwise pic_default is shown until TagImageCallback finds the
 * ImageView by its url tag in listView and sets the loaded image. The row count follows items
 * alone.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.others.Cache;
import com.britenix.android.yemaijiu.others.HashMapCache;
import com.britenix.android.yemaijiu.others.ImageLoader;

import java.util.ArrayList;

public final class ImageListAdapter extends BaseAdapter {

	Activity activity;
	/**
	 * Entries must be CharSequence, because getView casts them to set the title.
	 */
	ArrayList items;
	/**
	 * When non-empty, this list must have at least as many entries as items, because getView reads
	 * urls.get(position) for every row.
	 */
	ArrayList urls;
	private ImageLoader asyncLoader;
	private Cache cache;
	/**
	 * The list this adapter feeds. TagImageCallback searches it for the view tagged with a loaded
	 * url, so it must be the list that displays these rows.
	 */
	ListView listView;

	public ImageListAdapter(Context context, ArrayList items, ArrayList urls, ListView listView) {
		this.activity = (Activity)context;
		this.items = items;
		this.urls = urls;
		this.listView = listView;
		this.asyncLoader = new ImageLoader();
		this.cache = new HashMapCache();
	}
	
	public final int getCount() {
		return items.size();
	}
	
	public final Object getItem(int position) {
		return items.get(position);
	}
	
	public final long getItemId(int position) {
		return position;
	}
	
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageListHolder holder = null;
		if(convertView == null){
			holder = new ImageListHolder(this);
			convertView = activity.getLayoutInflater().inflate(R.layout.list_item_image ,parent, false);
			holder.titleView = (TextView) convertView.findViewById(R.id.image_title);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
		}else{
			holder = (ImageListHolder)convertView.getTag();
		}
		
		// A null or empty entry leaves the title view unchanged.
		if(items != null && items.size() > 0 && items.get(position) != null && !"".equals(items.get(position))){
			holder.titleView.setText((CharSequence)items.get(position));
		}
		if(urls != null && urls.size() > 0 && urls.get(position) != null && !"".equals(urls.get(position))){
			String str = ((String)urls.get(position)).toString();
			// The tag is the url itself, which is what TagImageCallback looks up with
			// findViewWithTag.
			holder.imageView.setTag(str);
			// The url is passed both as the load key and as the name handed back to the callback,
			// so the callback's lookup matches this tag.
			Drawable cacheDrawable = asyncLoader.loadDrawableNamed(str, new TagImageCallback(this), str);
			if(cacheDrawable != null){
				holder.imageView.setBackgroundDrawable(cacheDrawable);
			}else{
				holder.imageView.setBackgroundResource(R.drawable.pic_default);
			}
		}
		// The holder is stored as the tag on every bind, so both the fresh and the recycled branch
		// leave it in place for the next reuse.
		convertView.setTag(holder);
		return convertView;
	}
}
