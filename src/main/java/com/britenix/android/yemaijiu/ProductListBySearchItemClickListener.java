/*
 * Item click listener on the search result list that opens ProductDetailActivity for the tapped
 * product. It does nothing more than show an error when the tap lands on the footer row or no
 * network is available.
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import com.britenix.android.yemaijiu.data.ProductItem2;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class ProductListBySearchItemClickListener implements
        AdapterView.OnItemClickListener {
    /**组件外部类的引用*/
    final ProductListBySearchActivity activity;
    
    ProductListBySearchItemClickListener(ProductListBySearchActivity activity) {
    	this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The footer row is skipped so that the loading footer never opens a detail screen.
        if (view == activity.footerView) {
            return;
        }
    	// With no network an error dialog is shown instead, and productModel keeps its previous
    	// value.
    	if (!NetworkUtils.isNetworkAvailable(activity)) {
    		NetworkUtils.showErrorDialog(activity);
    		return;
    	} else {
    		// The chosen item is kept in productModel. Its id and imageUrl, plus sourceType,
    		// go to the detail screen, started for a result with request code 0.
    		activity.productModel = (ProductItem2)parent
	                .getItemAtPosition(position);
    		Bundle bundleOne = new Bundle();
    		bundleOne.putString("goodsId", activity.productModel.id);
    		bundleOne.putString("imageUrl", activity.productModel.imageUrl);
			bundleOne.putString("from", activity.sourceType);
			Intent intentOne = new Intent(activity,
	                ProductDetailActivity.class);
			intentOne.putExtras(bundleOne);
			activity.startActivityForResult(intentOne, 0);
    	}
    }
}
