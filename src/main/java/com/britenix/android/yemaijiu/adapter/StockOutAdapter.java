/*
 * Fills stock-out list rows from ShopCartItem objects and reuses recycled rows through a
 * StockOutViewHolder kept as the view's tag. Each row shows the goods id and name, three formatted
 * amounts chosen by the item's unit, and an icon from ImageLoader that StockOutImageCallback can
 * replace later. ADDBUY and PRESENT items also get a unit tag image.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.others.ImageLoader;
import com.britenix.android.yemaijiu.others.MyStockOutListView;
import com.britenix.android.yemaijiu.others.ShopCartItem;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;

public final class StockOutAdapter extends ArrayAdapter {
    MyStockOutListView listView;
    private ArrayList items;
    private Activity activity;
    private ImageLoader imageLoader;

    public StockOutAdapter(Context context, ArrayList items, MyStockOutListView listView1) {
	super(context, R.layout.list_item_stock_out, items);
	this.items = items;
	this.activity = ((Activity) context);
	this.listView = listView1;
	this.imageLoader = new ImageLoader();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
	StockOutViewHolder holder;
	ShopCartItem item = (ShopCartItem) items.get(position);
	// A new row gets its holder stored as the tag, so a recycled row from this adapter already
	// carries one.
	if (convertView == null) {
	    LayoutInflater inflater = activity.getLayoutInflater();
	    convertView = inflater.inflate(R.layout.list_item_stock_out, parent, false);
	    holder = new StockOutViewHolder(this, convertView);
	    convertView.setTag(holder);
	} else {
	    holder = (StockOutViewHolder)convertView.getTag();
	}
	holder.getTitleView().setText(item.goodsId);
	holder.getSubtitleView().setText(item.goodsName);
	if ("ADDBUY".equals(item.getUnit())) {
	    holder.getQuantityView().setText(item.origin);
	    // ADDBUY amounts fall back to "0.0" when null or empty. The other branch falls back only
	    // on null, so there an empty string still goes to formatPrice.
	    holder.getPriceView().setText(item.size != null && !"".equals(item.size) ? NetworkUtils.formatPrice(item.size) : "0.0");
	    holder.getTotalView().setText(item.material != null && !"".equals(item.material) ? NetworkUtils.formatPrice(item.material) : "0.0");
	    holder.getNoteView().setText(item.weight != null && !"".equals(item.weight) ? NetworkUtils.formatPrice(item.weight) : "0.0");
	} else {
	    holder.getQuantityView().setText(item.goodsAmount);
	    holder.getPriceView().setText(item.privilege == null ? "0.0" : NetworkUtils.formatPrice(item.privilege));
	    holder.getTotalView().setText(item.brandName == null ? "0.0" : NetworkUtils.formatPrice(item.brandName));
	    holder.getNoteView().setText(item.sumPrice == null ? "0.0" : NetworkUtils.formatPrice(item.sumPrice));
	}
	String imgurl = item.imgUrl;
	// Tagging before loading lets the callback find this row by URL. After a recycled row is
	// retagged, a late result for its old URL no longer lands here.
	holder.getIcon().setTag(imgurl);
	Drawable drawable = imageLoader.loadDrawableNamed(imgurl,
		new StockOutImageCallback(this), imgurl);
	// On null nothing is set, so a recycled row keeps its previous icon until the callback
	// supplies the new one.
	if (drawable != null) {
	    holder.getIcon().setImageDrawable(drawable);
	}
	// Only ADDBUY and PRESENT touch the tag image. Other units, including null, leave its image
	// and visibility as the view had them.
	if(item.getUnit() != null) {
	if (item.getUnit().equals("ADDBUY")){
    		holder.getTagImage().setImageResource(R.drawable.tag_addbuy);
    		holder.getTagImage().setVisibility(View.VISIBLE);
    	    } else if(item.getUnit().equals("PRESENT")) {
    	    	holder.getTagImage().setImageResource(R.drawable.item_tag_free);
    	    	holder.getTagImage().setVisibility(View.VISIBLE);
    	    }
	}
	return convertView;
    }
}
