/*
 * Confirm button of the balance deduction dialog: it shows progress, stores the card number and
 * password in ApiClient.balanceDiscount as "card|password", takes a fresh CheckoutResponse and
 * submits the order through ApiClient.writeOrder with the activity's handler.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

import com.britenix.android.yemaijiu.data.CheckoutResponse;
import com.britenix.android.yemaijiu.tools.ApiClient;

final class BalanceConfirmListener
  implements DialogInterface.OnClickListener
{
  final BalanceDeductionActivity activity;

  BalanceConfirmListener(BalanceDeductionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.showProgress();
    // The key is set before writeOrder is called.
    ApiClient.balanceDiscount = this.activity.cardNumber + "|" + this.activity.password;
    // The activity keeps this response so that the handler can read its message and the result
    // button can read its charge.
    this.activity.order = CheckoutResponse.getInstance();
    ApiClient.getInstance().writeOrder(this.activity, this.activity.handler, this.activity.order);
  }
}
