/*
 * Downloads one image away from the calling thread. If the loader's cache directory is set, it
 * saves the image there under a name derived from the URL. It then stores a soft reference in the
 * loader's cache and posts the drawable to the handler as a what=0 message.
 */
package com.britenix.android.yemaijiu.others;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.lang.ref.SoftReference;

final class ImageDownloadThread extends Thread {
	
	final ImageLoader loader;
	private final String url;
	private final Handler handler;
	
	ImageDownloadThread(ImageLoader loader, String url, Handler handler) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}
	
	public final void run() {
		Drawable drawable = ImageLoader.downloadBitmap(url);		
		// A failed download posts nothing, so the callback is never invoked for that request.
		if (drawable == null) {
			return;
		}
		
		String prefix = NetworkUtils.getFileName(url);			
		
		if (drawable != null && loader.cacheDir != null && !loader.cacheDir.equals("")) {
			NetworkUtils.saveBitmap(((BitmapDrawable)drawable).getBitmap(),
					loader.cacheDir, prefix);					
		}
		
		loader.cache.put(url, new SoftReference(drawable));
		
		Message message = handler.obtainMessage(0, drawable);
		handler.sendMessage(message);
	}
}
