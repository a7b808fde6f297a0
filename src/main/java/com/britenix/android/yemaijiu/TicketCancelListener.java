/*
 * Cancel button of a ticket deduction dialog. Its empty handler leaves the coupon choice and the
 * lists untouched while the dialog closes.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class TicketCancelListener
  implements DialogInterface.OnClickListener
{
  final YesmywineTicketDeductionActivity activity;

  TicketCancelListener(YesmywineTicketDeductionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
