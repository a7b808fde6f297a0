package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Returns the roll data's charge info with result code 502 and closes the activity.
 */
final class CarRollListResultListener
  implements DialogInterface.OnClickListener
{
  final CarDeductionRollListActivity activity;

  CarRollListResultListener(CarDeductionRollListActivity paramCarDeductionRollListActivity)
  {
    this.activity = paramCarDeductionRollListActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = this.activity.getIntent();
    localIntent.putExtra("chargeInfo", this.activity.rollData.charge);
    this.activity.setResult(502, localIntent);
    this.activity.finish();
  }
}
