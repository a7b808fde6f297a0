/*
 * Turns touch gestures into wheel movement: a drag scrolls the wheel directly, a fling starts the
 * wheel's scroller, and a touch during scrolling stops it.
 */
package com.britenix.android.yemaijiu.others;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener that scrolls and flings the wheel.
 */
final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final WheelView wheel;
	
	WheelGestureListener(WheelView view) {
		wheel = view;
	}

    @Override
    public final boolean onDown(MotionEvent e) {
        if (wheel.isScrollingPerformed) {
        	wheel.scroller.forceFinished(true);
        	wheel.clearMessages();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    	wheel.startScrolling();
    	// distanceY is the old position minus the new one, so it is negated to follow the finger.
    	wheel.doScroll((int)-distanceY);
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int maxY = 0;
    	int minY = 0;
        				
    	// A fling starts from the absolute pixel position: item 3 at height 40 with offset 5 gives
    	// 125.
    	wheel.lastScrollY = wheel.currentItem * wheel.getItemHeight() + wheel.scrollingOffset;

        // A cyclic wheel flings with no practical limit; otherwise the range runs from 0 to the
        // item count times the item height.
        maxY = wheel.isCyclic ? Integer.MAX_VALUE : wheel.adapter.getCount() * wheel.getItemHeight();
        minY = wheel.isCyclic ? -maxY : 0;

        wheel.scroller.fling(0, wheel.lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
        wheel.scheduleScroll();
        return true;
    }
}
