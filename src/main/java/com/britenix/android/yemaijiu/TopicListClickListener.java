/*
 * Click handler for the topic list that maps a tapped entry of activity.bannerList to a screen by
 * its type, "0" to "6", as IndexListClickListener does for menu items, but with a bundle that also
 * carries topics "yes". Type "1" sends goodsId, title and type through that bundle, and types "3"
 * and "4" choose SecKillActivity2 or SecKillActivity according to IndexActivity.useNewApi. A type
 * outside "0" to "6" launches nothing, and with no banners the tap opens IndexListType without
 * extras.
 */
package com.britenix.android.yemaijiu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.britenix.android.yemaijiu.data.CategoryItem;

final class TopicListClickListener
implements AdapterView.OnItemClickListener {
    final IndexActivity activity;

    TopicListClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView adapterView, View v, int position, long id) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("index", "0");
        bundle.putString("topics", "yes");
        // position indexes bannerList directly, so it must be in range for the list loaded by
        // TopicsLoadTask.
        if (this.activity.bannerList != null && this.activity.bannerList.size() > 0) {
            if ("0".equals(this.activity.bannerList.get(position).type)) {
                intent.setClass(this.activity, ProductListBySearchActivity.class);
                bundle.putString("itemId", this.activity.bannerList.get(position).itemId);
                bundle.putString("title", this.activity.bannerList.get(position).title);
                bundle.putString("type", this.activity.bannerList.get(position).type);
                intent.putExtras(bundle);
                this.activity.startActivityForResult(intent, 999);
            } else if ("1".equals(this.activity.bannerList.get(position).type)) {
                bundle.putString("goodsId", this.activity.bannerList.get(position).itemId);
                bundle.putString("title", this.activity.bannerList.get(position).title);
                bundle.putString("type", this.activity.bannerList.get(position).type);
                intent.putExtras(bundle);
                intent.setClass(this.activity, ProductDetailActivity.class);
                this.activity.startActivityForResult(intent, 999);
            } else if ("2".equals(this.activity.bannerList.get(position).type)) {
                intent.setClass(this.activity, ActivityNoticeDetailActivity.class);
                intent.putExtra("noticeId", this.activity.bannerList.get(position).itemId);
                intent.putExtra("type", this.activity.bannerList.get(position).type);
                this.activity.startActivityForResult(intent, 9999);
            } else if ("3".equals(this.activity.bannerList.get(position).type)) {
                if (IndexActivity.useNewApi) {
                    intent.setClass(this.activity, SecKillActivity2.class);
                } else {
                    intent.setClass(this.activity, SecKillActivity.class);
                }
                bundle.putBoolean("isSnapUpTime", false);
                bundle.putString("itemId", this.activity.bannerList.get(position).itemId);
                intent.putExtras(bundle);
                this.activity.startActivityForResult(intent, 9999);
            } else if ("4".equals(this.activity.bannerList.get(position).type)) {
                if (IndexActivity.useNewApi) {
                    intent.setClass(this.activity, SecKillActivity2.class);
                } else {
                    intent.setClass(this.activity, SecKillActivity.class);
                }
                bundle.putBoolean("isSnapUpTime", true);
                bundle.putString("itemId", this.activity.bannerList.get(position).itemId);
                intent.putExtras(bundle);
                this.activity.startActivityForResult(intent, 999);
            } else if ("5".equals(this.activity.bannerList.get(position).type)) {
                intent.setClass(this.activity, IndexListType.class);
                intent.putExtra("itemId", this.activity.bannerList.get(position).itemId);
                this.activity.startActivityForResult(intent, 999);
            } else if ("6".equals(this.activity.bannerList.get(position).type)) {
                intent.setClass(this.activity, ProductListBySearchActivity.class);
                bundle.putString("title", this.activity.bannerList.get(position).title);
                bundle.putString("type", this.activity.bannerList.get(position).type);
                bundle.putString("itemId", this.activity.bannerList.get(position).itemId);
                intent.putExtras(bundle);
                this.activity.startActivityForResult(intent, 999);
            }
        } else {
            // Fallback with no extras, so IndexListType gets no itemId here, unlike type "5".
            intent.setClass(this.activity, IndexListType.class);
            this.activity.startActivityForResult(intent, 999);
        }
    }
}
