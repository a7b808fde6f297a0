/*
 * Dialog button for the base activity's dialogs that only dismisses the dialog it was clicked in
 * and leaves the activity as it is.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class BaseDismissListener
  implements DialogInterface.OnClickListener
{
  final YeMaiJiuBaseActivity activity;

  BaseDismissListener(YeMaiJiuBaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
