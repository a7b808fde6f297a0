/*
 * Result button shown after a balance deduction: it returns the order's charge to the caller under
 * the "chargeInfo" extra, with result code 506, and closes the screen.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;

final class BalanceResultListener
  implements DialogInterface.OnClickListener
{
  final BalanceDeductionActivity activity;

  BalanceResultListener(BalanceDeductionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    Intent intent = this.activity.getIntent();
    intent.putExtra("chargeInfo", this.activity.order.charge);
    this.activity.setResult(506, intent);
    this.activity.finish();
  }
}
