/*
 * Supplies one centered TextView per StringPair for a Gallery, showing the pair's value. The entry
 * at the index passed to the constructor is drawn in one text color and every other entry in
 * another. The adapter reports the list size as its count and uses each position as its item id.
 */
package com.britenix.android.yemaijiu.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.others.StringPair;

import java.util.ArrayList;

public final class GalleryTextAdapter extends BaseAdapter {   
	  
	  //上下文
	  private Context context; 
	  private ArrayList items;
	  /**
	   * Index of the highlighted entry; it is set only in the constructor, so changing the
	   * highlight needs a new adapter. An index outside the list highlights nothing.
	   */
	  private int selected;
	  
	  public GalleryTextAdapter(Context context, ArrayList items, int i) {
	        this.context = context;   
	        this.items = items;
	        this.selected = i;
	        TypedArray typedArray = context.obtainStyledAttributes(R.styleable.typeGallery);
	        typedArray.recycle();
	  }   
	  
	  /**
	   * Reflects the live list, so entries added later count once the adapter is notified.
	   */
	  public final int getCount() {          
	        
	         return items.size();
	  }   
	  
	  public final Object getItem(int position) {   
	        
	         return items.get(position);   
	   }   
	  
	  /**
	   * Ids are the positions themselves, so they are not stable when the list is reordered.
	   */
	  public final long getItemId(int id) {   
	   
	         return id;
	   }
	  
	  //返回一个View，选中项以不同颜色显示
	 public final View getView(int position, View convertView, ViewGroup parent) {
		
		// A new TextView is built on every call and convertView is ignored, so no recycled view
		// can carry an old color.
		TextView tv = new TextView(context);   
		tv.setText(((StringPair)items.get(position)).value);   
		// Gallery.LayoutParams is used because the parent is a Gallery, and each item is sized to
		// its text.
		tv.setLayoutParams(new Gallery.LayoutParams(    
		LayoutParams.WRAP_CONTENT,   
		LayoutParams.WRAP_CONTENT)); 
		tv.setGravity(Gravity.CENTER); 
		if(selected == position){
			tv.setTextColor(0xffaa0000);
		}else{
			tv.setTextColor(0xff515151);
		}
			       
		return tv;
	 }   
}
