/*
 * Routes a tap in a subcategory list. A row whose isHasSub equals "0" opens
 * ProductListBySearchActivity for a result, with request code 999, its id and name, and two fixed
 * flags. Any other row, including a null isHasSub (since "0".equals(null) is false), opens another
 * CategoriesNextActivity one level deeper, carrying parentId, name and the current title as "on".
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class CategoriesNextItemClickListener implements AdapterView.OnItemClickListener {
	
	final CategoriesNextActivity activity;
	
	CategoriesNextItemClickListener(CategoriesNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		Intent nextIntent;
		Bundle bundle;

		// isHasSub 为 "0" 时跳转到商品列表界面
		if ("0".equals(activity.categories.get(position).isHasSub)) {

			nextIntent = new Intent();
			bundle = new Bundle();
			bundle.putString("categoryId",
					activity.categories.get(position).itemId);
			bundle.putString("name",
					activity.categories.get(position).categoryName);

			// isIndex "no" and cate "yes" go to the product list as fixed strings.
			bundle.putString("isIndex", "no");
			bundle.putString("cate", "yes");
			nextIntent.setClass(activity,
					ProductListBySearchActivity.class);
			nextIntent.putExtras(bundle);
			activity.startActivityForResult(nextIntent, 999);
		} else {
			nextIntent = new Intent();
			bundle = new Bundle();

			if (activity.categories != null && activity.categories.size() > 0) {

				// "parentId" is set only when parentCode is non-null and itemId is not an
				// empty string.
				if (activity.categories.get(position).parentCode != null
						&& !"".equals(activity.categories.get(position).itemId)) {
					bundle.putString("parentId", activity.categories
							.get(position).itemId);
				}

				if (activity.categories.get(position).categoryName != null && !"".equals(activity.categories.get(position).categoryName)) {
					bundle.putString("name", activity.categories.get(position).categoryName);
				}

				// The current screen's title travels as "on" whenever the list is non-empty, even
				// when no name was added.
				bundle.putString("on", activity.title);
			}

			
			nextIntent.setClass(activity,
					CategoriesNextActivity.class);
			nextIntent.putExtras(bundle);
			activity.startActivity(nextIntent);
		}
	}

}
