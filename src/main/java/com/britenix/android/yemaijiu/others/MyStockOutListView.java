package com.britenix.android.yemaijiu.others;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that sits inside a ScrollView. The screen sets listWidth and listHeight in pixels
 * (room for all rows), and the list measures itself to that size; 0 leaves the size to the layout.
 */
public final class MyStockOutListView extends ListView {
	public int listWidth;
	public int listHeight;

	public MyStockOutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (listWidth > 0) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(listWidth, MeasureSpec.EXACTLY);
		}
		if (listHeight > 0) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(listHeight, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
