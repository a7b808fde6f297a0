/*
 * Puts an image that ImageLoader has finished into the ImageView in BrowseRecordAdapter's list
 * whose tag equals the second argument. If no view carries that tag, for instance after the row
 * was recycled, the image is not shown.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.others.ImageCallback;

final class BrowseImageCallback implements ImageCallback {
	final BrowseRecordAdapter adapter;

	BrowseImageCallback(BrowseRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onImageLoaded(Drawable drawable, String tag,
			String imageUrl) {
		ImageView imageView = (ImageView) adapter.listView.findViewWithTag(tag);
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}
}
