package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * Retry button: submits the card list again.
 */
final class CarRollListRefreshListener
  implements DialogInterface.OnClickListener
{
  final CarDeductionRollListActivity activity;

  CarRollListRefreshListener(CarDeductionRollListActivity paramCarDeductionRollListActivity)
  {
    this.activity = paramCarDeductionRollListActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.submit();
  }
}
