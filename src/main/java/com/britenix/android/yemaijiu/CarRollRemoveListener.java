package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

import com.britenix.android.yemaijiu.tools.ApiClient;

/**
 * Removes the current card from ApiClient.presentCardList. A null list or a card not in it leaves the
 * list unchanged.
 */
final class CarRollRemoveListener
  implements DialogInterface.OnClickListener
{
  final CarDeductionRollActivity activity;

  CarRollRemoveListener(CarDeductionRollActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    if ((ApiClient.presentCardList != null) && (ApiClient.presentCardList.contains(this.activity.currentCard)))
      ApiClient.presentCardList.remove(this.activity.currentCard);
  }
}
