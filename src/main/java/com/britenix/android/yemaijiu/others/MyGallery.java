package com.britenix.android.yemaijiu.others;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The app's gallery view, declared in layouts (banners on the home screen, promotions after an
 * order). It behaves as a plain Gallery.
 */
public class MyGallery extends Gallery
{
	public MyGallery(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
