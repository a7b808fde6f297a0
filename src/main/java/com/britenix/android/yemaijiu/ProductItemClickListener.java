/*
 * Item click listener for cart lines: with a network it opens ProductDetailActivity (request code
 * 0) with the line's goodsId, a "shopcar" origin and a built image URL; without one it shows the
 * no-network alert. Positions index the list passed at construction, so it must match the
 * adapter's order.
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.britenix.android.yemaijiu.others.ShopCartItem;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.util.ArrayList;

final class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final ShopCarActivity activity;
	private final ArrayList items;
	
	ProductItemClickListener(ShopCarActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int itemIndex, long id) {
		if(NetworkUtils.isNetworkAvailable(this.activity)) {
			ShopCarActivity.pendingRefresh = true;
			Intent intent = new Intent();
			intent.setClass(this.activity, ProductDetailActivity.class);
			Bundle bundle = new Bundle();
			// An id containing "_" sends the part after the first underscore, e.g. "12_345" and
			// "12_345_6" both send "345"; otherwise the id is sent whole.
			if(((ShopCartItem) this.items.get(itemIndex)).getGoodsId().split("_").length > 1) {
				bundle.putString("goodsId", ((ShopCartItem) this.items.get(itemIndex)).getGoodsId().split("_")[1]);
			} else {
				bundle.putString("goodsId", ((ShopCartItem) this.items.get(itemIndex)).getGoodsId());
			}
			bundle.putString("from", "shopcar");
			bundle.putString("imgurl", NetworkUtils.buildImageUrl(((ShopCartItem) this.items.get(itemIndex)).imgUrl));
			intent.putExtras(bundle);
			this.activity.startActivityForResult(intent, 0);
		} else {
			this.activity.showAlert(this.activity.getString(R.string.errorTitle), 
					this.activity.getString(R.string.nonetwork));
		}
	}
}
