/*
 * Binds ProductItem2 entries to product rows of a ListView through the ArrayAdapter base. getView
 * finds every child view again on each call. It then shows either the promotion price layout with
 * a badge or the normal price layout, along with the market price, up to two tag labels and the
 * product image. Prices pass through priceFormat. The image comes from ImageLoader's cache, or a
 * placeholder stays until ProductImageCallback finds the row by its URL tag.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;
import com.britenix.android.yemaijiu.data.ProductItem2;
import com.britenix.android.yemaijiu.others.ImageLoader;

import java.text.NumberFormat;
import java.util.List;

/**
 * 商品列表适配器，用于显示商品列表，支持列表图像异步加载、<p>
 * 显示促销标签、可区分当前价格与原价显示样式等
 */
public final class ProductListAdapter extends ArrayAdapter {

	/**
	 * The same list object is handed to the ArrayAdapter base, so getCount and getView see the
	 * same elements.
	 */
	List items;
	ListView listView;
	Activity activity;
	ImageLoader imageLoader;
	/**
	 * The view fields from here down are reassigned on every getView call and refer only to the
	 * row most recently bound.
	 */
	TextView nameText;
	TextView descText;
	TextView salePriceText;
	LinearLayout saleLayout;
	LinearLayout normalPriceLayout;
	TextView saleCountText;
	TextView normalPriceText;
	TextView priceText;
	TextView countText;
	ImageView productImage;
	ImageView badgeImage;
	TextView tagText1;
	TextView tagText2;
	ProductItem2 currentItem;
	TextView labelText1;
	TextView labelText2;
	TextView labelText3;
	NumberFormat priceFormat;
	// view instance
	View rowView;

	public ProductListAdapter(Context context, List items, ListView listView) {
		super(context, R.layout.product_list_item, items);
		this.items = items;
		this.listView = listView;
		activity = (Activity) context;
		imageLoader = new ImageLoader();
		priceFormat = NumberFormat.getNumberInstance();
		// With no fraction digits, "128.6" prints as "129"; the locale's grouping also applies,
		// e.g. 12345 becomes "12,345" in an English locale.
		priceFormat.setMaximumFractionDigits(0);
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		rowView = convertView;
		if (rowView == null) {
			rowView = activity.getLayoutInflater().inflate(
					R.layout.product_list_item, parent, false);
		}

		labelText1 = (TextView) rowView.findViewById(R.id.prod_label_text1);
		labelText2 = (TextView) rowView.findViewById(R.id.prod_label_text2);
		labelText3 = (TextView) rowView.findViewById(R.id.prod_label_text3);
		productImage = (ImageView) rowView.findViewById(R.id.list_prod_image);
		badgeImage = (ImageView) rowView.findViewById(R.id.prod_sale_badge);
		nameText = (TextView) rowView.findViewById(R.id.list_prod_name);
		descText = (TextView) rowView.findViewById(R.id.list_prod_desc);
		salePriceText = (TextView) rowView.findViewById(R.id.prod_sale_price);
		priceText = (TextView) rowView.findViewById(R.id.prod_price);
		countText = (TextView) rowView.findViewById(R.id.pro_star_text);
		tagText1 = (TextView) rowView.findViewById(R.id.prod_tag_text1);
		tagText2 = (TextView) rowView.findViewById(R.id.prod_tag_text2);
		saleLayout = (LinearLayout) rowView.findViewById(R.id.prod_sale_layout);
		normalPriceLayout = (LinearLayout) rowView.findViewById(R.id.prod_not_sale_layout);
		saleCountText = (TextView) rowView.findViewById(R.id.prod_sale_count);
		normalPriceText = (TextView) rowView.findViewById(R.id.prod_not_sale_price);
		
		// A null or empty list, or a null element, returns the row as inflated or recycled without
		// binding anything.
		if (items != null && items.size() > 0) {
			currentItem = (ProductItem2) items.get(position);
			if (currentItem != null) {
				nameText.setText(currentItem.name);
				descText.setText(currentItem.subtitle);
				// change display layout for on sale product
				if (currentItem.promotionPrice != null && !"".equals(currentItem.promotionPrice)) {
					saleLayout.setVisibility(View.VISIBLE);
					normalPriceLayout.setVisibility(View.GONE);
					// promotionPrice, ymPrice when shown, and marketPrice must parse as floats;
					// null or non-numeric text makes Float.parseFloat throw and getView fails.
					salePriceText.setText("￥" + priceFormat.format(Float.parseFloat(currentItem.promotionPrice)));
					badgeImage.setVisibility(View.VISIBLE);
				} else {
					saleLayout.setVisibility(View.GONE);
					normalPriceLayout.setVisibility(View.VISIBLE);
					normalPriceText.setText("￥" + priceFormat.format(Float.parseFloat(currentItem.ymPrice)));
					badgeImage.setVisibility(View.GONE);
				}
				priceText.setText("￥" + priceFormat.format(Float.parseFloat(currentItem.marketPrice)));
				// image async loading..
				String imageUrl = currentItem.imageUrl;
				// The URL becomes the tag before loading so ProductImageCallback can locate this
				// ImageView in listView; a recycled row takes the new URL, so a late result for
				// the old one no longer matches.
				productImage.setTag(imageUrl);
                // A first tag shows labelText1, tagText1 and labelText2 together; the second tag
                // shows only tagText2 and labelText3, so labelText2 depends on the first tag
                // alone.
                if (currentItem.firstTag != null && !"".equals(currentItem.firstTag)) {
                	labelText1.setVisibility(View.VISIBLE);
                	tagText1.setVisibility(View.VISIBLE);
                	labelText2.setVisibility(View.VISIBLE);
                	tagText1.setText(currentItem.firstTag);
                } else {
                	labelText1.setVisibility(View.GONE);
                	tagText1.setVisibility(View.GONE);
                	labelText2.setVisibility(View.GONE); // 没有一个标签，都不显示
                }
                if (currentItem.secondTag != null && !"".equals(currentItem.secondTag)) {
                	tagText2.setVisibility(View.VISIBLE);
                	labelText3.setVisibility(View.VISIBLE);
                	tagText2.setText(currentItem.secondTag);
                } else {
                	tagText2.setVisibility(View.GONE);
                	labelText3.setVisibility(View.GONE);
                }
				if (imageUrl != null && !"".equals(imageUrl)) {
					// A non-null result is used at once; on null the placeholder is shown, and the
					// ProductImageCallback passed here is what can later replace it by tag.
					Drawable cachedImage = imageLoader.loadDrawable(imageUrl, new ProductImageCallback(this));
					if (cachedImage != null) {
						productImage.setImageDrawable(cachedImage);
					} else {
						// display a place holder first
				        BitmapDrawable bmpDraw = new BitmapDrawable(BitmapFactory.decodeResource(activity.getResources(),
				        		R.drawable.product_default_image));
				        productImage.setImageDrawable(bmpDraw);
					}
				} else {
					// display a place holder first
			        BitmapDrawable bmpDraw = new BitmapDrawable(BitmapFactory.decodeResource(activity.getResources(),
			        		R.drawable.product_default_image));
			        productImage.setImageDrawable(bmpDraw);
				}
			}
		}
		return rowView;
	}
}
