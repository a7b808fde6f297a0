/*
 * Receives images loaded for ImageListAdapter rows and sets each one on whichever ImageView in the
 * adapter's list is tagged with the name passed back by the loader.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.others.ImageCallback;

final class TagImageCallback implements ImageCallback {
    final ImageListAdapter adapter;
    
    TagImageCallback(ImageListAdapter adapter) {
      this.adapter = adapter;
    }
    
    public final void onImageLoaded(Drawable drawable, String imageUrl, String imageUrlName) {
      // The lookup uses the name, which ImageListAdapter sets equal to the url tag. If no view in
      // the list currently has that tag, for example because the row was reused for another url,
      // nothing is set.
      ImageView imageView =(ImageView)this.adapter.listView.findViewWithTag(imageUrlName);
      if (imageView != null) {
        imageView.setBackgroundDrawable(drawable);
      }
    }
}
