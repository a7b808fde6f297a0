/*
 * Applies FavoriteRemoveTask outcomes to FavoriteActivity, cancelling any progress dialog first
 * for every message. Message 116 refreshes the list and, once it is empty, hides the edit button
 * and shows the empty view. Messages 112 and 117 show message dialogs.
 */
package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class FavoriteHandler extends Handler {
	
	final FavoriteActivity activity;
	
	FavoriteHandler(FavoriteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(final Message msg) {

		if (!activity.destroyed) {
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}

			switch (msg.what) {

			case 112:
				activity.showMessage("警告", "获取数据超时!!!");
				break;

			case 116:

				// The check runs after the task has already removed the item, so it sees the new
				// size.
				if (activity.favorites.size() <= 0) {
					activity.editButton.setVisibility(View.GONE);

					activity.emptyView.setVisibility(View.VISIBLE);
				}

				activity.favoriteAdapter.notifyDataSetChanged();

				break;
			case 117:
				activity.showMessage("温馨提示", "请求失败!");

				break;
			}
		}
	}
}
