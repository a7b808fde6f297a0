/*
 * Turns the outcome of the top-level category load into UI for CategoriesActivity on the handler's
 * thread. Message 100 builds a CategoryAdapter over activity.categories and closes the progress
 * dialog. Message 101 closes it and shows an error dialog with retry and cancel. Once the activity
 * is marked destroyed, no message does anything.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.britenix.android.yemaijiu.adapter.CategoryAdapter;
import com.britenix.android.yemaijiu.data.CategoryItem;

import java.util.ArrayList;

final class CategoriesHandler extends Handler {
	
	final CategoriesActivity activity;

	CategoriesHandler(CategoriesActivity activity) {
		this.activity = activity;
	}


	@Override
	public final void handleMessage(final Message msg) {
		
		super.handleMessage(msg);

		if (!activity.destroyed) {
			
			switch (msg.what) {

			case 100:

				// A null or empty list is replaced by six null entries, so the adapter gets six
				// rows instead of none.
				if (activity.categories == null || activity.categories.size() == 0) {
					activity.categories = new ArrayList<CategoryItem>();
					
					for (int i = 0; i < 6; i++) {
						activity.categories.add(null);
					}
				}
				
				activity.categoryAdapter = new CategoryAdapter(activity, activity.categories, false, activity.listView);
				activity.listView.setAdapter(activity.categoryAdapter);
				if (activity.progressDialog != null) {
					
					activity.progressDialog.cancel();
				}
				break;
			case 101:
				
				if (activity.progressDialog != null) {
					
					activity.progressDialog.cancel();
				}
				
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle(R.string.friendly_reminder);
				builder.setMessage(R.string.network_error_message);
				// Retry goes through CategoriesRetryListener; cancel has no listener and only
				// closes the dialog.
				builder.setPositiveButton(R.string.retry, new CategoriesRetryListener(this));
				builder.setNegativeButton(R.string.label_cancel, null);
				builder.show();
				
				break;

			}

		}

	}

}
