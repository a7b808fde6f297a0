package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * Retry button: submits the card list again.
 */
final class CarRollListRefreshListener
  implements DialogInterface.OnClickListener
{
  final CarDeductionRollListActivity activity;

  CarRollListRefreshListener(CarDeductionRollListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.submit();
  }
}
