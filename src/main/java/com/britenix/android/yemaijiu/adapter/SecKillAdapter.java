/*
 * Binds the SecKillItem entries of an ActivityInfo to timed-sale rows, filling in the image,
 * names, three formatted prices, the limit and the stock, then styles the action button. The
 * button state depends on the item's stock string and on a shared static phase value. That value
 * is SecKillActivity.remainParts[0] when mode is 11 and SecKillActivity.countdownParts[0]
 * otherwise; 0, 1 and 2 select the starting-soon, open and ended looks. Only the open state with
 * positive stock attaches the activity as click listener and tags the button with the item. Images
 * come from ImageLoader's cache, or a placeholder shows until SecKillImageCallback finds the row
 * by URL tag.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.SecKillActivity;
import com.britenix.android.yemaijiu.data.ActivityInfo;
import com.britenix.android.yemaijiu.data.SecKillItem;
import com.britenix.android.yemaijiu.others.ImageLoader;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.text.SimpleDateFormat;

public final class SecKillAdapter extends BaseAdapter {

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Must implement View.OnClickListener, because open rows cast it and register it on the action
	 * button.
	 */
	public Activity activity;
	public ListView listView;
	private ImageLoader imageLoader;
	ImageView photoImage;
	TextView nameText;
	TextView descText;
	TextView salePriceText;
	TextView originalPriceText;
	TextView secKillPriceText;
	TextView quantityText;
	TextView limitText;
	TextView stockText;
	TextView actionButton;
	ActivityInfo data;
	View rowView;
	/**
	 * When this is 11, the button state follows SecKillActivity.remainParts[0]; any other value
	 * uses countdownParts[0], with a different check order.
	 */
	int mode;
	/**
	 * Chooses the 抢购 wording over the 秒杀 wording for the price label and the open button.
	 */
	boolean isGroupBuy;

	public SecKillAdapter(Context context, ActivityInfo data, ListView listView, 
			int mode, boolean isGroupBuy) {
		activity = (Activity) context;
		this.data = data;
		this.listView = listView;
		this.mode = mode;
		this.isGroupBuy = isGroupBuy;
		imageLoader = new ImageLoader();
	}

	public int getCount() {
		// ActivityInfo.items must be non-null and hold SecKillItem objects, since getView casts
		// each element.
		return data.items.size();
	}

	public Object getItem(int position) {
		return data.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		rowView = convertView;
		if (rowView == null) {
			rowView = activity.getLayoutInflater().inflate(
					R.layout.ac_time_second_lv_item_layout, listView, false);
		}

		photoImage = (ImageView) rowView.findViewById(R.id.time_sec_lv_image);
		// A null or empty imageUrl shows the placeholder directly and skips the loader.
		if (((SecKillItem) data.items.get(position)).imageUrl == null
				|| "".equals(((SecKillItem) data.items.get(position)).imageUrl)) {
	        BitmapDrawable bmpDraw = new BitmapDrawable(BitmapFactory.decodeResource(activity.getResources(),
	        		R.drawable.product_default_image));
	        photoImage.setImageDrawable(bmpDraw);
		} else {
			final String mageUrl = ((SecKillItem) data.items.get(position)).imageUrl;
			// Tagging with the URL before loading lets SecKillImageCallback find this view later;
			// a cached drawable is applied at once, otherwise the placeholder is shown.
			photoImage.setTag(mageUrl);
			Drawable cachedImage = imageLoader.loadDrawableNamed(mageUrl, new SecKillImageCallback(SecKillAdapter.this), 
					mageUrl);
			if (cachedImage != null) {
				photoImage.setImageDrawable(cachedImage);
			} else {
		        BitmapDrawable bmpDraw = new BitmapDrawable(BitmapFactory.decodeResource(activity.getResources(),
		        		R.drawable.product_default_image));
		        photoImage.setImageDrawable(bmpDraw);
			}
		}
		nameText = (TextView) rowView.findViewById(R.id.prod_name_text_lv);
		descText = (TextView) rowView.findViewById(R.id.prod_desc_text_lv);
		salePriceText = (TextView) rowView.findViewById(R.id.prod_sale_price_lv);
		originalPriceText = (TextView) rowView.findViewById(R.id.prod_price_lv);
		secKillPriceText = (TextView) rowView.findViewById(R.id.prod_second_kill_price);
		quantityText = (TextView) rowView.findViewById(R.id.prod_kill_price_lv);
		limitText = (TextView) rowView.findViewById(R.id.prod_limit);
		stockText = (TextView) rowView.findViewById(R.id.prod_stock);
		actionButton = (TextView) rowView.findViewById(R.id.time_lv_tv);

		/* 初始化各项显示数字为获取的数据 */
		nameText.setText(((SecKillItem) data.items.get(position)).name);
		descText.setText(((SecKillItem) data.items.get(position)).enName);
		salePriceText.setText(NetworkUtils.formatPrice(((SecKillItem) data.items.get(position)).ymPrice));
		originalPriceText.setText(NetworkUtils.formatPrice(((SecKillItem) data.items.get(position)).marketPrice));
		quantityText.setText(NetworkUtils.formatPrice(((SecKillItem) data.items.get(position)).activityPrice));
		limitText.setText(((SecKillItem) data.items.get(position)).limitAmount);
		stockText.setText(((SecKillItem) data.items.get(position)).stock);

		// Mode 11 checks sold-out or ended first, so stock "0" with phase 0 shows 已卖光; the other
		// branch checks phase 0 before sold-out, so the same item shows 即将开始 there.
		if (mode == 11) {
			// stock is parsed only when non-null and non-empty; text that is not an integer makes
			// Integer.parseInt throw NumberFormatException out of getView.
			if (((((SecKillItem) data.items.get(position)).stock != null
					&& !"".equals(((SecKillItem) data.items.get(position)).stock)) 
					&& Integer.parseInt(((SecKillItem) data.items.get(position)).stock) <= 0)
					|| SecKillActivity.remainParts[0] == 2) {
				actionButton.setBackgroundResource(R.drawable.bg_time_butten_gray);
				// Both labels can apply; when stock is "0" and the phase is 2, 已结束 is written
				// second and wins.
				if (((SecKillItem) data.items.get(position)).stock != null
						&& !"".equals(((SecKillItem) data.items.get(position)).stock)
						&& Integer.parseInt(((SecKillItem) data.items.get(position)).stock) <= 0) {
					actionButton.setTextColor(-11250604);
					actionButton.setText("已卖光");
				}
				if (SecKillActivity.remainParts[0] == 2) {
					actionButton.setTextColor(-11250604);
					actionButton.setText("已结束");
				}
				if (isGroupBuy) {
					secKillPriceText.setText("抢购价");
				} else {
					secKillPriceText.setText("秒杀价");
				}
				secKillPriceText.setTextColor(Color.GRAY);
				quantityText.setTextColor(Color.GRAY);
				actionButton.setClickable(false);
			} else if ((((SecKillItem) data.items.get(position)).stock != null
					&& !"".equals(((SecKillItem) data.items.get(position)).stock)) 
					&& Integer.parseInt(((SecKillItem) data.items.get(position)).stock) > 0
					&& SecKillActivity.remainParts[0] == 1) {
				actionButton.setBackgroundResource(R.drawable.bg_time_butten_orange);
				secKillPriceText.setTextColor(-5636096);
				actionButton.setTextColor(0xffffffff);
				actionButton.setText("立即秒杀");
				if (isGroupBuy) {
					secKillPriceText.setText("抢购价");
					actionButton.setText("立即抢购");
				}
				quantityText.setTextColor(-5636096);
				// setOnClickListener also makes the button clickable again after
				// setClickable(false) on an earlier bind of this recycled row; the tag gives the
				// listener its SecKillItem.
				actionButton.setOnClickListener((View.OnClickListener) activity);
				actionButton.setTag(data.items.get(position));
			} else if (SecKillActivity.remainParts[0] == 0) {
				actionButton.setBackgroundResource(R.drawable.bg_time_butten_gray);
				actionButton.setTextColor(-11250604);
				actionButton.setText("即将开始");
				secKillPriceText.setTextColor(Color.GRAY);
				if (isGroupBuy) {
					secKillPriceText.setText("抢购价");
				} else {
					secKillPriceText.setText("秒杀价");
				}
				quantityText.setTextColor(Color.GRAY);
				actionButton.setClickable(false);
			} else {
				actionButton.setBackgroundResource(R.drawable.bg_time_butten_gray);
				actionButton.setText("");
				actionButton.setClickable(false);
				actionButton.setTag(null);
			}
		} else {
			// Here the open state is checked first, then phase 0 regardless of stock, then
			// sold-out or phase 2.
			if ((((SecKillItem) data.items.get(position)).stock != null
					&& !"".equals(((SecKillItem) data.items.get(position)).stock)) 
					&& Integer.parseInt(((SecKillItem) data.items.get(position)).stock) > 0
					&& SecKillActivity.countdownParts[0] == 1) {
				actionButton.setBackgroundResource(R.drawable.bg_time_butten_orange);
				secKillPriceText.setTextColor(-5636096);
				actionButton.setTextColor(0xffffffff);
				actionButton.setText("立即秒杀");
				if (isGroupBuy) {
					secKillPriceText.setText("抢购价");
					actionButton.setText("立即抢购");
				} else {
					secKillPriceText.setText("秒杀价");
				}
				quantityText.setTextColor(-5636096);
				actionButton.setOnClickListener((View.OnClickListener) activity);
				actionButton.setTag(data.items.get(position));
			} else if (SecKillActivity.countdownParts[0] == 0) {
				actionButton.setBackgroundResource(R.drawable.bg_time_butten_gray);
				actionButton.setTextColor(-11250604);
				actionButton.setText("即将开始");
				secKillPriceText.setTextColor(Color.GRAY);
				quantityText.setTextColor(Color.GRAY);
				actionButton.setClickable(false);
			} else if (((((SecKillItem) data.items.get(position)).stock != null
					&& !"".equals(((SecKillItem) data.items.get(position)).stock)) 
					&& Integer.parseInt(((SecKillItem) data.items.get(position)).stock) <= 0)
					|| SecKillActivity.countdownParts[0] == 2) {
				actionButton.setBackgroundResource(R.drawable.bg_time_butten_gray);
				// As in mode 11, 已结束 overrides 已卖光 when both hold.
				if (((SecKillItem) data.items.get(position)).stock != null
						&& !"".equals(((SecKillItem) data.items.get(position)).stock)
						&& Integer.parseInt(((SecKillItem) data.items.get(position)).stock) <= 0) {
					actionButton.setTextColor(-11250604);
					actionButton.setText("已卖光");
				}
				if (SecKillActivity.countdownParts[0] == 2) {
					actionButton.setTextColor(-11250604);
					actionButton.setText("已结束");
				}
				if (isGroupBuy) {
					secKillPriceText.setText("抢购价");
				} else {
					secKillPriceText.setText("秒杀价");
				}
				secKillPriceText.setTextColor(Color.GRAY);
				quantityText.setTextColor(Color.GRAY);
				actionButton.setClickable(false);
			} else {
				actionButton.setBackgroundResource(R.drawable.bg_time_butten_gray);
				actionButton.setText("");
				actionButton.setClickable(false);
				actionButton.setTag(null);
			}
		}
		return rowView;
	}
}
