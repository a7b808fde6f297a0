/*
 * Delivers an asynchronously loaded drawable to the gallery item whose photo view is tagged with
 * the given tag, searching the owning adapter's MyGallery; if no view carries that tag, the
 * drawable is ignored.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.others.ImageCallback;

final class GalleryImageCallback implements ImageCallback {
	final GalleryAdapter owner;

	GalleryImageCallback(GalleryAdapter owner) {
		this.owner = owner;
	}

	public final void onImageLoaded(Drawable imageDrawable, String tag, String imageUrl) {
		ImageView iv = (ImageView) owner.gallery.findViewWithTag(tag);
		if (iv != null)
			iv.setImageDrawable(imageDrawable);
	}
}
