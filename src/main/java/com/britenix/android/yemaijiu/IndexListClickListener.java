/*
 * Click handler for the index list that routes a tapped entry of activity.menuItems to a screen
 * chosen by its type string, "0" to "6"; a type outside that set starts nothing. Extras go either
 * through a bundle holding index "0" or as plain intent extras, depending on the branch, and each
 * launch uses startActivityForResult with request code 999 or 9999. When menuItems is null or
 * empty, the tap opens ProductListBySearchActivity with only the index extra.
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.britenix.android.yemaijiu.data.BottomItem;

final class IndexListClickListener
implements AdapterView.OnItemClickListener {
    final IndexActivity activity;

    IndexListClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView adapterView, View v, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("index", "0");
        // position indexes menuItems directly, so the displayed list must match menuItems in order
        // and length.
        if (this.activity.menuItems != null && this.activity.menuItems.size() > 0) {
            // Type "0" opens the search list with itemId, title and type added to the bundle.
            if ("0".equals(((BottomItem) this.activity.menuItems.get(position)).type)) {
                intent.setClass(this.activity, ProductListBySearchActivity.class);
                bundle.putString("itemId", ((BottomItem) this.activity.menuItems.get(position)).itemId);
                bundle.putString("title", ((BottomItem) this.activity.menuItems.get(position)).title);
                bundle.putString("type", ((BottomItem) this.activity.menuItems.get(position)).type);
                intent.putExtras(bundle);
                this.activity.startActivityForResult(intent, 999);
            } else if ("1".equals(((BottomItem) this.activity.menuItems.get(position)).type)) {
                intent.setClass(this.activity, ProductDetailActivity.class);
                intent.putExtra("goodsId", ((BottomItem) this.activity.menuItems.get(position)).itemId);
                this.activity.startActivityForResult(intent, 999);
            } else if ("2".equals(((BottomItem) this.activity.menuItems.get(position)).type)) {
                // Type "2" passes noticeId and type as plain extras rather than through the bundle,
                // and uses request code 9999.
                intent.setClass(this.activity, ActivityNoticeDetailActivity.class);
                intent.putExtra("noticeId", ((BottomItem) this.activity.menuItems.get(position)).itemId);
                intent.putExtra("type", ((BottomItem) this.activity.menuItems.get(position)).type);
                this.activity.startActivityForResult(intent, 9999);
            } else if ("3".equals(((BottomItem) this.activity.menuItems.get(position)).type)) {
                intent.setClass(this.activity, SecKillActivity2.class);
                bundle.putString("itemId", ((BottomItem) this.activity.menuItems.get(position)).itemId);
                bundle.putBoolean("isSnapUpTime", false);
                intent.putExtras(bundle);
                this.activity.startActivityForResult(intent, 9999);
            } else if ("4".equals(((BottomItem) this.activity.menuItems.get(position)).type)) {
                intent.setClass(this.activity, SecKillActivity2.class);
                bundle.putBoolean("isSnapUpTime", true);
                bundle.putString("itemId", ((BottomItem) this.activity.menuItems.get(position)).itemId);
                intent.putExtras(bundle);
                this.activity.startActivityForResult(intent, 999);
            } else if ("5".equals(((BottomItem) this.activity.menuItems.get(position)).type)) {
                intent.setClass(this.activity, IndexListType.class);
                intent.putExtra("itemId", ((BottomItem) this.activity.menuItems.get(position)).itemId);
                this.activity.startActivityForResult(intent, 999);
            } else if ("6".equals(((BottomItem) this.activity.menuItems.get(position)).type)) {
                intent.setClass(this.activity, ProductListBySearchActivity.class);
                bundle.putString("title", ((BottomItem) this.activity.menuItems.get(position)).title);
                bundle.putString("type", ((BottomItem) this.activity.menuItems.get(position)).type);
                bundle.putString("itemId", ((BottomItem) this.activity.menuItems.get(position)).itemId);
                intent.putExtras(bundle);
                this.activity.startActivityForResult(intent, 999);
            }
        } else {
            // Fallback when there are no menu items: only index "0" is passed.
            intent.setClass(this.activity, ProductListBySearchActivity.class);
            intent.putExtras(bundle);
            this.activity.startActivityForResult(intent, 999);
        }
    }
}
