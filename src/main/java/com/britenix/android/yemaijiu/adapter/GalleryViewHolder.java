/*
 * Holds one gallery item view and looks up its title, price and photo child views lazily, each on
 * first request. Each result is cached, so later binds of a recycled item skip findViewById.
 */
package com.britenix.android.yemaijiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

final class GalleryViewHolder {
	private View rowView;
	final GalleryAdapter owner;
	TextView titleText;
	TextView priceText;
	ImageView photoImage;

	public GalleryViewHolder(GalleryAdapter owner, View v) {
		this.owner = owner;
		rowView = v;
	}

	public TextView getTitleText() {
		// A lookup that returned null is retried on the next call, since only a non-null field is
		// kept.
		if (titleText == null) {
			titleText = (TextView) rowView.findViewById(R.id.des_titles_content);
		}
		return titleText;
	}
	
	public TextView getPriceText() {
		if (priceText == null) {
			priceText = (TextView) rowView.findViewById(R.id.des_price);
		}
		return priceText;
	}

	public ImageView getPhotoImage() {
		if (photoImage == null) {
			photoImage = (ImageView) rowView.findViewById(R.id.des_image);
		}
		return photoImage;
	}
}
