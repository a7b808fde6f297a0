/*
 * Runs on the handler's thread the UI steps that the large-image page's background tasks request
 * by message code. Each handled code first cancels the progress dialog, then shows product info, a
 * dialog or a toast; codes not listed are ignored.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 商品大图片展示消息处理
 */
final class BigimgMessageHandler extends Handler {

	final ProductBigimgDisplayActivity activity;

	BigimgMessageHandler(ProductBigimgDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Messages that arrive after the activity is marked destroyed are dropped, so no dialog is
		// built on a dead window.
		if (activity.destroyed)
			return;
		switch (msg.what) {
		case 100:
			// 显示商品详情
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			activity.showProductInfo();
			break;
		case 101:
			// 提示返回信息，确定后关闭页面
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(activity.productOption.title);
			builder.setMessage(activity.productOption.des);
			builder.setPositiveButton("确定", new BigimgExitListener(this));
			builder.show();
			break;
		case 102:
			// 网络请求超时或者服务器异常，请稍后重试
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			// The builder is kept on the activity and reused, so repeated failures set the title,
			// message and button on the same builder.
			if (activity.alertBuilder == null) {
				activity.alertBuilder = new AlertDialog.Builder(activity);
			}
			activity.alertBuilder.setTitle(R.string.text_notice);
			activity.alertBuilder.setMessage(R.string.text_connect_exception);
			activity.alertBuilder.setPositiveButton("确定",
					new BigimgNoopListener(this));
			activity.alertBuilder.show();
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
			// 提示错误信息
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			// The message comes from the response that BigimgRemoveCollectTask stores in
			// productDetail before it sends 105.
			Toast.makeText(activity, activity.productDetail.message, Toast.LENGTH_SHORT)
					.show();
			break;
		case 107:
			// 需要提示商品已下架
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			new AlertDialog.Builder(activity).setTitle("信息提示")
					.setMessage("该商品已下架！")
					.setPositiveButton("确定", new BigimgOffShelfListener(this))
					.show();
			break;
		}
	}

}
