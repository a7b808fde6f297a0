/*
 * Callback through which an implementer is told which integer index was selected.
 */
package com.britenix.android.yemaijiu.others;

public abstract interface IndexListener
{
  public abstract void onIndexSelected(int index);
}
