/*
 * Item click in the coupon chooser: it stores the code part of the clicked label, the text before
 * "  ￥", as selectedCoupon.first; for example, "A1  ￥20" gives "A1".
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class TicketItemSelectListener
  implements DialogInterface.OnClickListener
{
  final YesmywineTicketDeductionActivity activity;

  TicketItemSelectListener(YesmywineTicketDeductionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.selectedCoupon.first = this.activity.couponLabels[which].split("  ￥")[0];
  }
}
