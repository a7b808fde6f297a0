/*
 * Dialog button of the ticket deduction screen with an empty handler, so clicking it only closes
 * the dialog.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class TicketNoOpListener
  implements DialogInterface.OnClickListener
{
  final YesmywineTicketDeductionActivity activity;

  TicketNoOpListener(YesmywineTicketDeductionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
