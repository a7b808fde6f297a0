/*
 * Clear button of the points-deduction dialog: it sets the static ApiClient.scoreDiscount to an
 * empty string, and any later reader of that field sees that value.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

import com.britenix.android.yemaijiu.tools.ApiClient;

/**
 * 积分抵扣对话框清除按钮点击监听器
 */
final class PointsDeductionClearListener implements
		DialogInterface.OnClickListener {

	final PointsDeductionActivity activity;

	PointsDeductionClearListener(PointsDeductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 清空抵扣积分
		ApiClient.scoreDiscount = "";
	}
}
