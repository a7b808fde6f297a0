/*
 * Binds a list of Promotion objects to a MyGallery, one inflated item per promotion. getView
 * reuses recycled item views through a GalleryViewHolder kept in the view's tag. It fills in the
 * name and formatted market price, then tags the photo view with the image URL. The ImageLoader
 * either returns a cached drawable at once, or GalleryImageCallback later finds the photo view in
 * the gallery by that URL tag.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.Promotion;
import com.britenix.android.yemaijiu.others.ImageLoader;
import com.britenix.android.yemaijiu.others.MyGallery;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;

public final class GalleryAdapter extends BaseAdapter {

	Activity activity;
	/**
	 * Must hold Promotion objects; getView casts each element and throws ClassCastException
	 * otherwise.
	 */
	ArrayList items;
	MyGallery gallery;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	public GalleryAdapter(Context context, ArrayList products, MyGallery gallery) {
		activity = (Activity) context;
		items = products;
		this.gallery = gallery;
		inflater =  activity.getLayoutInflater();
		imageLoader = new ImageLoader();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Promotion promo = (Promotion) items.get(position);
		GalleryViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.gallery_item_layout, parent, false);
			holder = new GalleryViewHolder(this, convertView);
			convertView.setTag(holder);
		} else { // item has already been saved in its tag
			holder = (GalleryViewHolder) convertView.getTag();
		}

		final String image_url = promo.imgUrl;

		holder.getTitleText().setText(promo.name);
		holder.getPriceText().setText(NetworkUtils.formatPrice(promo.marketPrice));
		
		// The tag is set before loading so the callback can find this view by URL; a recycled view
		// takes the new URL, so a late result for its old URL no longer matches it.
		holder.getPhotoImage().setTag(image_url);
		Drawable cachedImage = imageLoader.loadDrawableNamed(image_url,
				new GalleryImageCallback(GalleryAdapter.this), image_url);
		// if there is already the image in cache, replace first
		if (cachedImage != null) {
			holder.getPhotoImage().setImageDrawable(cachedImage);
		}
		return convertView;
	}
}
