/*
 * Confirming the dialog returns to the caller. The activity's own launch intent is reused: it gets
 * deductionRequest.charge under chargeInfo and is set as the result with code 506 before finish
 * closes the activity.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;

final class PointsDeductionConfirmListener implements DialogInterface.OnClickListener {
    final PointsDeductionActivity activity;

    PointsDeductionConfirmListener(PointsDeductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = this.activity.getIntent();
        intent.putExtra("chargeInfo", this.activity.deductionRequest.charge);
        this.activity.setResult(506, intent);
        this.activity.finish();
    }
}
