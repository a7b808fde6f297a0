/*
 * Lists category entries as navigation_item1 rows, each with an optional icon and a title. Each
 * row's holder is kept in the row's tag. Icons come from ImageLoader, keyed and tagged by their
 * URL, and a CategoryImageCallback finds the icon in listView by that tag when a download
 * completes.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.CategoryItem;
import com.britenix.android.yemaijiu.others.ImageLoader;

import java.util.List;

public final class CategoryAdapter extends BaseAdapter {
	Activity activity;
	/**
	 * Set from the constructor's showImage argument. When true, every icon is hidden; when false,
	 * an icon is shown for each entry with a non-empty imageUrl.
	 */
	boolean hideImages;
	public List items;
	private ImageLoader imageLoader;
	LayoutInflater inflater;
	ListView listView;

	public CategoryAdapter(Context context, List list, boolean showImage, ListView listView) {
		activity = (Activity) context;
		items = list;
		hideImages = showImage;
		imageLoader = new ImageLoader();
		inflater = activity.getLayoutInflater();
		this.listView = listView;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		// Positions serve as ids, so an entry's id changes when entries before it are added or
		// removed.
		return i;
	}

	@Override
	public final View getView(final int position, View convertview, ViewGroup viewgroup) {
		View view;
		ImageTextHolder holder;
		if (convertview == null) {
			holder = new ImageTextHolder();
			view = inflater.inflate(R.layout.navigation_item1, viewgroup, false);
			holder.imageView = ((ImageView) view.findViewById(R.id.navigation_image));
			holder.titleView = ((TextView) view.findViewById(R.id.navigation_set_to_img));
		} else {
			view = convertview;
			holder = (ImageTextHolder) convertview.getTag();
		}
		// These checks run before the cast, so a null element or one equal to the empty string is
		// never cast and leaves the icon as the recycled row had it.
		if (items != null && items.size() > 0 && items.get(position) != null
				&& !"".equals(items.get(position))) {
			if (((CategoryItem) items.get(position)).imageUrl != null
					&& !"".equals(((CategoryItem) items.get(position)).imageUrl)) {
				if (!hideImages) {
					String urlString = ((CategoryItem) items.get(position)).imageUrl;
					holder.imageView.setTag(urlString);
					holder.imageView.setVisibility(View.VISIBLE);
					// The URL is passed both as the address to load and as the tag, matching the
					// tag set on the view above so the callback can find it.
					Drawable drawable = imageLoader.loadDrawableNamed(urlString,
							new CategoryImageCallback(this), urlString);
					if (drawable != null) {
						holder.imageView.setBackgroundDrawable(drawable);
					} else {
						// On a cache miss the app icon stands in until the callback replaces the
						// background.
						holder.imageView.setBackgroundResource(R.drawable.icon);
					}

				} else {
					holder.imageView.setVisibility(View.GONE);
				}
			} else {
				holder.imageView.setVisibility(View.GONE);
			}
		}
		if (items != null && items.size() > 0 && items.get(position) != null
				&& !"".equals(items.get(position))) {
			if (((CategoryItem) items.get(position)).categoryName != null
					&& !"".equals(((CategoryItem) items.get(position)).categoryName)) {
				holder.titleView.setText(((CategoryItem) items.get(position)).categoryName);
			}
		}
		view.setTag(holder);
		return view;
	}
}
