/*
 * Handles the result codes for the product list and cancels the progress dialog in every case.
 * Code 100 appends the fetched page and advances paging, 101 and 102 show timeout and no-network
 * alerts, and 103 offers a retry dialog. Page state (pageNumber, pageCount, hasMore) lives on the
 * activity and is shared with IndexScrollListener, which starts the next load.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import com.britenix.android.yemaijiu.adapter.ProductAdapter;
import com.britenix.android.yemaijiu.data.ProductItem2;

final class IndexHandler2 extends Handler {
	
	private IndexListType activity;
	
	IndexHandler2(IndexListType activity) {
        this.activity = activity;
    }
	
	@Override
	public final void handleMessage(Message msg) {
		if(activity.isDestroyed){
			return;
		}
		 switch (msg.what) {
		    case 100:
		    	if (activity.progressDialog != null) {
					activity.progressDialog.cancel();
				}

				// Copies the page just fetched into itemList. The next search replaces extraItems,
				// so itemList is the running total that the adapter shows.
				for (int i = 0; i < activity.extraItems.size(); i++) {
					activity.itemList.add((ProductItem2) activity.extraItems.get(i));

				}

				// With no items at all, the list is hidden and the loading_text view is shown in
				// its place.
				if (activity.itemList.size() == 0) {
					activity.goodsList.setVisibility(View.GONE);
					TextView message = (TextView) activity
							.findViewById(R.id.loading_text);
					message.setVisibility(View.VISIBLE);
				}

				// The first page builds the adapter. The footer is added before setAdapter unless
				// pageCount is 1, so a single-page result never shows it.
				if (activity.pageNumber == 1) {
					activity.adapter = new ProductAdapter(activity,
							activity.itemList, activity.goodsList);

					if (activity.pageCount != 1) {
						activity.goodsList.addFooterView(activity.footerView);
					}

					activity.goodsList.setAdapter(activity.adapter);

				} else {
					// Later pages reuse the adapter. hasMore is set back to true so the scroll
					// listener may request again, and once pageNumber reaches pageCount the footer
					// is removed and the adapter is set again.
					if (activity.adapter == null) {
						return;
					}

					activity.adapter.notifyDataSetChanged();
					activity.hasMore = true;

					if (activity.pageNumber >= activity.pageCount) {
						activity.goodsList.removeFooterView(activity.footerView);
						activity.goodsList.setAdapter(activity.adapter);
					}
				}

				// pageNumber advances only while it is within pageCount. For example, with
				// pageCount 3 it goes from 3 to 4, after which the scroll listener stops loading.
				if (activity.pageNumber <= activity.pageCount) {
					activity.pageNumber += 1;
				}

				activity.updateLoadState();
		        break;
		    case 101:
		    	if (activity.progressDialog != null) {
					activity.progressDialog.cancel();
				}

				IndexListType.showAlert(activity,
						activity.getString(R.string.errorTitle),
						activity.getString(R.string.timeout));
		        break;
		    case 102:
		    	if (activity.progressDialog != null) {
					activity.progressDialog.cancel();
				}

				IndexListType.showSharedAlert(activity,
						activity.getString(R.string.errorTitle),
						activity.getString(R.string.nonetwork));
		        break;
		    case 103:
		    	if (activity.progressDialog != null) {
					activity.progressDialog.cancel();
				}

				final AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setTitle(R.string.errorTitle);
				builder.setMessage(R.string.errorContent);
				builder.setPositiveButton("确定", new IndexRetryListener2(this));
				builder.setNegativeButton(
						R.string.know, null);
				builder.show();
		        break;
		}
	}

}
