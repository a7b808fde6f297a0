/*
 * Item click listener for SubmitOrderOkActivity: it takes the Promotion at the clicked position
 * and opens ProductDetailActivity with that item's id as the goodsId extra.
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class OrderGoodsItemClickListener implements AdapterView.OnItemClickListener {
	final SubmitOrderOkActivity activity;

	OrderGoodsItemClickListener(SubmitOrderOkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// 获取商品信息，跳转到产品详情页
		com.britenix.android.yemaijiu.data.Promotion hotGoods = (com.britenix.android.yemaijiu.data.Promotion) activity.promotionList.get(position);
		Bundle bundle = new Bundle();
		// position indexes promotionList directly, so the adapter must show that list in the same
		// order.
		bundle.putString("goodsId", hotGoods.itemId);
		Intent intent = new Intent(activity, ProductDetailActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
