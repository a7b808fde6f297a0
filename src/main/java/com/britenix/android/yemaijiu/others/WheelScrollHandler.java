/*
 * Steps the wheel's scroller animation. Each message moves the wheel by the change since
 * lastScrollY and re-sends itself with the same what until the scroller finishes. At that point,
 * what 0 triggers justify and any other what triggers finishScrolling.
 */
package com.britenix.android.yemaijiu.others;

import android.os.Handler;
import android.os.Message;

final class WheelScrollHandler extends Handler {
	
	final WheelView wheel;	
	
	WheelScrollHandler(WheelView view) {
		wheel = view;
	}
    @Override
	public final void handleMessage(Message msg) {
    	
        wheel.scroller.computeScrollOffset();
        int currY = wheel.scroller.getCurrY();

        int delta = wheel.lastScrollY - currY;
        wheel.lastScrollY = currY;
        if (delta != 0) {
        	wheel.doScroll(delta);
        }

        // Reaching the final position forces the scroller to finish, so the message loop ends on
        // this pass.
        if (Math.abs(currY - wheel.scroller.getFinalY()) <= 0){
        	currY = wheel.scroller.getFinalY();
            wheel.scroller.forceFinished(true);
        }
        if (!wheel.scroller.isFinished()) {
        	wheel.animationHandler.sendEmptyMessage(msg.what);
        } else {
            if (msg.what == 0){
            	wheel.justify();
            } else {
            	wheel.finishScrolling();
            }

        }
    }
}
