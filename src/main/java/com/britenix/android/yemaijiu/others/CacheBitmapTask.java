/*
 * Downloads one image off the UI thread and saves it to the disk cache under a name derived from
 * its URL. It then stores the image in the shared memory map through BitmapLoader.cacheBitmap and
 * posts a message whose what is the item key. Any exception is printed, and the task ends without
 * posting a message.
 */
package com.britenix.android.yemaijiu.others;

import android.graphics.Bitmap;
import android.os.Handler;

import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.HashMap;

final class CacheBitmapTask implements Runnable {
	private final int cacheLimit;
	
	private final String localPath;
	
	private final String url; 
	
	final BitmapLoader loader;
	
	private final int key; 
	
	private final HashMap cache;
	
	private final int position;
	
	private final int count;
	
	private final Handler handler;

	CacheBitmapTask(BitmapLoader loader, String url, String localPath, int key, HashMap cache, int position, int count,
			Handler handler) {
		this.loader = loader;
		this.url = url;
		this.localPath = localPath;
		this.key = key;
		this.cache = cache;
		this.position = position;
		this.count = count;
		// This is the same limit of 5 that BitmapLoader.display passes when it caches a bitmap
		// read from disk.
		this.cacheLimit = 5;
		this.handler = handler;
	}
	

	public final void run() {
		try {
			Bitmap bitmap = NetworkUtils.loadDrawable(url).getBitmap();
			if (bitmap != null) {
				// The file is written before cacheBitmap runs because cacheBitmap may recycle the
				// bitmap when its key lies outside the kept window.
				NetworkUtils.saveBitmap(bitmap, localPath, NetworkUtils.getFileName(url));
				BitmapLoader.cacheBitmap(key, bitmap, cache, position, count, cacheLimit);
				handler.sendMessage(handler.obtainMessage(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
