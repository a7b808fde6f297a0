/*
 * Exit confirm button: it asks ActivityManagerTool to finish all activities, sends a
 * FlagEvent.STATE_ON byte event to StatsFacade, and then finishes the activity that showed the
 * dialog.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;

import analytics.StatsFacade;
import app.stats.event.FlagEvent;
import com.britenix.android.yemaijiu.tools.ActivityManagerTool;

final class ExitConfirmListener
  implements DialogInterface.OnClickListener
{
  final YeMaiJiuBaseActivity activity;

  ExitConfirmListener(YeMaiJiuBaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    ActivityManagerTool.getInstance().finishAll();
    StatsFacade.sendByteEvent(FlagEvent.STATE_ON.byteValue());
    this.activity.finish();
  }
}
