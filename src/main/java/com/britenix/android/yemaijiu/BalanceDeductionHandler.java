package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;

import com.britenix.android.yemaijiu.tools.ApiClient;

/**
 * Handles balance order results. Every message first closes any progress dialog.
 */
final class BalanceDeductionHandler extends Handler
{
  final BalanceDeductionActivity activity;

  BalanceDeductionHandler(BalanceDeductionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    if (!this.activity.destroyed)
    {
      if (this.activity.progressDialog != null)
        this.activity.progressDialog.dismiss();
      // Codes 120, 130, 140 and unknown codes only close the progress dialog. 131 falls through to
      // showDeductionResult.
      switch (msg.what)
      {
      case 120:
      case 130:
      case 140:
      default:
        return;
      case 111:
        BalanceDeductionActivity.showRetryDialog(this.activity, "网络超时,是否重新加载?");
        return;
      case 121:
        BalanceDeductionActivity.showRetryDialog(this.activity, this.activity.order.message);
        return;
      case 131:
      }
      BalanceDeductionActivity.showDeductionResult(this.activity);
      return;
    }
    // Once the activity is destroyed, a message only sets balanceDiscount back to "card|password".
    ApiClient.balanceDiscount = this.activity.cardNumber + "|" + this.activity.password;
  }
}
