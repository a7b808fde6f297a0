/*
 * Holds the title and image views of one ImageListAdapter row, which the adapter fills after
 * inflating the row.
 */
package com.britenix.android.yemaijiu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageListHolder {
    TextView titleView;
    ImageView imageView;
    final ImageListAdapter adapter;
	public ImageListHolder(ImageListAdapter owner) {
		this.adapter = owner;
	}
    

}
