/*
 * Handles messages whose what is 100 by calling onChannelIdReady on its Push_Service, but only
 * when that service's channelId is neither null nor empty. Other message codes are ignored.
 */
package com.britenix.android.yemaijiu.others;

import android.os.Handler;
import android.os.Message;

final class PushServiceHandler extends Handler
{
  PushServiceHandler(Push_Service service){
	  // The no-argument Handler constructor binds to the creating thread's Looper, so messages are
	  // handled on that thread.
	  super();
	  this.service = service;}
  final Push_Service service;
  
  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what){
    case 100:
      if (service.channelId != null)
        if (!"".equals(this.service.channelId))
        {
          this.service.onChannelIdReady();
        }
      break;
    }
  }
}
