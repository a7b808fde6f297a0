package com.britenix.android.yemaijiu.others;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The big-image gallery of the product screens, declared in the layout. It behaves as a plain
 * Gallery.
 */
public class CoverFlow extends Gallery
{
	public CoverFlow(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
