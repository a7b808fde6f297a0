/*
 * Binds a list of Comment objects to rows of a ListView owned by a ProductEvaluateListActivity.
 * For each row, getView inflates or reuses the view and loads the commenter's icon through
 * ImageLoader. It picks a level badge and a purchase mark from string codes, then fills in the
 * author, content, date and source, plus an optional reply block. The row's child views sit in
 * instance fields that every getView call overwrites, so they only describe the row being bound.
 * Loaded images reach their row later through EvaluateImageCallback, which looks the view up in
 * listView by tag.
 */
package com.britenix.android.yemaijiu.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.britenix.android.yemaijiu.ProductEvaluateListActivity;
import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.Comment;
import com.britenix.android.yemaijiu.others.ImageLoader;

import java.text.NumberFormat;
import java.util.List;

public final class ProductEvaluateAdapter extends BaseAdapter {

	private List items;
	ListView listView;
	/**
	 * The context passed in must be a ProductEvaluateListActivity, or the constructor throws
	 * ClassCastException; its layout inflater creates the rows.
	 */
	ProductEvaluateListActivity activity;
	private ImageLoader imageLoader;
	private NumberFormat priceFormat;
	ImageView photoImage;
	TextView authorText;
	TextView contentText;
	TextView dateText;
	TextView replyCountText;
	TextView replyContentText;
	RelativeLayout replyLayout;
	ImageView levelIcon;
	ImageView checkIcon;
	View rowView;

	public ProductEvaluateAdapter(Context context, List products, ListView listView) {
		activity = (ProductEvaluateListActivity) context;
		this.listView = listView;
		items = products;
		imageLoader = new ImageLoader();
		priceFormat = NumberFormat.getNumberInstance();
		priceFormat.setMinimumIntegerDigits(1);
		priceFormat.setMaximumFractionDigits(2);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		final Comment comment = (Comment) items.get(position);
		rowView = convertView;
		if (rowView == null) {
			rowView = activity.getLayoutInflater().inflate(
					R.layout.eval_list_item, parent, false);
		}

		photoImage = (ImageView) rowView
				.findViewById(R.id.evaluate_user_photo);
		String image_url = "";
		image_url = comment.classLevelIconUrl;
		String level = "";
	    level = comment.commentType;
	    String checked = "";
	    checked = comment.isBuy;
	    
		// The tag is cleared, then set only for a non-empty URL, and only a cached drawable is applied here.
		// Later loads reach the row through EvaluateImageCallback by this tag.
		photoImage.setTag(null);
		// Clearing the drawable first keeps a recycled row from showing the previous comment's
		// image while this one loads.
		photoImage.setImageDrawable(null);
		if (image_url != null && image_url.length() > 0) {
			photoImage.setTag(image_url);
			Drawable imageDrawable = imageLoader.loadDrawableNamed(image_url, 
					new EvaluateImageCallback(ProductEvaluateAdapter.this), null);
			// If there is already image in the cache, directly use it
			if (imageDrawable != null) {
				photoImage.setImageDrawable(imageDrawable);
			}
		}
		
		levelIcon = (ImageView) rowView.findViewById(R.id.eval_honndu_img);
		// Level codes "0", "1" and "2" pick the gold_ye, silver_ye or bronze_ye background;
		// calling equals on the literal tolerates a null level, and any other value sets nothing.
		if ("0".equals(level)) {
			levelIcon.setBackgroundResource(R.drawable.gold_ye);
		} else if ("1".equals(level)) {
			levelIcon.setBackgroundResource(R.drawable.silver_ye);
		} else if ("2".equals(level)) {
			levelIcon.setBackgroundResource(R.drawable.bronze_ye);
		}
		
		checkIcon = (ImageView) rowView.findViewById(R.id.prod_check_img);
		// "0" hides the check mark and "1" shows it; null or any other value leaves its visibility
		// unchanged.
		if ("0".equals(checked)) {
			checkIcon.setVisibility(View.GONE);
		} else if ("1".equals(checked)){
			checkIcon.setVisibility(View.VISIBLE);
		}

		authorText = (TextView) rowView.findViewById(R.id.username);
		authorText.setText(((Comment)items.get(position)).userName + " 说：");
		
		contentText = (TextView) rowView.findViewById(R.id.username_message);
		contentText.setText(((Comment)items.get(position)).content);
		
		dateText = (TextView) rowView.findViewById(R.id.evaluate_list_time);
		dateText.setText(((Comment)items.get(position)).date + "  来自" + ((Comment)items.get(position)).from);
		
		replyCountText = (TextView) rowView.findViewById(R.id.evaluate_reply_count);
		replyContentText = (TextView) rowView.findViewById(R.id.evaluate_reply_cont);
		replyLayout = (RelativeLayout) rowView.findViewById(R.id.eval_reply_layout);
		// The reply block is hidden when replyContent is null or only whitespace, e.g. "  " trims
		// to ""; otherwise the replier's name and the reply are shown.
		if (((Comment)items.get(position)).replyContent == null || "".equals(((Comment)items.get(position)).replyContent.trim())) {
			replyLayout.setVisibility(View.GONE);
		} else {
			replyCountText.setText(((Comment)items.get(position)).replier + "  回复:");
			replyContentText.setText(((Comment)items.get(position)).replyContent);
			replyLayout.setVisibility(View.VISIBLE);
		}
		
		return rowView;
	}
}
