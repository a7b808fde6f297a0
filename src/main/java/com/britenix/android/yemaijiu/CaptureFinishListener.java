package com.britenix.android.yemaijiu;

import android.view.View;

/**
 * Click closes the capture screen.
 */
final class CaptureFinishListener
  implements View.OnClickListener
{
  final CaptureActivity activity;

  CaptureFinishListener(CaptureActivity paramCaptureActivity)
  {
    this.activity = paramCaptureActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
