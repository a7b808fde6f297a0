/*
 * Shows BulletinItem records in list_item_notice rows, each with a title, subtitle and time.
 * Clicking a row opens ActivityNoticeDetailActivity, passing the text of the row's title view as
 * the "noticeId" extra. The row's layout carries the same ListItemHolder as the row itself, so the
 * click handler can reach the title view.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.britenix.android.yemaijiu.ActivityNoticeDetailActivity;
import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.BulletinItem;

import java.util.ArrayList;

public final class NoticeAdapter extends ArrayAdapter implements View.OnClickListener {
    private Context context;
    private ArrayList items;

    public NoticeAdapter(Context context,	ArrayList items) {
		super(context, R.layout.list_item_notice, items);
		this.items = items;
		this.context = context;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		ListItemHolder holder;
				
		if (itemView == null) {
			// The context must be an Activity, because its inflater builds the row and the click
			// handler starts activities from it.
			itemView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.list_item_notice,parent, false);
			holder = new ListItemHolder(this, itemView);
			// The listener and its tag go on the layout returned by getLayout, because onClick
			// receives that view and reads the holder from its tag.
			holder.getLayout().setOnClickListener(this);
			holder.getLayout().setTag(holder);
			itemView.setTag(holder);
		}else{
			holder = (ListItemHolder)itemView.getTag();
		}
		
		BulletinItem item = (BulletinItem)items.get(position);
		// The title view shows itemId, and onClick reads it back as the notice id, so the text set
		// here is what gets passed on.
		holder.getTitleText().setText(item.itemId);
	    holder.getSubtitleText().setText(item.title);
	    holder.getTimeText().setText(item.time);
		return itemView;
	}

	public final void onClick(View view) {
		
		// The id comes from the displayed text rather than from the list, so it matches whatever
		// entry the row was last bound to.
		String str = (String)((ListItemHolder)view.getTag()).getTitleText().getText();
		Intent intent = new Intent(this.context, ActivityNoticeDetailActivity.class);
		intent.putExtra("noticeId", str);
		this.context.startActivity(intent);
	}
	
}
