/*
 * Builds order-detail list rows for ShopCartItem objects and picks one of three layouts by the
 * item's unit: PRESENT, ADDBUY, or any other value. Each call inflates a new row and a new
 * ItemViewHolder, then fills its texts. It loads the goods image from a local file, the
 * ImageLoader or a bundled default, and passes an OrderAddImageCallback or OrderImageCallback so
 * an image loaded later can be swapped in. In grabMode the count becomes an editable field and a
 * total view appears. Both are wired to the hosting activity as listeners and tagged with the
 * item, so the activity knows which item changed.
 */
package com.britenix.android.yemaijiu.adapter;

import android.text.InputType;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.others.ImageLoader;
import com.britenix.android.yemaijiu.others.ItemViewHolder;
import com.britenix.android.yemaijiu.others.ShopCartItem;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

import java.io.File;
import java.util.ArrayList;

public final class OrderDetailAdapter extends ArrayAdapter {
    /**
     * The same list reference is handed to the ArrayAdapter superclass, and getView reads items
     * from it by position.
     */
    private ArrayList items;
    private Activity activity;
    /**
     * Holds the holder of the row built by the latest getView call; each call replaces it.
     */
    private ItemViewHolder viewHolder;
    private ImageLoader imageLoader;
    /**
     * When true, rows show an editable count and a total view; otherwise the count is read-only
     * text.
     */
    private boolean grabMode;
    /**
     * The image callbacks search this list with findViewWithTag to find the row that asked for an
     * image.
     */
    ListView listView;
    private DigitsKeyListener digitsListener;

