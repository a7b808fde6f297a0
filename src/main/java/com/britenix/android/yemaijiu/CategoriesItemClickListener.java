/*
 * Opens CategoriesNextActivity for a tapped top-level category. It passes the row's itemId as
 * "parentId" and its categoryName as "name" when they are present. A null row or an empty list
 * still starts the activity, only with an empty bundle.
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class CategoriesItemClickListener implements AdapterView.OnItemClickListener {
	
	final CategoriesActivity activity;
	
	CategoriesItemClickListener(CategoriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		Intent nextIntent = new Intent();
		Bundle bundle = new Bundle();
		
		
		// position indexes activity.categories directly, so the adapter rows must keep the list's
		// order.
		if (activity.categories != null && activity.categories.size() > 0
				&& activity.categories.get(position) != null) {
			
			// "parentId" is sent only when parentCode is non-null and itemId is not an empty
			// string.
			if (activity.categories.get(position).parentCode != null && !"".equals(activity.categories.get(position).itemId)) {
				bundle.putString("parentId", activity.categories.get(position).itemId);
			}
			
			// "name" is sent only when categoryName is neither null nor empty.
			if (activity.categories.get(position).categoryName != null && !"".equals(activity.categories.get(position).categoryName)) {
				bundle.putString("name", activity.categories.get(position).categoryName);
			}
		}
		
		nextIntent.setClass(activity,
				CategoriesNextActivity.class);
		nextIntent.putExtras(bundle);
		activity.startActivity(nextIntent);
	}

}
