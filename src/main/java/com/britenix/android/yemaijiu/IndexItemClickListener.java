/*
 * Opens the screen that matches a tapped banner's type, passing its itemId and, for most types,
 * its title and type as extras. Each target is started for a result.
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.britenix.android.yemaijiu.data.CategoryItem;

final class IndexItemClickListener implements AdapterView.OnItemClickListener {
	final IndexActivity activity;

	IndexItemClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// index and topics reach only the targets that attach this bundle. Types 2 and 5 put their
		// extras directly on the intent and never attach it.
		bundle.putString("index", "0");
		bundle.putString("topics", "yes");
		// When banners exist, a type outside 0 to 6 starts nothing. With a null or empty
		// bannerList, IndexListType opens with no extras.
		if (activity.bannerList != null && activity.bannerList.size() > 0) {
			// position indexes bannerList directly. Types 0 and 6 both open
			// ProductListBySearchActivity, and type 1 sends itemId as goodsId to
			// ProductDetailActivity.
			if ("0".equals(activity.bannerList.get(position).type)) {
				intent.setClass(activity, ProductListBySearchActivity.class);
				bundle.putString("itemId", activity.bannerList.get(position).itemId);
				bundle.putString("title", activity.bannerList.get(position).title);
				bundle.putString("type", activity.bannerList.get(position).type);
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, 999);
			} else if ("1".equals(activity.bannerList.get(position).type)) {
				bundle.putString("goodsId", activity.bannerList.get(position).itemId);
				bundle.putString("title", activity.bannerList.get(position).title);
				bundle.putString("type", activity.bannerList.get(position).type);
				intent.putExtras(bundle);
				intent.setClass(activity, ProductDetailActivity.class);
				activity.startActivityForResult(intent, 999);
			} else if ("2".equals(activity.bannerList.get(position).type)) {
				// Types 2 and 3 use request code 9999; the other types use 999.
				intent.setClass(activity, ActivityNoticeDetailActivity.class);
				intent.putExtra("noticeId", activity.bannerList.get(position).itemId);
				intent.putExtra("type", activity.bannerList.get(position).type);
				activity.startActivityForResult(intent, 9999);
			} else if ("3".equals(activity.bannerList.get(position).type)) {
				// useNewSecKill chooses between the two seckill screens for types 3 and 4. These
				// two types differ in isSnapUpTime (false for 3, true for 4) and in request code.
				if (IndexActivity.useNewSecKill) {
					intent.setClass(activity, SecKillActivity2.class);
				} else {
					intent.setClass(activity, SecKillActivity.class);
				}
				bundle.putBoolean("isSnapUpTime", false);
				bundle.putString("itemId", activity.bannerList.get(position).itemId);
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, 9999);
			} else if ("4".equals(activity.bannerList.get(position).type)) {
				if (IndexActivity.useNewSecKill) {
					intent.setClass(activity, SecKillActivity2.class);
				} else {
					intent.setClass(activity, SecKillActivity.class);
				}
				bundle.putBoolean("isSnapUpTime", true);
				bundle.putString("itemId", activity.bannerList.get(position).itemId);
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, 999);
			} else if ("5".equals(activity.bannerList.get(position).type)) {
				intent.setClass(activity, IndexListType.class);
				intent.putExtra("itemId", activity.bannerList.get(position).itemId);
				activity.startActivityForResult(intent, 999);
			} else if ("6".equals(activity.bannerList.get(position).type)) {
				intent.setClass(activity, ProductListBySearchActivity.class);
				bundle.putString("title", activity.bannerList.get(position).title);
				bundle.putString("type", activity.bannerList.get(position).type);
				bundle.putString("itemId", activity.bannerList.get(position).itemId);
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, 999);
			}
		} else {
			intent.setClass(activity, IndexListType.class);
			activity.startActivityForResult(intent, 999);
		}
	}
}
