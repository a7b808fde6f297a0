/*
 * Renders ProductItem2 entries as original_product rows with a thumbnail, name, optional subtitle,
 * specification and label, and either a current price or a remark. getView builds a
 * ProductViewHolder from the child views once per inflated row, stores it in the row's tag and
 * then rebinds every field from the item at the given position. Thumbnails go through ImageLoader
 * under a tag built from the URL and the product id. ProductImageCallback2 uses that tag to find
 * the thumbnail in listView when loading finishes.
 */
package com.britenix.android.yemaijiu.adapter;

import android.graphics.Paint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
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

import java.util.ArrayList;

public final class ProductAdapter extends ArrayAdapter {
	private ImageLoader imageLoader;
	Activity activity;

	ArrayList items;
	LayoutInflater inflater;
	int selectedIndex;
	boolean isLoaded;
	/**
	 * The list that ProductImageCallback2 searches by tag, and also the parent passed to the
	 * inflater for new rows.
	 */
	ListView listView;

	public ProductAdapter(Context context, ArrayList products, ListView listView) {
		super(context, R.layout.original_product, products);
		this.activity = ((Activity) context);
		items = products;
		this.listView = listView;
		selectedIndex = 0;
		isLoaded = false;
		imageLoader = new ImageLoader();
		inflater = activity.getLayoutInflater();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.original_product, listView, false);
			// All child lookups happen only here, at inflation; recycled rows reuse the holder
			// read back from the tag.
			holder = new ProductViewHolder(this);
			holder.image = ((ImageView) convertView.findViewById(R.id.product_list_item_thumbnail));
			holder.title = ((TextView) convertView.findViewById(R.id.product_list_item_title));
			holder.subtitle = ((TextView) convertView.findViewById(R.id.product_on_shelf));
			holder.detailLabel = ((TextView) convertView.findViewById(R.id.ordinaryModleDetailedSpecificationsLabel));
			holder.detailValue = ((TextView) convertView.findViewById(R.id.ordinaryModleDetailedSpecificationsValue));
			holder.detailExtra = ((TextView) convertView.findViewById(R.id.ordinaryModleDetailedSpecificationsExtra));
			holder.badgeLabel = ((TextView) convertView.findViewById(R.id.product_item3_smalllabeltitle));
			holder.badgeValue = ((TextView) convertView.findViewById(R.id.product_item3_smalllabel_bottom));
			holder.originalPrice = ((TextView) convertView
					.findViewById(R.id.product_list_detail_item3_original_price));
			holder.currentPrice = ((TextView) convertView.findViewById(R.id.product_list_detail_item3_current_price));
			holder.badgeIcon = ((ImageView) convertView.findViewById(R.id.home_market_product_item_service_icon));
			holder.priceRow = ((LinearLayout) convertView.findViewById(R.id.product_list_item3_price));
			holder.remarkRow = ((LinearLayout) convertView.findViewById(R.id.product_list_item3_linkview));
			holder.arrowIcon = ((ImageView) convertView.findViewById(R.id.regzhong_img));
			holder.remarkText = ((TextView) convertView.findViewById(R.id.sancan_yayishi));
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		if (((ProductItem2) items.get(position)).imageUrl == null
				|| "".equals(((ProductItem2) items.get(position)).imageUrl)) {
			// With no imageUrl, the app icon is decoded from resources on each bind and shown
			// instead.
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.icon);
			BitmapDrawable bd = new BitmapDrawable(bitmap);
			holder.image.setImageDrawable(bd);
		} else {
			String url = ((ProductItem2) items.get(position)).imageUrl;
			// The tag joins the URL and the id, so rows for two products sharing an image URL
			// still get different tags; for URL "p.jpg" and id 12 the tag is "p.jpg12". The same
			// string goes to the loader as the callback's tag.
			holder.image.setTag(url + ((ProductItem2) items.get(position)).id);
			Drawable cachedImage = imageLoader
					.loadDrawableNamed(url, new ProductImageCallback2(this), url + ((ProductItem2) items.get(position)).id);
			if (cachedImage != null)
				holder.image.setImageDrawable(cachedImage);
			else {
				// On a cache miss the icon fills the thumbnail until the callback delivers the
				// downloaded image.
				Bitmap bitmap = BitmapFactory.decodeResource(
						activity.getResources(), R.drawable.icon);
				BitmapDrawable bd = new BitmapDrawable(bitmap);
				holder.image.setImageDrawable(bd);
			}
		}
		holder.title.setText(((ProductItem2) items.get(position)).name);
		if (((ProductItem2) items.get(position)).subtitle != null
				&& !"".equals(((ProductItem2) items.get(position)).subtitle)) {
			holder.subtitle.setText(((ProductItem2) items.get(position)).subtitle);
			holder.subtitle.setVisibility(View.VISIBLE);
		} else {
			holder.subtitle.setVisibility(View.GONE);
		}
		if (((ProductItem2) items.get(position)).specification != null
				&& !"".equals(((ProductItem2) items.get(position)).specification)) {
			holder.detailValue.setText(((ProductItem2) items.get(position)).specification);
		} else {
			holder.detailLabel.setVisibility(View.GONE);
			holder.detailValue.setVisibility(View.GONE);
			holder.detailExtra.setVisibility(View.GONE);
		}
		if (((ProductItem2) items.get(position)).label != null
				&& !"".equals(((ProductItem2) items.get(position)).label)) {
			holder.badgeValue.setText(((ProductItem2) items.get(position)).label);
		} else {
			holder.badgeLabel.setVisibility(View.GONE);
			holder.badgeValue.setVisibility(View.GONE);
		}
		holder.originalPrice.setText("￥" + ((ProductItem2) items.get(position)).marketPrice);
		// strike through the original price
		holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		// The remark decides the price area. With a remark, the price row and arrow are shown and
		// the remark row is hidden. Without one, the price row and arrow are hidden and only
		// ymPrice is written into the current price.
		if (((ProductItem2) items.get(position)).remark != null
				&& !"".equals(((ProductItem2) items.get(position)).remark)) {
			holder.remarkRow.setVisibility(View.GONE);
			holder.priceRow.setVisibility(View.VISIBLE);
			holder.arrowIcon.setVisibility(View.VISIBLE);
			holder.remarkText.setText(((ProductItem2) items.get(position)).remark);
		} else {
			holder.currentPrice.setText("￥" + ((ProductItem2) items.get(position)).ymPrice);
			holder.priceRow.setVisibility(View.GONE);
			holder.arrowIcon.setVisibility(View.GONE);
		}
		// The holder is stored again on each bind; for recycled rows this rewrites the same holder
		// already in the tag.
		convertView.setTag(holder);
		return convertView;
	}
}
