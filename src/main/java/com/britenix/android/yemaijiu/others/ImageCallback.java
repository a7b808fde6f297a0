/*
 * Receives a loaded drawable together with its URL and file prefix.
 */
package com.britenix.android.yemaijiu.others;

import android.graphics.drawable.Drawable;

public interface ImageCallback {
	
	void onImageLoaded(Drawable drawable, String url, String filePrefix);
	
}
