package com.britenix.android.yemaijiu.others;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;

public final class BitmapLoader {

	/**
	 * Returns null if the file is absent, cannot be decoded or cannot be read.
	 */
	private static Bitmap readBitmap(String cacheDir, String url) {
		Bitmap bm = null;
		File file = new File(cacheDir + NetworkUtils.getFileName(url));
		if (file.exists()) {
			try {
				InputStream is = new FileInputStream(file);
				bm = BitmapFactory.decodeStream(is);
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bm;
	}

	/**
	 * Keeps at most sizeLimit bitmaps. Once the cache is full, only the current position and its
	 * two neighbours may replace an entry. The download tasks call it on the executor's threads, so
	 * the cache is changed and read under the class's lock.
	 */
	protected static synchronized void cacheBitmap(int key, Bitmap bm, HashMap cache, int position, int total, int sizeLimit) {
		if (cache.size() < sizeLimit) {
			cache.put(key, bm);
			return;
		}

		// Adding total keeps the result non-negative. With total 5 and position 0, the front is 4
		// and the end is 1.
		int positionFront = (position - 1 + total) % total;
		int positionEnd = (position + 1 + total) % total;

		// only the current item and its neighbours are kept
		if (key == positionFront || key == positionEnd || key == position) {
			// evict one bitmap outside the current item and its neighbours
			if (!cache.containsKey(key)) {
				Iterator iterator = cache.keySet().iterator();
				Integer removeKey = null;
				while (iterator.hasNext()) {
					Integer cacheKey = (Integer) iterator.next();
					if (cacheKey != positionFront && cacheKey != positionEnd && cacheKey != position) {
						removeKey = cacheKey;
						break;
					}
				}
				// If every cached key is a neighbour, bm is neither cached nor recycled.
				if (removeKey != null) {
					cache.remove(removeKey);
					cache.put(key, bm);
				}
			} else {
				// This key already holds a bitmap, so the new one is released.
				bm.recycle();
			}
		} else {
			bm.recycle();
		}
	}

	public final void display(int key, ImageView imageView, Handler handler, ThreadPoolExecutor executor,
			String imgUrl, String cacheDir,HashMap cache, int position, int total) {
		// read from cache
		Bitmap bitmap = null;
		// Bitmaps are keyed by item offset, not by URL.
		synchronized (BitmapLoader.class) {
			if (cache.size() > 0 && cache.containsKey(key)) {
				bitmap = (Bitmap) cache.get(key);
			}
		}

		if (bitmap != null) {
			// set image bitmap background
			imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} else {
			// read from local disk
			Bitmap diskBitmap = readBitmap(cacheDir, imgUrl);
			if (diskBitmap != null) {
				// set image bitmap background
				imageView.setBackgroundDrawable(new BitmapDrawable(diskBitmap));
				// cache bitmap
				cacheBitmap(key, diskBitmap, cache, position, total, 5);
			} else {
				// On a miss in both memory and disk, the download runs on the executor, and the
				// handler is told to redraw once the bitmap is cached.
				executor.execute(new CacheBitmapTask(this,imgUrl, cacheDir, key, cache, position, total, handler));
			}
		}
	}
}
