/*
 * Runnable bound to the Push_Service passed at construction; run builds a new HashMap and returns.
 */
package com.britenix.android.yemaijiu.others;

import java.util.HashMap;

final class PushServiceRunnable implements Runnable
{
  PushServiceRunnable(Push_Service service){
	  this.service = service;
  }
  final Push_Service service;
  
  @Override
  public final void run()
  {
    new HashMap();
  }
}
