/*
 * Drives the index screen from UI-thread messages, and drops any message that arrives after the
 * activity is destroyed. Most codes first cancel the loading dialog. They then refetch the index,
 * refresh the galleries, advance the banner slideshow, or show an error, retry or exit dialog.
 * Several cases read activity state such as bannerList and galleryAdapter, which must already be
 * set.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.britenix.android.yemaijiu.others.ImageGalleryAdapter;
import com.britenix.android.yemaijiu.tools.ActivityManagerTool;
import com.britenix.android.yemaijiu.tools.ApiClient;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

final class IndexHandler extends Handler {
	final IndexActivity activity;

	IndexHandler(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message mmsg) {
		if (activity.destroyed)
			return;
		switch (mmsg.what) {
		case 100:
			// For 100 the loading dialog stays up while loadState is "11".
			if (!"11".equals(IndexActivity.loadState) && activity.loadingDialog != null)
				activity.loadingDialog.cancel();
			break;
		case 101:
			if (activity.loadingDialog != null)
				activity.loadingDialog.cancel();
			// 101, 111 and 113 all end in fetchRemoteIndex.
			activity.fetchRemoteIndex();
			break;
		case 104:
			if (activity.loadingDialog != null)
				activity.loadingDialog.cancel();
			activity.startNoticeTicker();
			// showMode 1 uses showBannerGallery and refreshListAdapter. Otherwise the top
			// gallery is rebuilt only when banners exist, and it restarts at position 0.
			if (ApiClient.showMode == 1) {
				activity.showBannerGallery();
				activity.refreshListAdapter();
			} else {
				// A null or empty bannerList leaves the current top gallery as it is.
				if (activity.bannerList != null
						&& activity.bannerList.size() > 0) {
					activity.galleryAdapter = new ImageGalleryAdapter(activity,
							activity.bannerList, activity.di, true);
					activity.topGallery.setAdapter(activity.galleryAdapter);
					activity.topGallery.setAnimationDuration(230);
					activity.topGallery.setSelection(0);
					activity.galleryPosition = 0;
				}
			}

			// postInvalidate asks the root view to redraw after the adapters change.
			activity.rootView.postInvalidate();
			break;
		case 105:
			if (activity.loadingDialog != null)
				activity.loadingDialog.cancel();
			// the last argument tells the dialog whether the network was reachable
			if (NetworkUtils.isNetworkAvailable(activity)) {
				activity.showConnectionErrorDialog(
						activity.getString(R.string.error),
						activity.getString(R.string.error_load_data), 0);
			} else {
				activity.showConnectionErrorDialog(
						activity.getString(R.string.error),
						activity.getString(R.string.nonetwork), 1);
			}
			break;
		case 106:
			if (activity.loadingDialog != null)
				activity.loadingDialog.cancel();
			// 106 uses showErrorDialog with a fixed request-failed text and does no network check.
			activity.showErrorDialog(activity.getString(R.string.error),
					activity.getString(R.string.error_request_failed));
			break;
		case 107:
			if (activity.loadingDialog != null)
				activity.loadingDialog.cancel();
			// Retry calls fetchRemoteIndex through IndexRetryListener, and cancel only closes the
			// dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.error);
			builder.setMessage(R.string.error_load_data);
			builder.setPositiveButton(R.string.retry, new IndexRetryListener(
					this));
			builder.setNegativeButton(R.string.cancel, null);
			builder.show();
			break;
		case 108:
			if (activity.loadingDialog != null)
				activity.loadingDialog.cancel();
			// 108 reports a successful logout with no message body.
			activity.showErrorDialog("注销成功", null);
			break;
		case 109:
			// 109 and 110 both refresh the gallery adapter, which must already exist. They differ
			// only in whether the dialog is cancelled before or after.
			activity.galleryAdapter.notifyDataSetChanged();
			if (activity.loadingDialog != null)
				activity.loadingDialog.cancel();
			break;
		case 110:
			if (activity.loadingDialog != null)
				activity.loadingDialog.cancel();
			activity.galleryAdapter.notifyDataSetChanged();
			break;
		case 111:
			if (activity.loadingDialog != null)
				activity.loadingDialog.cancel();
			activity.fetchRemoteIndex();
			break;
		case 112:
			if (activity.loadingDialog != null)
				activity.loadingDialog.cancel();
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setTitle(activity.getString(R.string.error));
			dialog.setMessage("服务返回数据为空");
			dialog.setPositiveButton("确定", new IndexEmptyDataListener(this));
			dialog.show();
			break;
		case 113:
			if (activity.loadingDialog != null)
				activity.loadingDialog.cancel();
			activity.fetchRemoteIndex();
			break;
		case 114:
			if (activity.loadingDialog != null)
				activity.loadingDialog.cancel();
			// Advances both galleries one step or wraps to 0. With 3 banners, galleryPosition 1
			// gives 2 <= 2 and selects 2, while galleryPosition 2 gives 3 <= 2, which is false, so
			// both wrap. On a wrap the dots are redrawn at once; on an advance,
			// IndexImageSwitchTask redraws them from galleryPosition after 200 ms.
			if (activity.galleryPosition + 1 <= activity.bannerList.size() - 1) {
				activity.bannerGallery.setSelection(activity.galleryPosition + 1);
				activity.topGallery.setSelection(activity.galleryPosition + 1);
				new Thread(new IndexImageSwitchTask(this)).start();
			} else {
				activity.bannerGallery.setSelection(0);
				activity.topGallery.setSelection(0);
				activity.dotIndicator.setImageBitmap(activity
						.createDotsBitmap(activity.bannerList.size(), 0));
				activity.shopcartIcon.setImageBitmap(activity
						.createDotsBitmap(activity.bannerList.size(), 0));
			}
			break;
		case 115:
			// Asks whether to keep running this build. 否 finishes the activity through
			// IndexExitListener, and 是 loads the index data through IndexUpdateListener.
			AlertDialog.Builder testDialog = new AlertDialog.Builder(activity);
			testDialog.setTitle("提示");
			testDialog.setMessage("此版本为测试版本，你要继续运行吗?");
			testDialog.setPositiveButton("否", new IndexExitListener(this));
			testDialog.setNegativeButton("是", new IndexUpdateListener(this));
			testDialog.show();
			break;
		case 1111:
			if (activity.loadingDialog != null)
				activity.loadingDialog.cancel();
			// 1111 exits the whole app through ActivityManagerTool rather than finishing one
			// screen.
			ActivityManagerTool.getInstance().exitApp();
			break;
		}
	}
};
