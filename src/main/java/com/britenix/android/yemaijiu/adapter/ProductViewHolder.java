/*
 * Plain container for the child views of one original_product row. ProductAdapter fills every view
 * field once when it inflates the row and reads them on each later bind.
 */
package com.britenix.android.yemaijiu.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ProductViewHolder {
	TextView badgeLabel;
	TextView badgeValue;
	ImageView badgeIcon;
	ImageView image;
	TextView title;
	TextView subtitle;
	TextView detailLabel;
	TextView detailValue;
	TextView detailExtra;
	LinearLayout priceRow;
	TextView originalPrice;
	TextView currentPrice;
	LinearLayout remarkRow;
	TextView remarkText;
	ImageView arrowIcon;
	final ProductAdapter adapter;
	
	ProductViewHolder(ProductAdapter productAdapter){
		adapter = productAdapter;
	}
}
