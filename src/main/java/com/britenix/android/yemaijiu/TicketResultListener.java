/*
 * Confirm button of the deduction summary: it publishes appliedCoupons as ApiClient.ymCouponList
 * and sets result code 511 on the launching intent, with the session's charge stored as
 * "chargeInfo".
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.content.Intent;

import com.britenix.android.yemaijiu.tools.ApiClient;

final class TicketResultListener
  implements DialogInterface.OnClickListener
{
  final TicketDeductionHandler handler;

  TicketResultListener(TicketDeductionHandler handler)
  {
    this.handler = handler;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    ApiClient.ymCouponList = this.handler.activity.appliedCoupons;
    Intent intent = this.handler.activity.getIntent();
    intent.putExtra("chargeInfo", this.handler.activity.userSession.charge);
    this.handler.activity.setResult(511, intent);
  }
}