    /**
     * The context must be an Activity, because it is cast to one here and later cast to listener
     * types in getView.
     */
    public OrderDetailAdapter(Context context, ArrayList items,
	    boolean grabMode, ListView listView1) {
	super(context, R.layout.list_item_orderdetail, items);
	this.items = items;
	this.activity = ((Activity) context);
	this.grabMode = grabMode;
	this.listView = listView1;
	this.imageLoader = new ImageLoader();
	digitsListener = new DigitsKeyListener(false, true);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
	// convertView is not reused, so every row is inflated fresh and its listeners and input type
	// start from the layout each time.
	LayoutInflater inflater = activity.getLayoutInflater();
	View view = null;
	// Unit PRESENT gives the gift row and ADDBUY the add-on row; a null unit or any other value
	// gives the normal row, whose thumbnail is hidden.
	if ((((ShopCartItem) items.get(position)).getUnit() != null)
		&& ("PRESENT".equals(((ShopCartItem) items.get(position)).getUnit()))) {
	    view = inflater.inflate(R.layout.list_item_orderdetail_present, parent, false);
	    viewHolder = new ItemViewHolder(view);
	    view.setTag(viewHolder);
	    viewHolder.getDiscountText().setText(NetworkUtils.formatPrice(
		    ((ShopCartItem) items.get(position)).getWeight()));
	    viewHolder.getPriceText().setText(((ShopCartItem) items.get(position)).goodsName);
	    viewHolder.getOldPriceText().setText(((ShopCartItem) items.get(position)).engName);
	    viewHolder.getCountEdit().setText(((ShopCartItem) items.get(position)).goodsAmount);
	    viewHolder.getCountText().setText(((ShopCartItem) items.get(position)).goodsAmount);
	    viewHolder.getTitleText().setText(((ShopCartItem) items.get(position)).getStock());
	    viewHolder.getThumbnailImage().setVisibility(View.VISIBLE);
	    viewHolder.getThumbnailImage().setBackgroundDrawable(activity
		    .getResources().getDrawable(R.drawable.item_tag_free));
	} else if (((ShopCartItem) items.get(position)).getUnit() != null
		&& "ADDBUY".equals(((ShopCartItem) items.get(position)).getUnit())) {
	    view = inflater.inflate(R.layout.list_item_orderdetail_addbuy, parent, false);
	    viewHolder = new ItemViewHolder(view);
	    view.setTag(viewHolder);
	    viewHolder.getDiscountText().setText(NetworkUtils.formatPrice(
		    ((ShopCartItem) items.get(position)).getWeight()));
	    viewHolder.getPriceText().setText(((ShopCartItem) items.get(position)).goodsName);
	    viewHolder.getOldPriceText().setText(((ShopCartItem) items.get(position)).engName);
	    // The add-on count comes from origin, and a null or empty origin shows "1" instead.
	    if ((((ShopCartItem) items.get(position)).origin != null)
		    && (!"".equals(((ShopCartItem) items.get(position)).origin))) {
		viewHolder.getCountEdit().setText(((ShopCartItem) items.get(position)).origin);
		viewHolder.getCountText().setText(((ShopCartItem) items.get(position)).origin);
	    } else {
		viewHolder.getCountEdit().setText("1");
		viewHolder.getCountText().setText("1");
	    }
	    viewHolder.getTitleText().setText(((ShopCartItem) items.get(position)).getStock());
	    // In this layout goodsAmount fills the stock text, not the count.
	    viewHolder.getStockText().setText(((ShopCartItem) items.get(position)).goodsAmount);
	    viewHolder.getThumbnailImage().setVisibility(View.VISIBLE);
	    // size and material go through formatPrice, and "0" is passed instead when either is null
	    // or empty.
	    if ((((ShopCartItem) items.get(position)).size != null)
		    && (!"".equals(((ShopCartItem) items.get(position)).size))) {
		viewHolder.getSpecText().setText(NetworkUtils.formatPrice(
			((ShopCartItem) items.get(position)).size));
	    } else {
		viewHolder.getSpecText().setText(
			NetworkUtils.formatPrice("0"));
	    }
	    if ((((ShopCartItem) items.get(position)).material != null)
		    && (!"".equals(((ShopCartItem) items.get(position)).material))) {
		viewHolder.getBrandText().setText(NetworkUtils.formatPrice(
			((ShopCartItem) items.get(position)).material));
	    } else {
		viewHolder.getBrandText().setText(
			NetworkUtils.formatPrice("0"));
	    }
	    viewHolder.getThumbnailImage().setBackgroundDrawable(activity
		    .getResources().getDrawable(R.drawable.tag_addbuy));
	} else {
	    view = inflater.inflate(R.layout.list_item_orderdetail_normal, parent, false);
	    viewHolder = new ItemViewHolder(view);
	    view.setTag(viewHolder);
	    viewHolder.getPriceText().setText(((ShopCartItem) items.get(position)).goodsName);
	    viewHolder.getOldPriceText().setText(((ShopCartItem) items.get(position)).engName);
	    viewHolder.getCountEdit().setText(((ShopCartItem) items.get(position)).goodsAmount);
	    viewHolder.getCountText().setText(((ShopCartItem) items.get(position)).goodsAmount);
	    viewHolder.getSpecText().setText(
		    NetworkUtils.formatPrice(((ShopCartItem) items.get(position)).getPrivilege()));
	    viewHolder.getBrandText().setText(
		    NetworkUtils.formatPrice(((ShopCartItem) items.get(position)).getBrandName()));
	    // The sum price goes through formatPrice like the price and total.
	    viewHolder.getSubtotalText().setText(
		    NetworkUtils.formatPrice(((ShopCartItem) items.get(position)).getSumPrice()));
	    viewHolder.getThumbnailImage().setVisibility(View.GONE);
	}
	String imgurl = ((ShopCartItem) items.get(position)).imgUrl;
	// "mounted" is the value of Environment.MEDIA_MOUNTED. With storage mounted, imgUrl is first
	// tried as a local file path; a null imgUrl skips the local file and goes to the loader.
	if (Environment.getExternalStorageState().equals("mounted")) {
	    imgurl = ((ShopCartItem) items.get(position)).imgUrl;
	    File temImageFile = imgurl != null ? new File(imgurl) : null;
	    // The tag is the URL followed by the goods id, e.g. "a.jpg" with id "2" gives "a.jpg2".
	    // OrderAddImageCallback looks the view up by this tag.
	    String imageTag = new StringBuilder(String.valueOf(imgurl)).append(
		    ((ShopCartItem) items.get(position)).getGoodsId()).toString();
	    viewHolder.getIconImage().setTag(imageTag);
	    // A local file that exists is decoded directly, and no loader callback is registered.
	    if (temImageFile != null && temImageFile.exists()) {
		viewHolder.getIconImage().setImageBitmap(
			BitmapFactory.decodeFile(((ShopCartItem) items.get(position)).imgUrl));
	    } else {
		// A non-null result is shown at once. On null the bundled default image is shown until the
		// callback, if the loader calls it, replaces it.
		Drawable drawable = imageLoader.loadDrawableNamed(imgurl,
			new OrderAddImageCallback(this), imageTag);
		if (drawable != null) {
		    viewHolder.getIconImage().setImageDrawable(drawable);
		} else {
		    BitmapDrawable baseRes = new BitmapDrawable(
			    BitmapFactory.decodeResource(activity.getResources(),
				    R.drawable.default_goods_image));
		    viewHolder.getIconImage().setImageDrawable(baseRes);
		}
	    }
	} else {
	    // Without mounted storage the URL is both the loader key and the last argument, and
	    // OrderImageCallback looks for a view tagged with that URL; this branch does not set the
	    // icon's tag.
	    Drawable drawable = imageLoader.loadDrawableNamed(imgurl,
		    new OrderImageCallback(this), imgurl);
	    if (drawable == null) {
		BitmapDrawable baseRes = new BitmapDrawable(
			BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.default_goods_image));
		viewHolder.getIconImage().setImageDrawable(baseRes);
	    } else {
		viewHolder.getIconImage().setImageDrawable(drawable);
	    }
	}
	// The listeners are the activity cast to OnFocusChangeListener and TextWatcher, so in grabMode
	// the activity must implement both or the casts throw ClassCastException.
	if (grabMode) {
	    viewHolder.getCountEdit().setVisibility(View.VISIBLE);
	    viewHolder.getCountText().setVisibility(View.GONE);
	    viewHolder.getCountEdit().setOnFocusChangeListener(
		    (android.view.View.OnFocusChangeListener) activity);
	    viewHolder.getCountEdit().addTextChangedListener(
		    (TextWatcher) activity);
	    viewHolder.getCountEdit().setVisibility(View.VISIBLE);
	    // This replaces the count set above: ADDBUY rows show origin as it is, even when null or
	    // empty, instead of the "1" fallback, and other rows show goodsAmount.
	    if (!"ADDBUY".equals(((ShopCartItem) items.get(position)).getUnit())) {
		viewHolder.getCountEdit().setText(
			((ShopCartItem) items.get(position)).goodsAmount);
	    } else {
		viewHolder.getCountEdit().setText(
			((ShopCartItem) items.get(position)).origin);
	    }
	    // The item itself is the tag, so the activity's listeners can read which ShopCartItem the
	    // edit or total view belongs to.
	    viewHolder.getCountEdit().setTag(items.get(position));
	    viewHolder.getTotalText().setVisibility(View.VISIBLE);
	    // The activity must also implement View.OnClickListener to receive clicks on the total
	    // view.
	    viewHolder.getTotalText().setOnClickListener(
		    (android.view.View.OnClickListener) activity);
	    if ("PRESENT".equals(((ShopCartItem) items.get(position)).getUnit())) {
		// InputType.TYPE_NULL keeps the soft keyboard from editing a gift's count.
		viewHolder.getCountEdit().setInputType(InputType.TYPE_NULL);
	    }
	    viewHolder.getTotalText().setTag(items.get(position));
	} else {
	    // Outside grabMode the count is plain text and the total view is hidden.
	    viewHolder.getCountEdit().setVisibility(View.GONE);
	    viewHolder.getCountText().setVisibility(View.VISIBLE);
	    viewHolder.getCountEdit().setVisibility(View.GONE);
	    viewHolder.getCountEdit().setVisibility(View.GONE);
	    viewHolder.getTotalText().setVisibility(View.GONE);
	}
	return view;
    }
}
