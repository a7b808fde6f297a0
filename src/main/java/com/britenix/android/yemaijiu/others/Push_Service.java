package com.britenix.android.yemaijiu.others;

/**
 * Holds the push channel id that PushServiceHandler checks on message 100.
 */
final class Push_Service
{
  String channelId;

  /**
   * Called by PushServiceHandler once channelId is neither null nor empty.
   */
  final void onChannelIdReady()
  {
  }
}
