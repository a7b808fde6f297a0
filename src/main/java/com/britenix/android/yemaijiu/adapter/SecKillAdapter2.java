/*
 * Binds ActivityGoodsItem objects to list rows, reusing convertView and looking up the child views
 * again on each call. Each row shows the goods image through ImageLoader with a fallback image,
 * the names, formatted prices, sold and stock counts, and the status text. The action button's
 * text, colours and enabled state then follow from stock, status, grabMode, mode and the shared
 * SecKillActivity2.remainingTime. An enabled button sends its clicks to the hosting activity, with
 * the item as its tag.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.SecKillActivity2;
import com.britenix.android.yemaijiu.data.ActivityGoodsItem;
import com.britenix.android.yemaijiu.others.ImageLoader;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public final class SecKillAdapter2 extends BaseAdapter {
    /**
     * These view fields hold the children of the row bound by the latest getView call, and each
     * call overwrites them.
     */
    ImageView productImage;
    TextView tvStatus;
    TextView tvTitle;
    TextView tvSubtitle;
    TextView tvLimit;
    TextView tvPrice;
    TextView tvPriceLabel;
    TextView tvSeckillPrice;
    TextView tvSoldCount;
    TextView tvRemaining;
    TextView btnAction;
    View itemView;
    SimpleDateFormat dateFormat;
    /**
     * Starts at 0; getView treats only the value 11 as the mode that also checks remainingTime.
     */
    int mode;
    /**
     * Chooses the "抢购" wording over "秒杀" for the price label and the active button.
     */
    boolean grabMode;
    /**
     * Must be an Activity that also implements View.OnClickListener, because getView casts it to
     * one for the action button.
     */
    public Activity activity;
    /**
     * Serves as the parent when rows are inflated, and SecKillImageCallback2 searches it for the
     * image view tagged with a URL.
     */
    public ListView listView;
    private ImageLoader imageLoader;
    public List items;

    public SecKillAdapter2(Context context, List items, ListView listView, boolean grabMode) {
	dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	this.activity = ((Activity) context);
	this.listView = listView;
	this.mode = 0;
	this.grabMode = grabMode;
	imageLoader = new ImageLoader();
	this.items = items;
    }

    public final List getItems() {
	return items;
    }

    @Override
    public final int getCount() {
	return items.size();
    }

    @Override
    public final Object getItem(int position) {
	return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
	return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
	// A recycled row keeps its earlier button text, colours and state except where the branches
	// below change them.
	itemView = convertView;
	if (itemView == null) {
	    LayoutInflater inflater = activity.getLayoutInflater();
	    itemView = inflater.inflate(R.layout.list_item_activity_category, listView, false);
	}
	productImage = (ImageView) itemView.findViewById(R.id.activityCategory_image);

	// A null or empty imageUrl shows the fallback image without calling the loader and leaves the
	// image view's tag as it was.
	if ((((ActivityGoodsItem) items.get(position)).imageUrl != null)
		&& (!"".equals(((ActivityGoodsItem) items.get(position)).imageUrl))) {
	    String imgurl = ((ActivityGoodsItem) items.get(position)).imageUrl;
	    // The URL tag lets SecKillImageCallback2 find this view when a result arrives later. A
	    // recycled view retagged here no longer matches its old URL.
	    productImage.setTag(imgurl);
	    Drawable drawable = imageLoader.loadDrawableNamed(imgurl,
		    new SecKillImageCallback2(this), imgurl);
	    if (drawable != null) {
		productImage.setImageDrawable(drawable);
	    } else {
		BitmapDrawable baseRes = new BitmapDrawable(BitmapFactory.decodeResource(activity.getResources(), R.drawable.image_failed70x50));
		productImage.setImageDrawable(baseRes);
	    }
	} else {
	    BitmapDrawable baseRes = new BitmapDrawable(BitmapFactory.decodeResource(activity.getResources(), R.drawable.image_failed70x50));
	    productImage.setImageDrawable(baseRes);
	}

	tvTitle = ((TextView) itemView.findViewById(R.id.activityCategory_title));
	tvSubtitle = ((TextView) itemView.findViewById(R.id.activityCategory_subtitle));
	tvLimit = ((TextView) itemView.findViewById(R.id.quota_limit));
	tvPrice = ((TextView) itemView.findViewById(R.id.sale_price));
	tvPriceLabel = ((TextView) itemView.findViewById(R.id.sale_price_label));
	tvSeckillPrice = ((TextView) itemView.findViewById(R.id.seckill_price));
	tvSoldCount = ((TextView) itemView.findViewById(R.id.sold_count));
	tvRemaining = ((TextView) itemView.findViewById(R.id.remaining_count));
	btnAction = ((TextView) itemView.findViewById(R.id.action_btn));
	tvStatus = ((TextView) itemView.findViewById(R.id.activity_status));

	// Reset to the seckill_red colour resource on each call, because a recycled row may have been
	// turned gray.
	tvSeckillPrice.setTextColor(activity.getResources().getColor(R.color.seckill_red));

	tvTitle.setText(((ActivityGoodsItem) items.get(position)).name);
	tvSubtitle.setText(((ActivityGoodsItem) items.get(position)).enName);
	tvLimit.setText(NetworkUtils.formatPrice(((ActivityGoodsItem) items.get(position)).marketPrice));
	tvPrice.setText(NetworkUtils.formatPrice(((ActivityGoodsItem) items.get(position)).ymPrice));
	tvSeckillPrice.setText(NetworkUtils.formatPrice(((ActivityGoodsItem) items.get(position)).price));
	tvSoldCount.setText(((ActivityGoodsItem) items.get(position)).saleAmount);
	tvRemaining.setText(((ActivityGoodsItem) items.get(position)).stock);
	tvStatus.setText(((ActivityGoodsItem) items.get(position)).status);
	if (grabMode) {
	    tvPriceLabel.setText("抢购价");
	} else {
	    tvPriceLabel.setText("秒杀价");
	}

	// In mode 11 a remainingTime[0] of 2 disables the button whatever the stock. If no inner
	// branch matches, for example stock "5" with status "已结束" while remainingTime[0] is not 2, the
	// button keeps the state the view already had.
	if (mode == 11) {
	    // && binds tighter than ||, so this reads (stock set and <= 0) || remainingTime[0] == 2.
	    if ((((ActivityGoodsItem) items.get(position)).stock != null) && (!"".equals(((ActivityGoodsItem) items.get(position)).stock))
		    && (Integer.parseInt(((ActivityGoodsItem) items.get(position)).stock) <= 0)
		    || (SecKillActivity2.remainingTime[0] == 2)) {
		btnAction.setBackgroundResource(R.drawable.disable_order);
		// Both inner checks can run. With stock "0" and remainingTime[0] == 2 the text is set to
		// "已卖光" and then replaced by "已结束".
		if ((((ActivityGoodsItem) items.get(position)).stock != null) && (!"".equals(((ActivityGoodsItem) items.get(position)).stock))
			&& (Integer.parseInt(((ActivityGoodsItem) items.get(position)).stock) <= 0)) {
		    btnAction.setTextColor(-11250604);
		    btnAction.setText("已卖光");
		    btnAction.setEnabled(false);
		}
		if (SecKillActivity2.remainingTime[0] == 2) {
		    btnAction.setTextColor(-11250604);
		    btnAction.setText("已结束");
		    btnAction.setEnabled(false);
		}
		tvPriceLabel.setTextColor(Color.GRAY);
		tvSeckillPrice.setTextColor(Color.GRAY);
		btnAction.setClickable(false);
	    } else if ((((ActivityGoodsItem) items.get(position)).stock != null) && (!"".equals(((ActivityGoodsItem) items.get(position)).stock))
		    && (Integer.parseInt(((ActivityGoodsItem) items.get(position)).stock) > 0)
		    && (!"未开始".equals(((ActivityGoodsItem) items.get(position)).status))
		    && (!"已结束".equals(((ActivityGoodsItem) items.get(position)).status))) {
		// Reached with stock above 0 and a status other than "未开始" or "已结束".
		btnAction.setEnabled(true);
		btnAction.setBackgroundResource(R.drawable.sunset_button);
		tvPriceLabel.setTextColor(-5636096);
		btnAction.setTextColor(-1);
		btnAction.setText("立即秒杀");
		if (grabMode) {
		    btnAction.setText("立即抢购");
		} else {
		    btnAction.setText("立即秒杀");
		}
		tvSeckillPrice.setTextColor(-5636096);
		// Only an active button gets the listener and the item tag, and the activity reads the
		// ActivityGoodsItem from the clicked view's tag.
		btnAction.setOnClickListener((View.OnClickListener) activity);
		btnAction.setTag(items.get(position));
	    } else if ("未开始".equals(((ActivityGoodsItem) items.get(position)).status)) {
		btnAction.setEnabled(false);
		btnAction.setBackgroundResource(R.drawable.disable_order);
		btnAction.setTextColor(-11250604);
		btnAction.setText("即将开始");
		tvPriceLabel.setTextColor(Color.GRAY);
		tvSeckillPrice.setTextColor(Color.GRAY);
		btnAction.setClickable(false);
	    }
	} else if ((((ActivityGoodsItem) items.get(position)).stock != null) && (!"".equals(((ActivityGoodsItem) items.get(position)).stock))
		&& (Integer.parseInt(((ActivityGoodsItem) items.get(position)).stock) > 0)
		&& (!"已结束".equals(((ActivityGoodsItem) items.get(position)).status))
		&& (!"未开始".equals(((ActivityGoodsItem) items.get(position)).status))) {
	    // Outside mode 11 the checks run in order: active, then "未开始", then "已结束", then the stock
	    // fallback. So stock "5" with status "未开始" reaches the second branch.
	    btnAction.setEnabled(true);
	    btnAction.setBackgroundResource(R.drawable.sunset_button);
	    tvPriceLabel.setTextColor(-5636096);
	    btnAction.setTextColor(-1);
	    btnAction.setText("立即秒杀");
	    if (grabMode) {
		btnAction.setText("立即抢购");
	    } else {
		btnAction.setText("立即秒杀");
	    }
	    tvSeckillPrice.setTextColor(-5636096);
	    btnAction.setOnClickListener((View.OnClickListener) activity);
	    btnAction.setTag(items.get(position));
	} else if ("未开始".equals(((ActivityGoodsItem) items.get(position)).status)) {
	    btnAction.setEnabled(false);
	    btnAction.setBackgroundResource(R.drawable.disable_order);
	    btnAction.setTextColor(-11250604);
	    btnAction.setText("即将开始");
	    tvPriceLabel.setTextColor(Color.GRAY);
	    tvSeckillPrice.setTextColor(Color.GRAY);
	    btnAction.setClickable(false);
	} else if ("已结束".equals(((ActivityGoodsItem) items.get(position)).status)) {
	    // An ended row only changes the button's text, colour and enabled state; the background
	    // and price colours stay as the view had them.
	    btnAction.setEnabled(false);
	    btnAction.setTextColor(-11250604);
	    btnAction.setText("已结束");
	} else {
	    // Reached when status is neither value above; a missing or empty stock only disables the
	    // button.
	    if ((((ActivityGoodsItem) items.get(position)).stock != null) && (!"".equals(((ActivityGoodsItem) items.get(position)).stock))
		    && (Integer.parseInt(((ActivityGoodsItem) items.get(position)).stock) <= 0)) {
		// Stock of "0" or less, with a status other than "未开始" and "已结束", shows "已卖光" and grays
		// the prices.
		btnAction.setBackgroundResource(R.drawable.disable_order);
		if (Integer.parseInt(((ActivityGoodsItem) items.get(position)).stock) <= 0) {
		    btnAction.setTextColor(-11250604);
		    btnAction.setText("已卖光");
		    btnAction.setEnabled(false);
		}
		tvPriceLabel.setTextColor(Color.GRAY);
		tvSeckillPrice.setTextColor(Color.GRAY);
	    } else {
		btnAction.setEnabled(false);
	    }
	}

	return itemView;
    }
}
