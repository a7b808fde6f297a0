/*
 * Click handler that closes the capture screen by finishing its activity, which returns to the
 * previous screen.
 */
package com.britenix.android.yemaijiu;

import android.view.View;

final class CaptureFinishListener
  implements View.OnClickListener
{
  final CaptureActivity activity;

  CaptureFinishListener(CaptureActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.finish();
  }
}
