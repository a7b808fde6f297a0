package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * Retry button: submits the current card again.
 */
final class CarRollRetryListener
  implements DialogInterface.OnClickListener
{
  final CarDeductionRollActivity activity;

  CarRollRetryListener(CarDeductionRollActivity paramCarDeductionRollActivity)
  {
    this.activity = paramCarDeductionRollActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.submitCard(this.activity.currentCard);
  }
}
