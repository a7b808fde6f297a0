package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

import com.britenix.android.yemaijiu.tools.ApiClient;

/**
 * Retry button: puts the picks, taken out when the submit failed, back and submits the card list again.
 */
final class CarRollListRefreshListener
  implements DialogInterface.OnClickListener
{
  final CarDeductionRollListActivity activity;

  CarRollListRefreshListener(CarDeductionRollListActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    ApiClient.presentCardList.addAll(this.activity.deductionAdapter.getSelectedItems());
    this.activity.submit();
  }
}
