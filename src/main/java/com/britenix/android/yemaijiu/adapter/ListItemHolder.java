/*
 * Wraps one notice row view for NoticeAdapter and finds its layout, title, content and time child
 * views on first request. Each is kept in a field, so repeat binds of a recycled row reuse it.
 */
package com.britenix.android.yemaijiu.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

final class ListItemHolder {
	private TextView titleText;
	private TextView subtitleText;
	private TextView timeText;
	private View rowView;
	private RelativeLayout layout;
	final NoticeAdapter adapter;
	
	public ListItemHolder(NoticeAdapter adapter, View v) {
		this.adapter = adapter;
		rowView = v;
	}
	
	public RelativeLayout getLayout() {
		// Each getter follows the same rule: findViewById runs only while the field is null, so a
		// missing id is searched again on every call.
		if (layout == null) {
			layout = (RelativeLayout) rowView.findViewById(R.id.message_list_item_layout);
		}
		return layout;
	}
	
	public TextView getTitleText() {
		if (titleText == null) {
			titleText = (TextView) rowView.findViewById(R.id.message_title);
		}
		return titleText;
	}
	
	public TextView getSubtitleText() {
		if (subtitleText == null) {
			subtitleText = (TextView) rowView.findViewById(R.id.message_content);
		}
		return subtitleText;
	}
	
	public TextView getTimeText() {
		if (timeText == null) {
			timeText = (TextView) rowView.findViewById(R.id.message_time);
		}
		return timeText;
	}
}
