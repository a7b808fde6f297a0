/*
 * Cancel button of the points-deduction dialog; the body is empty, so pressing it only closes the
 * dialog.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * 积分抵扣对话框取消按钮点击监听器
 */
final class PointsDeductionCancelListener implements
		DialogInterface.OnClickListener {

	final PointsDeductionActivity activity;

	PointsDeductionCancelListener(PointsDeductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
