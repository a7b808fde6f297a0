/*
 * Confirms a favorite deletion: when the dialog's positive button is pressed, it passes the bound
 * product to the adapter's activity, but only if that activity passes a class check against
 * FavoriteActivity.
 */
package com.britenix.android.yemaijiu.adapter;

import android.content.DialogInterface;

import com.britenix.android.yemaijiu.FavoriteActivity;
import com.britenix.android.yemaijiu.data.Product;

/**
 * 删除收藏项
 */
final class DeleteClickListener implements DialogInterface.OnClickListener {

	final FavoriteAdapter adapter;

	private final Product item;

	DeleteClickListener(FavoriteAdapter adapter, Product item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (adapter.activity.getClass().isAssignableFrom(FavoriteActivity.class)) {
			((FavoriteActivity) adapter.activity).deleteFavorite(item);
		}
	}
}
