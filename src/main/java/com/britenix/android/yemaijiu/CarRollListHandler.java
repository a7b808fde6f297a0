/*
 * Handles the reply to submitting the selected card list on the car deduction roll list screen.
 * While the screen is alive, it dismisses the progress dialog. Code 111 shows a timeout text and
 * code 121 shows the message in rollData, both through removeSelectedAndShowMessage, and code 131
 * shows the submit result. After the screen is destroyed, it releases the selected cards instead.
 */
package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;

import com.britenix.android.yemaijiu.data.PresentCard;
import com.britenix.android.yemaijiu.data.UsageStatus;

import java.util.ArrayList;

final class CarRollListHandler extends Handler
{
  final CarDeductionRollListActivity activity;

  CarRollListHandler(CarDeductionRollListActivity activity)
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
      // Unknown codes do nothing more. 131 falls through to showSubmitResult.
      switch (msg.what)
      {
      default:
        return;
      // Both error codes use the same helper, so the selected cards are handled the same way and
      // only the shown text differs.
      case 111:
        CarDeductionRollListActivity.removeSelectedAndShowMessage(this.activity, "网络超时，是否重新加载?");
        return;
      case 121:
        CarDeductionRollListActivity.removeSelectedAndShowMessage(this.activity, this.activity.rollData.message);
        return;
      case 131:
      }
      CarDeductionRollListActivity.showSubmitResult(this.activity);
      return;
    }
    // Once the activity is destroyed, a message releases every card selected in the adapter, one
    // removeResult per itemId.
    for (PresentCard card : (ArrayList<PresentCard>)this.activity.deductionAdapter.getSelectedItems())
    {
      UsageStatus usageResult = new UsageStatus();
      usageResult.usedValue = card.itemId;
      CarDeductionRollListActivity.removeResult(usageResult);
    }
  }
}
