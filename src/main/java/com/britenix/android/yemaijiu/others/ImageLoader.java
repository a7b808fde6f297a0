/*
 * Loads drawables from URLs with an in-memory cache of soft references keyed by URL. loadDrawable
 * and loadDrawableNamed return a cached drawable at once. On a miss they return null and start a
 * download thread that fills the cache and later calls the callback through a handler created on
 * the calling thread.
 */
package com.britenix.android.yemaijiu.others;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImageLoader {
	
   /**
    * Synchronized because download threads write to it while callers read it.
    */
   Map cache = Collections.synchronizedMap(new HashMap());
   
   String cacheDir;
   
   /**
    * Returns null on any failure to open the URL or obtain a stream; the stream is closed after
    * decoding.
    */
   public static Drawable downloadBitmap(String imgUrl) {		
		InputStream inputStream = null;
		try {
			Log.e("", imgUrl + "");
			URL feedImage = new URL(imgUrl);
			inputStream = (InputStream)feedImage.getContent();
			if ( inputStream == null ) {
				return null;
			}
		

		} catch (Exception e) {
			e.printStackTrace();
			inputStream = null;
		}		
		
		if (inputStream != null) { 
			try {
				return Drawable.createFromStream(inputStream, "src");
			} finally {
				try { inputStream.close(); } catch (Exception e) { }
			}
		} else {
			return null;
		}
	}
	
	public final Drawable loadDrawable(final String imageUrl, final ImageCallback imageCallback) {
		
		//load image from cache
		if (cache.containsKey(imageUrl)) {
			SoftReference softReference = (SoftReference)cache.get(imageUrl);
			Drawable drawable = (Drawable)softReference.get();
			// A cleared soft reference counts as a miss and the image is downloaded again; each
			// miss starts its own thread, even for a URL already being fetched.
			if (drawable != null) {
				return drawable;
			}
		}
		
		final Handler handler = new CallbackHandler(this, imageCallback, imageUrl);
		
		new ImageDownloadThread(this, imageUrl, handler).start();
		return null;
	}
	
	public final Drawable loadDrawableNamed(final String imageUrl, final ImageCallback imageCallback, final String filePrefix) {
		
		//load image from cache
		if (cache.containsKey(imageUrl)) {
			SoftReference softReference = (SoftReference)cache.get(imageUrl);
			Drawable drawable = (Drawable)softReference.get();
			if (drawable != null) {
				return drawable;
			}
		}
		
		final Handler handler = new NamedCallbackHandler(this, imageCallback, imageUrl, filePrefix);
		
		new NamedImageDownloadThread(this, imageUrl, handler).start();
		return null;
	}
}
