/*
 * Main-thread handler that turns message codes from the detail screen's background loaders and
 * timer into UI changes. Each handled code first cancels the progress dialog, and nothing runs
 * once the activity is marked destroyed. Codes 100 and 101 follow a product detail load and 102
 * follows a network failure. Codes 104 and 105 follow a favorite request, 1111 follows an image
 * fetch, and 989 comes with each countdown tick, which restyles the banners and both buy buttons.
 */
package com.britenix.android.yemaijiu;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class DetailHandler extends Handler {

	final SecKillProductDetailActivity activity;

	DetailHandler(SecKillProductDetailActivity secKillProductDetailActivity) {
		activity = secKillProductDetailActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Background threads and the refresh timer can still post messages after teardown, and
		// touching the views is then skipped.
		if (activity.destroyed) {
			return;
		}
		switch (msg.what) {
		case 100:
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}

			// The detail has loaded: it is shown first, then sharing is set up from the same
			// productDetail.
			SecKillProductDetailActivity.showProductDetail(activity);
			SecKillProductDetailActivity.shareProduct(activity);
			break;

		case 101:
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			} // 商品详情取得失败
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
			// The failed response's own result and message fields become the alert's title and
			// text.
			alertBuilder.setTitle(activity.productDetail.result);
			alertBuilder.setMessage(activity.productDetail.message);
			alertBuilder
					.setPositiveButton("确定", new DetailDismissListener2(this));
			alertBuilder.show();
			break;

		// Network failure from either PromotionLoader or FavoriteAddTask. The builder is reused
		// across failures, and what Retry does depends on the state the sender set.
		case 102:
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			if (activity.confirmAlertBuilder == null) {
				activity.confirmAlertBuilder = new AlertDialog.Builder(activity);
			}
			activity.confirmAlertBuilder.setTitle(R.string.tips);
			activity.confirmAlertBuilder
					.setMessage(R.string.network_connection_error);
			activity.confirmAlertBuilder.setPositiveButton(R.string.retry,
					new LoginRetryListener(this));
			activity.confirmAlertBuilder.setNegativeButton(R.string.cancel,
					null);
			activity.confirmAlertBuilder.show();
			break;
		case 104:
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			Toast.makeText(activity, "成功添加到收藏夹中！", Toast.LENGTH_SHORT).show();
			break;
		case 105:
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			Toast.makeText(activity, activity.productHelper.message,
					Toast.LENGTH_SHORT).show();
			break;
		case 1111: // 显示图片
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			try {
				// ProductImageLoader fills imageBytes before sending 1111; a null array throws
				// inside the try and is only logged, leaving the image as it was.
				Bitmap image = BitmapFactory.decodeByteArray(
						activity.imageBytes, 0, activity.imageBytes.length);
				activity.productImageView.setImageBitmap(image);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 989:
			if (activity.progressDialog != null) {
				activity.progressDialog.cancel();
			}
			// computeCountdown returns a phase flag in slot 0 (1 running, 0 not started, anything
			// else ended) and hours, minutes and seconds in slots 1 to 3. Its inputs are the
			// formatted start and end times and the static timeOffset.
			int[] countdownTime = activity.computeCountdown(
					activity.formatTimestamp(activity.startTime),
					activity.formatTimestamp(activity.endTime),
					SecKillProductDetailActivity.timeOffset);
			if (countdownTime[0] == 1) {
				activity.bottomBannerView.setText(new StringBuilder(String
						.valueOf(countdownTime[1])).append("小时")
						.append(countdownTime[2]).append("分")
						.append(countdownTime[3]).append("秒").toString());
				if (activity.isSnapUp) {
					activity.topBannerView.setText("抢购结束还剩：");
				} else {
					activity.topBannerView.setText("秒杀结束还剩：");
				}
				activity.bottomBannerView.setVisibility(View.VISIBLE);
				activity.snapUpButton
						.setBackgroundResource(R.anim.bigbutton);
				activity.secKillButton
						.setBackgroundResource(R.anim.bigbutton);
				// While the sale is running, a stock of zero or less gives both buttons the
				// sold-out text and background; a non-numeric stock makes parseInt throw.
				if (activity.productDetail != null
						&& activity.productDetail.getDetail() != null
						&& activity.productDetail.getDetail().stock != null
						&& Integer
								.parseInt(activity.productDetail.getDetail().stock) <= 0) {
					activity.snapUpButton
							.setTextColor(0xff545454);
					activity.snapUpButton
							.setText("已卖光");
					activity.snapUpButton
							.setBackgroundResource(R.drawable.back_button);

					activity.secKillButton
							.setTextColor(0xff545454);
					activity.secKillButton
							.setText("已卖光");
					activity.secKillButton
							.setBackgroundResource(R.drawable.back_button);
				}
			} else if (countdownTime[0] == 0) {
				activity.bottomBannerView.setText(new StringBuilder(String
						.valueOf(countdownTime[1])).append("小时")
						.append(countdownTime[2]).append("分")
						.append(countdownTime[3]).append("秒").toString());
				if (activity.isSnapUp) {
					activity.topBannerView.setText("抢购开始还剩：");
				} else {
					activity.topBannerView.setText("秒杀开始还剩：");
				}
				// Before the start, both buttons are greyed and show the coming-soon text,
				// whatever the stock.
				activity.snapUpButton
						.setTextColor(0xff545454);
				activity.snapUpButton
						.setText("即将开始");
				activity.snapUpButton
						.setBackgroundResource(R.drawable.back_button);

				activity.secKillButton
						.setTextColor(0xff545454);
				activity.secKillButton
						.setText("即将开始");
				activity.secKillButton
						.setBackgroundResource(R.drawable.back_button);
				// statusCode 2 hides the bottom banner, only while the sale has not started.
				if (activity.statusCode == 2) {
					activity.bottomBannerView.setVisibility(View.GONE);
				} else {
					activity.bottomBannerView.setVisibility(View.VISIBLE);
				}
			} else {
				// Once ended, the buttons keep their last background and only their text and
				// colour change; the bottom banner's visibility is left as it was.
				activity.snapUpButton
						.setTextColor(0xff545454);
				activity.snapUpButton
						.setText("已结束");

				activity.secKillButton
						.setTextColor(0xff545454);
				activity.secKillButton
						.setText("已结束");
				if (activity.isSnapUp) {
					activity.topBannerView.setText("抢购已结束：");
					activity.bottomBannerView.setText("本场抢购结束");
				} else {
					activity.topBannerView.setText("秒杀已结束：");
					activity.bottomBannerView.setText("本场秒杀结束");
				}
			}
			break;
		}
	}
}
