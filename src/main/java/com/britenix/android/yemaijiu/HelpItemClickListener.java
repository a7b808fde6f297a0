/*
 * Opens HelpContentActivity for a tapped help item. position indexes activity.items directly, so
 * the list must show the items in that order. itemId travels as helpCode, which
 * HelpContentLoadTask posts as itemId, and title travels as helpTitle.
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.britenix.android.yemaijiu.data.HelpItem;

final class HelpItemClickListener implements
		AdapterView.OnItemClickListener {
	final HelpActivity activity;

	HelpItemClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity, HelpContentActivity.class);
		HelpItem item = (HelpItem) activity.items.get(position);
		intent.putExtra("helpCode", item.itemId);
		intent.putExtra("helpTitle", item.title);
		activity.startActivity(intent);
	}
}
