/*
 * Result button shown after a card was bound: it hands the order's charge back under "chargeInfo"
 * with result code 510 and closes the car deduction roll screen.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;

final class CarRollResultListener
  implements DialogInterface.OnClickListener
{
  final CarDeductionRollActivity activity;

  CarRollResultListener(CarDeductionRollActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    Intent intent = this.activity.getIntent();
    intent.putExtra("chargeInfo", this.activity.order.charge);
    this.activity.setResult(510, intent);
    this.activity.finish();
  }
}
