/*
 * Puts a loaded drawable on the list image view tagged with the image URL. It sets the drawable as
 * the view's background, and the image drawable the adapter set stays as it was.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.others.ImageCallback;

final class SecKillImageCallback2 implements ImageCallback {
    final SecKillAdapter2 adapter;

    SecKillImageCallback2(SecKillAdapter2 aadapter) {
	adapter = aadapter;
    }

    @Override
    public final void onImageLoaded(Drawable drawable, String imageUrl,
	    String topicId) {
	ImageView imageView = (ImageView) adapter.listView.findViewWithTag(imageUrl);
	if (imageView != null) {
	    imageView.setBackgroundDrawable(drawable);
	}
    }
}
