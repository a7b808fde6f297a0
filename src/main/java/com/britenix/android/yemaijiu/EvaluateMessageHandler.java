/*
 * Turns message codes from the review submission into UI steps on the handler's thread, and each
 * case cancels the progress dialog first. Nothing runs once the activity is marked destroyed, and
 * codes not listed are ignored.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 提交评论消息处理器
 */
final class EvaluateMessageHandler extends Handler {

	final ProductEvaluate activity;

	EvaluateMessageHandler(ProductEvaluate activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.destroyed)
			return;
		switch (msg.what) {
		case 100:
			// 成功提交评论,提示 message
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			Toast.makeText(activity, "评论提交成功！", Toast.LENGTH_SHORT).show();
			// Result 1 tells the calling screen that a review was posted before this page closes.
			activity.setResult(1);
			activity.finish();
			break;
		case 101:
			// 评论信息提示
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.text_notice);
			// Shows the server message; confirming it closes the page.
			builder.setMessage(activity.product.message);
			builder.setPositiveButton("确定", new EvaluateExitListener(this));
			builder.show();
			break;
		case 102:
			// 网络请求超时或者服务器异常，请稍后重试
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			// A new builder is made for each failure. Its retry button goes to
			// EvaluateRetryListener, which resubmits only when uploadState is 1.
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
					activity);
			dialogBuilder.setTitle(R.string.text_notice);
			dialogBuilder.setMessage(R.string.text_connect_exception2);
			dialogBuilder.setPositiveButton(R.string.text_retry,
					new EvaluateRetryListener(this));
			dialogBuilder.setNegativeButton(R.string.text_cancel, null);
			dialogBuilder.show();
			break;
		case 104:
			// Code 104 only closes the progress dialog and shows nothing.
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			break;
		case 107:
			//未购买该商品不能添加评论
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			Toast.makeText(activity,
					"添加评论失败，您未购买过当前商品！",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
