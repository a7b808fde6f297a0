/*
 * Draws a vertical picker wheel whose middle row shows currentItem, with scrollingOffset moving
 * all rows by a number of pixels. doScroll turns the accumulated pixel offset into whole-row steps
 * of currentItem and keeps the remainder. justify animates that remainder away with the Scroller
 * through animationHandler. finishScrolling clears the offset and notifies listeners once for each
 * scroll begun with startScrolling. An adapter must be set before doScroll or justify, which read
 * its count; onDraw and onTouchEvent skip their work without one.
 */
package com.britenix.android.yemaijiu.others;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * Vertical wheel of texts from a WheelAdapter (the address picker's province, city and district
 * wheels). The middle row is the current item. Dragging scrolls the rows (WheelGestureListener),
 * WheelScrollHandler runs flings (message 0) and the final snap to a whole row (message 1); when
 * a scroll ends the IndexListeners get the current item.
 */
public final class WheelView extends View {
	/**
	 * This is the number of rows in the default height. onDraw draws one extra row above and below
	 * so that partly scrolled rows show at the edges.
	 */
	private static final int VISIBLE_ITEMS = 5;
	/**
	 * clearMessages removes both codes, so at most one animation message is queued.
	 */
	private static final int SCROLL = 0;
	private static final int JUSTIFY = 1;

	WheelAdapter adapter;
	int currentItem;
	/**
	 * This is the pixel shift of all rows, where positive moves them down. It is 0 between
	 * scrolls.
	 */
	int scrollingOffset;
	/**
	 * Because of this flag, listeners are called only for scrolls begun with startScrolling, not
	 * for setCurrentItem.
	 */
	boolean isScrollingPerformed;
	boolean isCyclic;
	/**
	 * justify resets this to 0 to match a Scroller run that starts at y 0.
	 */
	int lastScrollY;
	final Scroller scroller;
	final Handler animationHandler = new WheelScrollHandler(this);
	private final GestureDetector gestureDetector;
	private final ArrayList indexListeners = new ArrayList();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final int itemHeight;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		textPaint.setTextSize(16 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.BLACK);
		linePaint.setColor(Color.GRAY);
		// At density 2 a row is 64 px high and the text is 32 px.
		itemHeight = (int) (32 * density);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		// With long press off, a finger held still and then moved keeps producing scroll events.
		gestureDetector.setIsLongpressEnabled(false);
	}

	public void setAdapter(WheelAdapter wheelAdapter) {
		adapter = wheelAdapter;
		// Switching adapters returns to the first item without notifying listeners.
		currentItem = 0;
		scrollingOffset = 0;
		invalidate();
	}

	/** Redraws the rows after the adapter changed. */
	public void refresh() {
		requestLayout();
		invalidate();
	}

	public void setCurrentItem(int index) {
		currentItem = index;
		scrollingOffset = 0;
		invalidate();
	}

	public void addIndexListener(IndexListener listener) {
		indexListeners.add(listener);
	}

	int getItemHeight() {
		return itemHeight;
	}

	/** Moves the rows by delta pixels (positive: down, towards the first item). */
	void doScroll(int delta) {
		int count = adapter.getCount();
		scrollingOffset += delta;
		// Integer division truncates toward zero, so the remainder keeps its sign. With 64 px
		// rows, currentItem 3 and delta 150, rows is 2, the position is 1 and the offset left is
		// 22.
		int rows = scrollingOffset / itemHeight;
		int pos = currentItem - rows;
		if (isCyclic) {
			// For example, -1 wraps to 9 when count is 10.
			pos = ((pos % count) + count) % count;
		} else if (pos < 0) {
			// At the first item, the steps are cut to reach item 0. With currentItem 1 and an
			// offset of 200, rows becomes 1 and 136 px remain, which the clamp below reduces to
			// 64.
			rows = currentItem;
			pos = 0;
		} else if (pos >= count) {
			rows = currentItem - count + 1;
			pos = count - 1;
		}
		currentItem = pos;
		scrollingOffset -= rows * itemHeight;
		// at the ends the rows stop within one row of the last item
		if (!isCyclic && Math.abs(scrollingOffset) > itemHeight) {
			scrollingOffset = scrollingOffset > 0 ? itemHeight : -itemHeight;
		}
		invalidate();
	}

	void startScrolling() {
		isScrollingPerformed = true;
	}

	void scheduleScroll() {
		clearMessages();
		animationHandler.sendEmptyMessage(SCROLL);
	}

	void clearMessages() {
		animationHandler.removeMessages(SCROLL);
		animationHandler.removeMessages(JUSTIFY);
	}

	/** Snaps the rows to the nearest whole row. */
	void justify() {
		lastScrollY = 0;
		int offset = scrollingOffset;
		// A positive offset can snap on to the previous item only if one exists; a negative offset
		// needs a next item.
		boolean canMove = offset > 0 ? currentItem > 0 : currentItem < adapter.getCount() - 1;
		// Past half a row, the target becomes the neighbouring row. With 64 px rows, an offset of
		// 40 becomes 40-64=-24.
		if ((isCyclic || canMove) && Math.abs(offset) > itemHeight / 2) {
			offset += offset > 0 ? -itemHeight : itemHeight;
		}
		// A remainder of 1 px or less is not animated; finishScrolling drops it.
		if (Math.abs(offset) > 1) {
			scroller.startScroll(0, 0, 0, offset, 300);
			clearMessages();
			animationHandler.sendEmptyMessage(JUSTIFY);
		} else {
			finishScrolling();
		}
	}

	/** Ends a scroll and tells the listeners which item is current. */
	void finishScrolling() {
		scrollingOffset = 0;
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (int i = 0; i < indexListeners.size(); i++) {
				((IndexListener) indexListeners.get(i)).onIndexSelected(currentItem);
			}
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		// Only an up event the detector leaves unhandled snaps the rows here. Returning true keeps
		// the rest of each gesture coming to this view.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		// By default the wheel is five rows high, for example 5*64=320 px.
		int height = resolveSize(VISIBLE_ITEMS * itemHeight, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getHeight() / 2;
		int half = itemHeight / 2;
		canvas.drawLine(0, centerY - half, getWidth(), centerY - half, linePaint);
		canvas.drawLine(0, centerY + half, getWidth(), centerY + half, linePaint);
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		int count = adapter.getCount();
		// The ascent is negative, so subtracting this average moves the baseline down to centre
		// the text on its row. An ascent of -30 and a descent of 8 put the baseline 11 px below
		// the row centre.
		float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
		// i runs from -3 to 3, which is seven rows.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = currentItem + i;
			if (isCyclic) {
				index = ((index % count) + count) % count;
			}
			// When the wheel is not cyclic, out-of-range indices go to the adapter unchanged, and
			// rows whose text is null stay blank.
			String text = adapter.getItem(index);
			if (text != null) {
				float y = centerY + i * itemHeight + scrollingOffset - textOffset;
				canvas.drawText(text, getWidth() / 2f, y, textPaint);
			}
		}
	}
}
