/*
 * Wraps one row view and finds its child views lazily: each getter calls findViewById on the row
 * the first time it runs, casts the result and keeps it in its own field, so later binds of the
 * same row reuse it. Getter names and cache fields differ in places, such as getSubtotalText
 * caching into spanText3. Each getter reads the id written in its own body, whatever its name
 * suggests.
 */
package com.britenix.android.yemaijiu.others;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.britenix.android.yemaijiu.R;

public final class ItemViewHolder {
	/**
	 * Root of the row; every lookup searches only this view's subtree.
	 */
	private View itemView;
	private ImageView iconImage;
	private ImageView thumbnailImage;
	private TextView misc6Text;
	private TextView salableText;
	private TextView brandText;
	private TextView quantityText;
	private TextView nameText;
	private TextView spanText3;
	private TextView specText;
	private TextView titleText;
	private TextView priceText;
	private TextView oldPriceText;
	private TextView totalText;
	private TextView countText;
	private EditText countEdit;
	
	/**
	 * Only stores the row; no child lookup happens until a getter asks for one.
	 */
	public ItemViewHolder(View itemView){
		this.itemView = itemView;
 	}
	
	/**
	 * @return the totalText
	 */
	public TextView getTotalText() {
		// A null field means the view has not been found yet. If the row lacks this id,
		// findViewById keeps returning null and the lookup repeats on each call.
		if (totalText == null){
			// Reads id delete and casts it to TextView, so a view of another class under that id
			// throws ClassCastException here.
			totalText = (TextView) itemView.findViewById(R.id.delete);
		}
		return totalText;
	}
	
	/**
	 * @return the nameText
	 */
	public TextView getNameText() {
		if (nameText == null){
			// Reads id add_order for the name text.
			nameText = (TextView) itemView.findViewById(R.id.add_order);
		}
		return nameText;
	}
	
	/**
	 * @return the quantityText
	 */
	public TextView getQuantityText() {
		if (quantityText == null){
			// Reads id sumprice for the quantity text.
			quantityText = (TextView) itemView.findViewById(R.id.sumprice);
		}
		return quantityText;
	}
    /**
     * @return the thumbnailImage
     */
    public ImageView getThumbnailImage() {
        if (thumbnailImage == null) {
            thumbnailImage = (ImageView) itemView.findViewById(R.id.shop_car_item_imageview);
        }
        return thumbnailImage;
    }
    /**
     * @return the iconImage
     */
    public ImageView getIconImage() {
        if (iconImage == null) {
            iconImage = (ImageView) itemView.findViewById(R.id.shop_car_resource);
        }
        return iconImage;
    }

    /**
     * @return the titleText
     */
    public TextView getTitleText() {
        if (titleText == null) {
            titleText = (TextView) itemView.findViewById(R.id.shop_car_resource_title);
        }
        return titleText;
    }
    /**
     * @return the priceText
     */
    public TextView getPriceText() {
        if (priceText == null) {
            priceText = (TextView) itemView.findViewById(R.id.shop_car_resource_product);
        }
        return priceText;
    }
    
    /**
     * @return the oldPriceText
     */
    public TextView getOldPriceText() {
        if (oldPriceText == null) {
        	// Reads id engname into oldPriceText.
        	oldPriceText = (TextView) itemView.findViewById(R.id.engname);
        }
        return oldPriceText;
    }
    /**
     * @return the countText
     */
    public TextView getCountText() {
        if (countText == null) {
            countText = (TextView) itemView.findViewById(R.id.max_number);
        }
        return countText;
    }
    /**
     * @return the countEdit
     */
    public EditText getCountEdit() {
        if (countEdit == null) {
            // The only lookup cast to EditText, read from id number_edit.
            countEdit = (EditText) itemView.findViewById(R.id.number_edit);
        }
        return countEdit;
    }
    /**
     * @return the spanText3
     */
    public TextView getSubtotalText() {
        if (spanText3 == null) {
        	// spanText3 is the cache behind getSubtotalText.
        	spanText3 = (TextView) itemView.findViewById(R.id.shop_car_resource_jiesheng_jiage);
        }
        return spanText3;
    }
    /**
     * @return the salableText
     */
    public TextView getStockText() {
        if (salableText == null) {
        	// salableText is the cache behind getStockText.
        	salableText = (TextView) itemView.findViewById(R.id.shop_car_resource_maxnum);
        }
        return salableText;
    }
    /**
     * @return the specText
     */
    public TextView getSpecText() {
        if (specText == null) {
            specText = (TextView) itemView.findViewById(R.id.shop_car_detailed_info);
        }
        return specText;
    }
    /**
     * @return the brandText
     */
    public TextView getBrandText() {
        if (brandText == null) {
            brandText = (TextView) itemView.findViewById(R.id.shop_car_resource_ziyingshangying);
        }
        return brandText;
    }
    /**
     * @return the misc6Text
     */
    public TextView getDiscountText() {
        if (misc6Text == null) {
        	// misc6Text is the cache behind getDiscountText.
        	misc6Text = (TextView) itemView.findViewById(R.id.shop_car_cheap);
        }
        return misc6Text;
    }
}
