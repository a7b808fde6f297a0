/*
 * Puts a loaded drawable on the order list image view whose tag equals the imageUrl argument. It
 * therefore only reaches a view tagged with the bare URL, and with no match the drawable is
 * dropped.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.others.ImageCallback;

final class OrderImageCallback implements ImageCallback {
    final OrderDetailAdapter adapter;

    OrderImageCallback(OrderDetailAdapter aadapter) {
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
