/*
 * Opens MyOrderDetailActivity for the tapped order. It passes the itemId of the entry at the same
 * position in the activity's orderList as the extra orderId, so list rows and orderList must line
 * up by position.
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.britenix.android.yemaijiu.data.OrderItem;

final class OrderListItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderListActivity activity;

    OrderListItemClickListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, MyOrderDetailActivity.class);
        intent.putExtra("orderId", ((OrderItem) this.activity.orderList.get(position)).itemId);
        this.activity.startActivity(intent);
    }
}
