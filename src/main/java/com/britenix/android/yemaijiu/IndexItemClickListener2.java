/*
 * Opens the product detail screen for a tapped list row. It passes the product's id and image URL
 * as extras and asks for a result with request code 999.
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import com.britenix.android.yemaijiu.data.ProductItem2;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class IndexItemClickListener2  implements AdapterView.OnItemClickListener {
	
	private IndexListType activity;
	
	IndexItemClickListener2(IndexListType activity) {
        this.activity = activity;
    }
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The footer row has no product behind it, so taps on it are ignored.
		if (view == activity.footerView) {
			return;
		}

		// Without a network the detail screen could not load, so an error dialog is shown instead.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			NetworkUtils.showErrorDialog(activity);
			return;
		}

		// The tapped product is kept on the activity in dataLoader, and position indexes itemList
		// directly.
		activity.dataLoader = (ProductItem2) activity.itemList.get(position);

		Bundle bundle = new Bundle();
		bundle.putString("goodsId", activity.dataLoader.id);
		bundle.putString("imageUrl", activity.dataLoader.imageUrl);

		Intent intent = new Intent(activity, ProductDetailActivity.class);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent,
				999);
	}

}
