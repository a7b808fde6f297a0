/*
 * Retry button of the car roll screen's dialog: it calls submitCard again with the card held in
 * currentCard, unchanged.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class CarRollRetryListener
  implements DialogInterface.OnClickListener
{
  final CarDeductionRollActivity activity;

  CarRollRetryListener(CarDeductionRollActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.submitCard(this.activity.currentCard);
  }
}
