/*
 * Launches product detail for a goods row of the order detail screen and waits for a result with
 * request code 1111.
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.britenix.android.yemaijiu.data.ProductBase;

/**
 * Opens ProductDetailActivity for the tapped goods entry; positions must line up with
 * orderDetailResponse.goods.
 */
final class PackageItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderDetailActivity activity;

    PackageItemClickListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        ProductBase product = (ProductBase) this.activity.orderDetailResponse.goods.get(position);
        // A null goods entry still opens ProductDetailActivity, just with an empty Bundle and
        // neither the goodsId nor the from extra.
        if (product != null) {
            extras.putString("goodsId", product.itemId);
            // The from extra tags the launch with a fixed literal that any reading code must match
            // exactly.
            extras.putString("from", "MyOrderDetai");
        }

        intent.putExtras(extras);
        intent.setClass(this.activity, ProductDetailActivity.class);
        this.activity.startActivityForResult(intent, 1111);
    }
}
