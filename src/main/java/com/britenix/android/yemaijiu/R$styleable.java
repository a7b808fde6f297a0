/*
 * typeGallery lists one framework attribute, which is read at index 0 of a TypedArray.
 */
package com.britenix.android.yemaijiu;

public final class R$styleable {
    public static final int[] typeGallery={
        android.R.attr.galleryItemBackground
    };
    public static final int typeGallery_android_galleryItemBackground=0;
}
