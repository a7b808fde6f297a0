/*
 * Submit button of the points-deduction dialog: the input text is trimmed and handed to
 * submitDeduction. No checking happens here, so empty or non-numeric text reaches submitDeduction
 * as typed.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * 积分抵扣对话框确认提交按钮点击监听器
 */
final class PointsDeductionSubmitListener implements
		DialogInterface.OnClickListener {

	final PointsDeductionActivity activity;

	PointsDeductionSubmitListener(PointsDeductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String message = activity.pointsInput.getText().toString().trim();
		activity.submitDeduction(message);
	}
}
