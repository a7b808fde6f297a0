package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Returns the order's charge info with result code 506 and closes the activity.
 */
final class BalanceResultListener
  implements DialogInterface.OnClickListener
{
  final BalanceDeductionActivity activity;

  BalanceResultListener(BalanceDeductionActivity paramBalanceDeductionActivity)
  {
    this.activity = paramBalanceDeductionActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = this.activity.getIntent();
    localIntent.putExtra("chargeInfo", this.activity.order.charge);
    this.activity.setResult(506, localIntent);
    this.activity.finish();
  }
}
