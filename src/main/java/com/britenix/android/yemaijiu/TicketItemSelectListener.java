package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * Stores the picked label's text before "  ￥" as the selected coupon, e.g. "X  ￥20" gives "X".
 */
final class TicketItemSelectListener
  implements DialogInterface.OnClickListener
{
  final YesmywineTicketDeductionActivity activity;

  TicketItemSelectListener(YesmywineTicketDeductionActivity paramYesmywineTicketDeductionActivity)
  {
    this.activity = paramYesmywineTicketDeductionActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.selectedCoupon.first = this.activity.couponLabels[paramInt].split("  ￥")[0];
  }
}
