/*
 * Result button shown after the card list was submitted: it puts rollData's charge into the
 * launching intent as "chargeInfo", sets result code 502 and finishes the list screen.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;

final class CarRollListResultListener
  implements DialogInterface.OnClickListener
{
  final CarDeductionRollListActivity activity;

  CarRollListResultListener(CarDeductionRollListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    Intent intent = this.activity.getIntent();
    intent.putExtra("chargeInfo", this.activity.rollData.charge);
    this.activity.setResult(502, intent);
    this.activity.finish();
  }
}
