/*
 * Handles the result messages of a card bind request on the car deduction roll screen. While the
 * screen is alive, it dismisses the progress dialog and then, depending on the message code, shows
 * an error prompt or the bind result.
 */
package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;

import com.britenix.android.yemaijiu.data.UsageStatus;

final class CarRollHandler extends Handler
{
  final CarDeductionRollActivity activity;

  CarRollHandler(CarDeductionRollActivity activity)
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
      // Codes 120, 130, 140 and unknown codes do nothing more. 131 falls through to showBindResult.
      switch (msg.what)
      {
      case 120:
      case 130:
      case 140:
      default:
        return;
      case 111:
        // Code 111 and code 121 both go to showBindError and differ only in their text: a fixed
        // timeout prompt, or the message stored in the order.
        CarDeductionRollActivity.showBindError(this.activity, "网络超时,是否重新加载?");
        return;
      case 121:
        CarDeductionRollActivity.showBindError(this.activity, this.activity.order.message);
        return;
      case 131:
      }
      CarDeductionRollActivity.showBindResult(this.activity);
      return;
    }
    // Once the activity is destroyed, a message instead builds a usage status from the current
    // card's itemId and passes it to removeBoundCard.
    UsageStatus usageResult = new UsageStatus();
    usageResult.usedValue = this.activity.currentCard.itemId;
    CarDeductionRollActivity.removeBoundCard(usageResult);
  }
}
