/*
 * Binds favorite products to list rows and handles taps on them. getView fills a view holder that
 * caches child views, starts a thumbnail load keyed by image URL, and wires listeners according to
 * edit mode. onClick then either opens the product detail screen or asks for confirmation and
 * hands the product to DeleteClickListener. The URL set as the thumbnail's tag is what
 * FavoriteImageCallback searches the list view for.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.britenix.android.yemaijiu.ProductDetailActivity;
import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.Product;
import com.britenix.android.yemaijiu.others.ImageLoader;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.List;

/**
 * 我关注的适配器
 */
public final class FavoriteAdapter extends ArrayAdapter implements OnClickListener {

	private boolean editMode = false;

	private ImageView imageView;

	/**
	 * 图片加载器
	 */
	private ImageLoader imageLoader;

	/**
	 * 活动
	 */
	Activity activity;

	/**
	 * 列表视图
	 */
	ListView listView;

	/**
	 * 项目
	 */
	private List items;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param items
	 * @param listView
	 */
	public FavoriteAdapter(Context context, List items, ListView listView) {
		super(context, R.layout.favorite_item, items);
		// The context must be an Activity, because it is used for the inflater, for starting the
		// detail screen and for the dialog; the cast throws otherwise.
		this.activity = (Activity) context;
		this.items = items;
		this.listView = listView;

		imageLoader = new ImageLoader();
	}

	/**
	 * 设置是否处于编辑（删除）模式
	 * 
	 * @param editMode
	 */
	public void setEditMode(boolean editMode) {
		// Only rows bound by later getView calls pick up the new mode; rows already on screen keep
		// their old listeners until they are rebound.
		this.editMode = editMode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteViewHolder viewHolder;
		Product item = (Product) items.get(position);

		if (convertView == null) {
			LayoutInflater inflater = this.activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.favorite_item, parent,
					false);

			viewHolder = new FavoriteViewHolder(this, convertView);
			convertView.setTag(R.id.selectable_item_key, viewHolder);
		} else {
			viewHolder = (FavoriteViewHolder) convertView
					.getTag(R.id.selectable_item_key);
		}

		imageView = viewHolder.getThumbView();
		String imageUrl = item.imgUrl;
		// Tagging the thumbnail with its URL lets the image callback find this view. A recycled
		// row gets the new URL, so an image that arrives late for the old URL no longer matches
		// the row.
		imageView.setTag(imageUrl);

		Drawable dr = imageLoader.loadDrawableNamed(imageUrl,
				new FavoriteImageCallback(this), imageUrl);

		if (dr != null) {
			imageView.setImageDrawable(dr);
		} else {
			// Clearing the image when nothing is returned keeps a recycled row from showing the
			// image of the product it displayed before.
			imageView.setImageDrawable(null);
		}

		// Outside edit mode the detail area opens the product; in edit mode only the delete view
		// reacts. Each branch resets what the other set on a recycled row, including removing the
		// detail listener.
		if (!this.editMode) {
			viewHolder.getDeleteView().setVisibility(View.GONE);
			viewHolder.getDetailLayout().setOnClickListener(this);
			viewHolder.getDetailLayout().setTag(R.id.selected, item);
		} else {
			viewHolder.getDeleteView().setVisibility(View.VISIBLE);
			viewHolder.getDeleteView().setTag(R.id.selected, item);
			viewHolder.getDeleteView().setOnClickListener(this);
			viewHolder.getDetailLayout().setOnClickListener(null);
		}

		viewHolder.getPriceView().setText(NetworkUtils.formatPrice(item.favoritePrice));
		viewHolder.getOriginalPriceView().setText(NetworkUtils.formatPrice(item.nowPrice));
		viewHolder.getNameView().setText(item.itemId);
		
		viewHolder.getSubtitleView().setText(item.name);
		viewHolder.getDescView().setText(item.enName);
		viewHolder.getDescView().setVisibility(View.VISIBLE);
		viewHolder.getBadgeView().setVisibility(View.GONE);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		Product item = (Product) v.getTag(R.id.selected);

		switch (v.getId()) {
		case R.id.favorite_detail:
			Bundle b = new Bundle();
			b.putString("goodsId", item.itemId);
			b.putString("imgurl", item.imgUrl);
			b.putString("from", "MyFavoriteList");
			Intent i = new Intent(activity, ProductDetailActivity.class);
			i.putExtras(b);
			activity.startActivityForResult(i, 0);
			break;
		case R.id.favorite_delete:
			// The negative button has no listener, so cancelling only closes the dialog.
			new AlertDialog.Builder(this.activity)
					.setTitle("温馨提示").setMessage("您是否要删除?")
					.setNegativeButton("取消", null)
					.setPositiveButton("确定", new DeleteClickListener(this, item))
					.show();
			break;
		default:
			;
		}
	}

}
