/*
 * Caches the child views of one stock-out list row so a recycled row skips repeated lookups. Each
 * getter calls findViewById on the row view the first time it is asked and returns the stored view
 * after that. The holder must therefore stay paired with the row it was built for.
 */
package com.britenix.android.yemaijiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

final class StockOutViewHolder {
    private View itemView;
    private ImageView icon;
    private ImageView tagImage;
    private TextView titleView;
    private TextView subtitleView;
    private TextView quantityView;
    private TextView priceView;
    private TextView totalView;
    private TextView noteView;
    final StockOutAdapter adapter;

    /**
     * Stores the row view that every getter searches; no lookup happens until a getter is first
     * called.
     */
    public StockOutViewHolder(StockOutAdapter a, View view) {
	adapter = a;
	itemView = view;
    }

    /**
     * The unit tag image, which the adapter shows for ADDBUY and PRESENT items.
     */
    public ImageView getTagImage() {
	if (tagImage == null) {
	    tagImage = (ImageView)itemView.findViewById(R.id.frontStockOut_unit);
	}
	return tagImage;
    }

    public ImageView getIcon() {
	if (icon == null) {
	    icon = (ImageView) itemView.findViewById(R.id.frontCategory_image);
	}
	return icon;
    }

    public TextView getTitleView() {
	if (titleView == null) {
	    titleView = (TextView)itemView.findViewById(R.id.title);
	}
	return titleView;
    }

    public TextView getSubtitleView() {
	if (subtitleView == null) {
	    subtitleView = (TextView)itemView.findViewById(R.id.subtitle);
	}
	return subtitleView;
    }

    public TextView getQuantityView() {
	if (quantityView == null) {
	    quantityView = (TextView)itemView.findViewById(R.id.quantity);
	}
	return quantityView;
    }

    public TextView getPriceView() {
	if (priceView == null) {
	    priceView = (TextView)itemView.findViewById(R.id.price);
	}
	return priceView;
    }

    public TextView getTotalView() {
	if (totalView == null) {
	    totalView = (TextView)itemView.findViewById(R.id.total);
	}
	return totalView;
    }

    public TextView getNoteView() {
	if (noteView == null) {
	    noteView = (TextView)itemView.findViewById(R.id.note);
	}
	return noteView;
    }
}
