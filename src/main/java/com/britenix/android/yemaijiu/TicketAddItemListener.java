/*
 * Confirm button for adding a coupon: it fills in the value of the chosen code, appends the coupon
 * to appliedCoupons and fetches the deduction again.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

import com.britenix.android.yemaijiu.tools.ApiClient;

final class TicketAddItemListener
  implements DialogInterface.OnClickListener
{
  final YesmywineTicketDeductionActivity activity;

  TicketAddItemListener(YesmywineTicketDeductionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.selectedCoupon.second = YesmywineTicketDeductionActivity.findCouponValue(this.activity, this.activity.selectedCoupon.first);
    // The list is assigned rather than copied, so the add below also shows in
    // ApiClient.ymCouponList.
    ApiClient.ymCouponList = this.activity.appliedCoupons;
    this.activity.appliedCoupons.add(this.activity.selectedCoupon);
    this.activity.fetchDeductionCoupon();
  }
}
