/*
 * Works like CallbackHandler but passes the caller's filePrefix to the callback instead of the
 * URL. It runs on the Looper thread that created the handler.
 */
package com.britenix.android.yemaijiu.others;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class NamedCallbackHandler extends Handler {
	
	final ImageLoader loader;
	private final ImageCallback callback;
	private final String filePrefix;
	private final String url;
	
	NamedCallbackHandler(ImageLoader loader, ImageCallback callback, String url, String prefix) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
		filePrefix = prefix;
	}
	
	public final void handleMessage(Message message) {
		callback.onImageLoaded((Drawable) message.obj, url, filePrefix);
	}
}
