/*
 * Puts a loaded drawable on the stock-out list image view whose tag equals the image URL. If the
 * row was retagged for another URL or left the list, no view matches and nothing is set.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.others.ImageCallback;

final class StockOutImageCallback implements ImageCallback {
    final StockOutAdapter adapter;

    StockOutImageCallback(StockOutAdapter aadapter) {
	adapter = aadapter;
    }

    @Override
    public final void onImageLoaded(Drawable drawable, String imageUrl,
	    String topicId) {
	ImageView imageView = (ImageView) adapter.listView.findViewWithTag(imageUrl);
	if (imageView != null) {
	    imageView.setImageDrawable(drawable);
	}
    }
}
