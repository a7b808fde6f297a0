/*
 * Delivers a downloaded drawable to the callback on the Looper thread that created this handler,
 * passing the URL both as url and as file prefix.
 */
package com.britenix.android.yemaijiu.others;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class CallbackHandler extends Handler {
	
	final ImageLoader loader;
	private final ImageCallback callback;
	private final String url;
	
	CallbackHandler(ImageLoader loader, ImageCallback callback, String url) {
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}
	
	public final void handleMessage(Message message) {
		callback.onImageLoaded((Drawable) message.obj, url, url);
	}
}
