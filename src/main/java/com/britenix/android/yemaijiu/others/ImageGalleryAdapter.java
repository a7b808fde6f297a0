/*
 * Feeds a wrap-around Gallery of category images. Each position maps onto an item by modulo, and
 * getView passes the item's small or large image URL to BitmapLoader. BitmapLoader serves the
 * image from the shared memory map, from the files under cacheDir, or from a download on the
 * single-thread executor. A finished download posts to uiHandler, whose notifyDataSetChanged makes
 * getView run again and pick the bitmap from the map. Item width is the screen width, and item
 * height is chosen from the screen metrics in the constructor.
 */
package com.britenix.android.yemaijiu.others;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.britenix.android.yemaijiu.IndexActivity;
import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.CategoryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ImageGalleryAdapter extends BaseAdapter {
	private Activity activity;
	private ArrayList items;

	private LayoutInflater inflater;

	private int itemWidth;
	private int itemHeight;

	private int selectedPosition;

	private String imageUrlPrefix;

	/**
	 * Memory cache keyed by item index and shared with the download tasks. It is read and written
	 * under BitmapLoader's class lock, and cacheBitmap holds it to 5 entries.
	 */
	private HashMap bitmapCache;
	private String cacheDir;
	ThreadPoolExecutor executor;
	// 是否是大图
	boolean large;
	Handler uiHandler;
	int spanCount;

	private Cache cache;
	private Registry helper;

	public ImageGalleryAdapter(Context context, List arrayList, DisplayMetrics dm, boolean large) {
		this.activity = null;
		this.itemWidth = 320;
		this.itemHeight = 182;
		this.selectedPosition = 0;
		this.imageUrlPrefix = "";
		this.cacheDir = "";
		this.spanCount = 1;
		this.uiHandler = new GalleryHandler(this);

		this.activity = (Activity) context;
		this.large = large;
		this.items = (ArrayList) arrayList;
		this.itemWidth = dm.widthPixels;
		this.selectedPosition = -1;
		this.cacheDir = Environment.getExternalStorageDirectory().getPath() + "/yemaijiu/index/";

		inflater = activity.getLayoutInflater();

		this.bitmapCache = new HashMap();

		// At most one download runs and one waits. DiscardOldestPolicy drops the waiting task when
		// a newer one arrives, so fast scrolling fetches only the most recent items. With a core
		// size of 0, the thread ends once it is idle.
		this.executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.SECONDS, new ArrayBlockingQueue(1),
				new ThreadPoolExecutor.DiscardOldestPolicy());

		this.cache = new HashMapCache();
		this.helper = new Registry();
		// For small images, the listed density and size pairs get 182 times scaledDensity and all
		// others get 273. For example, density 1.5 at 800x480 with scaledDensity 1.5 gives 273
		// pixels, and the cast truncates any fraction.
		if(!large){
			if(dm.density==(float)0.75){
				this.itemHeight = (int) (182*dm.scaledDensity);	
			}else if(dm.density==(float)1){
				this.itemHeight = (int) (182*dm.scaledDensity);	 
			}else if(dm.density==(float)1.5 && dm.heightPixels==800 && dm.widthPixels==480 ){ 
				this.itemHeight = (int) (182*dm.scaledDensity);	 
			}else if(dm.density==(float)2 && dm.heightPixels==960 && dm.widthPixels==640 ){ 
				this.itemHeight = (int) (182*dm.scaledDensity);	 
			}else if(dm.density==(float)1.5 && dm.heightPixels==854 && dm.widthPixels==480 ){ 
				this.itemHeight = (int) (182*dm.scaledDensity);	 
			}else if(dm.density==(float)1.5 && dm.heightPixels==1024 && dm.widthPixels==600 ){ 
				this.itemHeight = (int) (182*dm.scaledDensity);	 
			}else if(dm.density==(float)1.5 && dm.heightPixels==960 && dm.widthPixels==540 ){ 
				this.itemHeight = (int) (182*dm.scaledDensity);	 
			}else{
				this.itemHeight = (int) (273*dm.scaledDensity);	 
			}
		}else{
			// There is no final else here, so unmatched metrics keep the 182 set above. For
			// example, density 1.5 at 800x480 takes the 443 branch, giving 443 times 1.5 truncated
			// to 664, while 960x540 fails that test and reaches 550.
			if(dm.density==(float)0.75){
				this.itemHeight = (int) (328*dm.scaledDensity);	
			}else if(dm.density==(float)1){
				this.itemHeight = (int) (393*dm.scaledDensity);	 
			}else if(dm.density==(float)1.5 && dm.heightPixels!=960 && dm.widthPixels!=540 && 
					dm.heightPixels!=1024 && dm.heightPixels!=854){
				
				this.itemHeight = (int) (443*dm.scaledDensity);	 
			}else if(dm.density==(float)2 && dm.heightPixels==960 ){ 
				this.itemHeight = (int) (393*dm.scaledDensity);	 
			}else if(dm.density==(float)1.5 && dm.heightPixels==960 && dm.widthPixels==540 ){ 
				this.itemHeight = (int) (550*dm.scaledDensity);	 
			}else if(dm.density==(float)1.5 && dm.heightPixels==854 && dm.widthPixels==480 ){ 
				this.itemHeight = (int) (475*dm.scaledDensity);	 
			}else if(dm.density==(float)1.5 && dm.heightPixels==1024 && dm.widthPixels==600 ){ 
				this.itemHeight = (int) (583*dm.scaledDensity);	 
			}
		}

	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if(convertView==null){
			convertView = activity.getLayoutInflater().inflate(R.layout.layout_image_view, parent, false);	
			imageView = (ImageView) convertView.findViewById(R.id.ivImage);
		}else{
			// Recycled views carry their ImageView in the tag that is set just before returning.
			imageView = (ImageView)convertView.getTag();
		}
		int offset ;
		if (IndexActivity.loadState != null && !"".equals(IndexActivity.loadState) && "00".equals(IndexActivity.loadState)) {
			if(!large){
				// Modulo maps any position onto an item index; for example, position 12 with 5
				// items gives 2. The index serves both as the cache key and as the centre of the
				// neighbour window kept in cache. getCount equals items.size(), so an empty list
				// never reaches this division.
				offset = position % items.size();
				new BitmapLoader().display(offset, imageView, uiHandler, executor, ((CategoryItem) items.get(offset)).imageUrl, cacheDir, bitmapCache,
						offset, items.size());
			}else{
				offset = position % items.size();
				new BitmapLoader().display(offset, imageView, uiHandler, executor, ((CategoryItem) items.get(offset)).largeImageUrl, cacheDir, bitmapCache,
						offset, items.size());	
			}	
		} else {
			if(!large){
				offset = position % items.size();
				new BitmapLoader().display(offset, imageView, uiHandler, executor, ((CategoryItem) items.get(offset)).imageUrl, cacheDir, bitmapCache,
						offset, items.size());
			}else{
				offset = position % items.size();
				new BitmapLoader().display(offset, imageView, uiHandler, executor, ((CategoryItem) items.get(offset)).largeImageUrl, cacheDir, bitmapCache,
						offset, items.size());	
			}
		}

		// Height is the value picked in the constructor.
		convertView.setLayoutParams(new Gallery.LayoutParams(this.itemWidth, this.itemHeight));

		imageView.setScaleType(ImageView.ScaleType.CENTER);

		// keep the image view for reuse of the converted view
		convertView.setTag(imageView);
		return convertView;
	}
}
