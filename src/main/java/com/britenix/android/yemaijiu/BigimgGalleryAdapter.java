/*
 * Feeds a Gallery with one ImageView per image URL, sized from the screen density. Bitmaps are
 * loaded by BitmapLoader on a one-thread pool, with a file cache on external storage and an
 * in-memory map. The adapter passes refreshHandler to BitmapLoader.display; GalleryRefreshHandler
 * calls notifyDataSetChanged when it gets a message, so the gallery asks for its views again.
 */
package com.britenix.android.yemaijiu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.others.BitmapLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

                /********** 适配器 **********/
public final class BigimgGalleryAdapter extends BaseAdapter {

	final ProductBigimgDisplayActivity activity;

	private Context context = null;

	// 缩放后的宽度
	private int thumbWidth = 180;
	// 缩放后的高度
	private int thumbHeight = 325;
	private int selectedIndex=0;

	// 图片缓存
	HashMap bitmapCache;
	/**
	 * Core size 0, at most one thread, a one-slot queue and DiscardOldestPolicy. While one load
	 * runs and one waits, a new request drops the waiting one, so fast scrolling favours the
	 * latest images.
	 */
	ThreadPoolExecutor executor;

	//图片缓存
	private  String cacheDir = "";

	private ArrayList imageUrls;
	BitmapLoader imageLoader;

	public BigimgGalleryAdapter(
			ProductBigimgDisplayActivity activity,
			Context c, ArrayList imageUrls, DisplayMetrics dm) {
		this.activity = activity;
		context = c;
		this.imageUrls = imageUrls;
		// Sizes are in dp and scaled to pixels; with scaledDensity 2.0, width 180 becomes 360 and
		// height (325 - 30) becomes 590.
		thumbWidth = (int) (thumbWidth * dm.scaledDensity);
		thumbHeight = (int) ((thumbHeight - 30) * dm.scaledDensity);

		bitmapCache = new HashMap();

		// 自己的线程池
		executor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.SECONDS,new ArrayBlockingQueue<Runnable>(1),new ThreadPoolExecutor.DiscardOldestPolicy());

		//图片缓存
		cacheDir = Environment.getExternalStorageDirectory().getPath()
				+ "/yemaijiu/index/";
		imageLoader = new BitmapLoader();
	}

	@Override
	public final int getCount() {
		return imageUrls.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
							  ViewGroup parent) {
		ImageView imgv = null;
		if (convertView == null) {
			imgv = new ImageView(context);
		} else {
			imgv = (ImageView) convertView;
		}

		// Null or empty URLs skip loading but still get the layout below.
		if(imageUrls.get(position)!=null&&!"".equals(imageUrls.get(position))){
			// Keeps the index within 0..size-1; for any position below getCount it is the position
			// itself.
			int sourcePosition = position % imageUrls.size();

			imageLoader.display(sourcePosition, imgv, refreshHandler,executor, (String) imageUrls.get(position), cacheDir, bitmapCache, sourcePosition, imageUrls.size());
		}

		// 显示缩放后的图片
		imgv.setLayoutParams(new Gallery.LayoutParams(thumbWidth, thumbHeight));
		// 缩放方式
		imgv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		BitmapDrawable drawable = (BitmapDrawable)imgv.getBackground();
		// 抗锯齿处理
		if(drawable!=null){
			drawable.setAntiAlias(true);
		}
		return imgv;
	}

	/****** 自定义线程更新主Handler *******/
	Handler refreshHandler = new GalleryRefreshHandler(this);

}
