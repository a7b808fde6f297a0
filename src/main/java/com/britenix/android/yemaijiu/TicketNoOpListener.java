package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * Button with no action; clicking changes no coupon state.
 */
final class TicketNoOpListener
  implements DialogInterface.OnClickListener
{
  final YesmywineTicketDeductionActivity activity;

  TicketNoOpListener(YesmywineTicketDeductionActivity paramYesmywineTicketDeductionActivity)
  {
    this.activity = paramYesmywineTicketDeductionActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
