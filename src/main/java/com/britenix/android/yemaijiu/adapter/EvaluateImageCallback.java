/*
 * Delivers an asynchronously loaded drawable to the evaluation row whose view carries the given
 * tag, searching the owning adapter's ListView.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.others.ImageCallback;

final class EvaluateImageCallback implements ImageCallback {
	final ProductEvaluateAdapter owner;

	EvaluateImageCallback(ProductEvaluateAdapter owner) {
		this.owner = owner;
	}

	public final void onImageLoaded(Drawable imageDrawable, String tag, String imageUrl) {
		ImageView iv = (ImageView) owner.listView.findViewWithTag(tag);
		// A null lookup means no view shows that tag now, so the drawable is dropped.
		if (iv != null)
			iv.setImageDrawable(imageDrawable);
	};
}
