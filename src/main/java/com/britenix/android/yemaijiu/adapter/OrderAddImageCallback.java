/*
 * Takes a drawable from the image loader and puts it on the order list image view whose tag equals
 * the topicId argument. If no view in the list carries that tag, the drawable is dropped.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.others.ImageCallback;

final class OrderAddImageCallback implements ImageCallback {
    final OrderDetailAdapter adapter;

    OrderAddImageCallback(OrderDetailAdapter aadapter) {
        adapter = aadapter;
    }

    @Override
    public final void onImageLoaded(Drawable drawable, String imageUrl,
            String topicId) {
        ImageView imageView = (ImageView) adapter.listView.findViewWithTag(topicId);
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }
}
