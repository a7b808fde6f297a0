package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Returns the order's charge info with result code 510 and closes the activity.
 */
final class CarRollResultListener
  implements DialogInterface.OnClickListener
{
  final CarDeductionRollActivity activity;

  CarRollResultListener(CarDeductionRollActivity paramCarDeductionRollActivity)
  {
    this.activity = paramCarDeductionRollActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = this.activity.getIntent();
    localIntent.putExtra("chargeInfo", this.activity.order.charge);
    this.activity.setResult(510, localIntent);
    this.activity.finish();
  }
}
