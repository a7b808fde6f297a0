/*
 * Turns CategoriesNextLoadTask outcomes into UI for CategoriesNextActivity. Message 100 shows the
 * child list, 101 offers a retry, and 102 shows a message with a single button. Each case first
 * cancels any progress dialog, and nothing runs once the activity is destroyed.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.britenix.android.yemaijiu.adapter.CategoryAdapter;
import com.britenix.android.yemaijiu.data.CategoryItem;

import java.util.ArrayList;

final class CategoriesNextHandler extends Handler {
	
	final CategoriesNextActivity activity;

	CategoriesNextHandler(CategoriesNextActivity activity) {
		this.activity = activity;
	}
		
	@Override
	public final void handleMessage(final Message msg) {

		super.handleMessage(msg);

		if (!activity.destroyed) {
			switch (msg.what) {

			case 100:
				
				if (activity.progressDialog != null) {
					activity.progressDialog.cancel();
				}

				// A null or empty list becomes one fixed first row carrying the literal name,
				// followed by six null rows, seven entries in all.
				if (activity.categories == null || activity.categories.size() == 0) {
					activity.categories = new ArrayList<CategoryItem>();
					CategoryItem allItem = new CategoryItem();
					allItem.categoryName = "全部";
					activity.categories.add(allItem);
					
					for (int i = 0; i < 6; i++) {
						activity.categories.add(null);
					}
				}
				

				// The true flag is passed here, while the top-level screen passes false to the
				// same adapter.
				activity.categoryAdapter = new CategoryAdapter(activity,
						activity.categories, true, activity.listView);
				activity.listView.setAdapter(activity.categoryAdapter);


				break;
			case 101:
				
				if (activity.progressDialog != null) {
					
					activity.progressDialog.cancel();
				}
				
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.friendly_reminder);
				builder.setMessage(R.string.network_error_message);
				// Retry reloads the children of activity.parentId through
				// CategoriesNextRetryListener.
				builder.setPositiveButton(R.string.retry, new CategoriesNextRetryListener(this));
				builder.setNegativeButton(R.string.label_cancel, null);
				builder.show();

				break;
			case 102:
				
				if (activity.progressDialog != null) {
					
					activity.progressDialog.cancel();
				}
				
				AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
				builder1.setTitle(R.string.friendly_reminder);
				
				// categoryName holds the server message stored by the load task before it sends
				// 102. When that message is non-empty, the dialog shows the network error string;
				// otherwise it shows the literal fallback text.
				if (activity.categoryName != null && !"".equals(activity.categoryName)) {
					builder1.setMessage(R.string.network_error_message);
				}else {
					builder1.setMessage("获取数据失败！！！");
				}
				
				// The neutral listener's onClick does nothing, so this button only closes the
				// dialog.
				builder1.setNeutralButton("确定", new CategoriesNextNeutralListener(this));
				builder1.show();
				break;

			}
		}

	}

};
