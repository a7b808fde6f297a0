/*
 * Handler for the skill guide screen: code 100 calls SkillGuideActivity.showContent with the
 * owning activity, and every other code does nothing beyond the base Handler call.
 */
package com.britenix.android.yemaijiu;

import android.os.Handler;
import android.os.Message;

final class SkillGuideHandler extends Handler {
      final SkillGuideActivity activity;
      
      SkillGuideHandler(SkillGuideActivity activity) {
        this.activity = activity;
    }
      
      @Override
      public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 100:
              SkillGuideActivity.showContent(activity);
              return;
		default:
        }
      }
    
}
