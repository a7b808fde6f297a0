package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses its dialog.
 */
final class CaptureDismissListener
  implements DialogInterface.OnClickListener
{
  final CaptureActivity activity;

  CaptureDismissListener(CaptureActivity paramCaptureActivity)
  {
    this.activity = paramCaptureActivity;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
