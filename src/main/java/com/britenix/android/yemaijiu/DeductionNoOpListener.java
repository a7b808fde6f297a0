/*
 * Confirm button of the ticket deduction handler's no-network alert. Clicking it does nothing
 * beyond the alert dialog's own closing.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class DeductionNoOpListener
  implements DialogInterface.OnClickListener
{
  final TicketDeductionHandler handler;

  DeductionNoOpListener(TicketDeductionHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
