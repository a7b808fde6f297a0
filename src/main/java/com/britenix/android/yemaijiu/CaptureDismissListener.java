/*
 * Dialog button on the capture screen that only dismisses the dialog, so the user stays on the
 * capture screen.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

final class CaptureDismissListener
  implements DialogInterface.OnClickListener
{
  final CaptureActivity activity;

  CaptureDismissListener(CaptureActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
