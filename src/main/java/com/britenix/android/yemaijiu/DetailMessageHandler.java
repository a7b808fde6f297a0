/*
 * Carries out on the handler's thread the UI steps that DetailLoadTask, DetailImageLoadTask and
 * DetailRemoveCollectTask ask for by message code. Most codes cancel the progress dialog before
 * acting; 1111 does so only when decoding fails. Codes not listed are ignored, and nothing runs
 * once the activity is marked destroyed.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 商品详情消息处理器
 */
final class DetailMessageHandler extends Handler {

	final ProductDetailActivity activity;

	DetailMessageHandler(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.destroyed)
			return;
		switch (msg.what) {
		case 100:
			// 绑定商品详情
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			// Binds the product, then calls saveBrowseRecord; both run only after a successful
			// load.
			ProductDetailActivity.showProductInfo(activity);
			ProductDetailActivity.saveBrowseRecord(activity);
			break;
		case 101:
			// 提示返回信息，确定后关闭页面
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.promotionInfo.result);
			builder.setMessage(activity.promotionInfo.message);
			builder.setPositiveButton("确定", new DetailExitListener(this));
			builder.show();
			break;
		case 102:
			// 网络请求超时或者服务器异常，请稍后重试
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			// The builder lives on the activity and is reused. Its retry button leads to
			// DetailRetryListener, which checks the activity's count to decide whether to reload.
			if (activity.dialogBuilder == null) {
				activity.dialogBuilder = new AlertDialog.Builder(activity);
			}
			activity.dialogBuilder.setTitle(R.string.text_notice);
			activity.dialogBuilder.setMessage(R.string.text_connect_exception2);
			activity.dialogBuilder.setPositiveButton(R.string.text_retry,
					new DetailRetryListener(this));
			activity.dialogBuilder.setNegativeButton(R.string.text_cancel, null);
			activity.dialogBuilder.show();
			break;
		case 104:
			// 成功添加到收藏夹中,提示 message
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			Toast.makeText(activity, "成功添加到收藏夹中！", Toast.LENGTH_SHORT)
					.show();
			break;
		case 105:
			// 有返回信息时提示 message
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			// A toast appears only for a non-empty message.
			if (!"".equals(activity.stockInfo.message)
					&& activity.stockInfo.message != null) {
				Toast.makeText(activity, activity.stockInfo.message,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 107:
			// 需要提示商品已下架
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			new AlertDialog.Builder(activity).setTitle("信息提示")
					.setMessage("该商品已下架！")
					.setPositiveButton("确定", new DetailOffShelfListener(this))
					.show();
			break;
		case 1111:
			try {
				// Decoding failures, a null imageBytes among them, are caught; then only the
				// progress dialog is cancelled and the image stays as it was.
				activity.bigImageView.setImageBitmap(BitmapFactory
						.decodeByteArray(activity.imageBytes, 0,
								activity.imageBytes.length));
			} catch (Exception e) {
				if (activity.progressDialog != null) {
					activity.progressDialog.cancel();
				}
			}
			break;
		}
	}
}
