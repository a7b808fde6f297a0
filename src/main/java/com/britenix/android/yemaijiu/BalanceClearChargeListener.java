package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

import com.britenix.android.yemaijiu.tools.ApiClient;

/**
 * Resets ApiClient.balanceDiscount to empty, dropping the stored card number and password.
 */
final class BalanceClearChargeListener
  implements DialogInterface.OnClickListener
{
  final BalanceDeductionActivity activity;

  BalanceClearChargeListener(BalanceDeductionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    ApiClient.balanceDiscount = "";
  }
}
