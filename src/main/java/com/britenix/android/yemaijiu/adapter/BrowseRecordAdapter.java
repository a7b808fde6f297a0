/*
 * Shows browsing-history records as recent_view_item rows and opens the product detail screen when
 * a row is tapped. getView reuses rows through a BrowseViewHolder and tags the container with the
 * bound record for onClick. It asks ImageLoader for the picture and passes a BrowseImageCallback,
 * which later finds the picture in listView by its URL tag.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.britenix.android.yemaijiu.ProductDetailActivity;
import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.others.BrowseRecord;
import com.britenix.android.yemaijiu.others.ImageLoader;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;

public final class BrowseRecordAdapter extends ArrayAdapter implements
		OnClickListener {

	private Activity activity;
	ArrayList items;
	/**
	 * The list that BrowseImageCallback searches for the ImageView tagged with a finished image's
	 * URL.
	 */
	ListView listView;
	ImageLoader imageLoader;

	public BrowseRecordAdapter(Context context,
			ArrayList browserecorditems, ListView listview) {
		super(context, R.layout.recent_view_item, browserecorditems);
		activity = (Activity) context;
		items = browserecorditems;
		listView = listview;
		imageLoader = new ImageLoader();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		BrowseViewHolder viewholder;
		BrowseRecord item = (BrowseRecord) items.get(position);
		
		if (convertView == null) {
			LayoutInflater layoutinflater = activity.getLayoutInflater();
			convertView = layoutinflater.inflate(
					R.layout.recent_view_item, parent, false);
			viewholder = new BrowseViewHolder(this, convertView);
			viewholder.getContainer().setOnClickListener(this);
			viewholder.getCountView().setOnClickListener(this);
			// The holder is stored under the id_mainactivity_addressitem_model key, and the record
			// under id_mainactivity_addressitem_viewholder on the container. onClick and the
			// recycle branch read these same keys, so all of them must change together.
			convertView.setTag(
					R.id.id_mainactivity_addressitem_model, viewholder);
		} else {
			viewholder = (BrowseViewHolder) convertView
					.getTag(R.id.id_mainactivity_addressitem_model);
		}
		// recycled rows must point at the record now shown
		viewholder.getCountView().setTag(item);
		viewholder.getContainer().setTag(
				R.id.id_mainactivity_addressitem_viewholder, item);

		viewholder.getNameView().setText(item.goodsName);
		viewholder.getSubtitleView().setText(item.engName);
		viewholder.getTitleView().setText(item.goodsId);
		try {
			viewholder.getPriceView().setText(NetworkUtils.formatPrice(item.price));
			viewholder.getSalePriceView().setText(NetworkUtils.formatPrice(item.payPrice));
		} catch (Exception e) {
			viewholder.getPriceView().setText(NetworkUtils.formatPrice(item.price));
			viewholder.getSalePriceView().setText(NetworkUtils.formatPrice(item.payPrice));
		}


		String url = item.imgUrl;
		
		// The URL tag is set before loading so the callback can find this picture. If the row is
		// recycled for another record, the tag changes, and a late image for the old URL finds no
		// view.
		viewholder.getPicture().setTag(url);
		Drawable cachedImage = imageLoader.loadDrawable(url,
				new BrowseImageCallback(this));
		if (cachedImage != null) {
			viewholder.getPicture().setImageDrawable(cachedImage);
		} else {
			// Clearing the drawable on a cache miss stops a recycled row from showing the previous
			// record's picture until the new one arrives.
			viewholder.getPicture().setImageDrawable(null);
		}
		
		return convertView;

	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.id_mainactivity_item_container:
			
			// The record comes from the tag getView set on the container, so it is the one
			// currently shown in the tapped row.
			BrowseRecord item = (BrowseRecord) view.getTag(R.id.id_mainactivity_addressitem_viewholder);
			Intent intent = new Intent();
			intent.setClass(activity, ProductDetailActivity.class);
			
			Bundle bundle = new Bundle();
			bundle.putString("goodsId", item.goodsId);
			bundle.putString("from", "BrowseRecord");
			// The detail screen receives the goods id, the source "BrowseRecord" and an image URL
			// built from the stored imgUrl.
			bundle.putString("imgurl", NetworkUtils.buildImageUrl(item.imgUrl));
			intent.putExtras(bundle);
			activity.startActivity(intent);
			
			break;
		default:
			break;
		}
	}

}
