/*
 * Builds cart_list_item rows for ShopCartItem entries, filling an ItemViewHolder's text views from
 * the item's fields and loading the item's picture. A fresh row is inflated on every call, so
 * convertView is never reused and the holder field only refers to the most recent row. The picture
 * comes from a local file when external storage is mounted and the path exists. Otherwise it comes
 * from ImageLoader, with a callback that finds the icon in listView by its URL tag.
 */
package com.britenix.android.yemaijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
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

public final class GoodsAdapter extends ArrayAdapter
{

	public GoodsAdapter(Context context,ArrayList is,ListView listview)
	{
		super(context,R.layout.cart_list_item,is);
		items = is;
		activity = (Activity)context;
		listView = listview;
		imageLoader = new ImageLoader();
	}

	@Override
	public final View getView(int i,View view,ViewGroup viewgroup)
	{
		LayoutInflater inflater = activity.getLayoutInflater();
		view = inflater.inflate(R.layout.cart_list_item, viewgroup, false);
		holder = new ItemViewHolder(view);
		view.setTag(holder);
		
		//商品名称
		holder.getDiscountText().setText(NetworkUtils.formatPrice(((ShopCartItem)items.get(i)).weight));
		holder.getPriceText().setText(((ShopCartItem)items.get(i)).goodsName);
		
		//英文商品名称
		holder.getOldPriceText().setText(((ShopCartItem)items.get(i)).engName);

		//产地
		if(((ShopCartItem) items.get(i)).origin == null
				 || "".equals(((ShopCartItem)items.get(i)).origin)){
			// A null or empty origin shows "1" in both the quantity and the stock text.
			holder.getQuantityText().setText("1");
			holder.getQuantityText().setVisibility(View.VISIBLE);
			holder.getStockText().setText("1");
		}else{
			holder.getQuantityText().setText(((ShopCartItem)items.get(i)).origin);
			holder.getQuantityText().setVisibility(View.VISIBLE);
			holder.getStockText().setText(((ShopCartItem)items.get(i)).origin);
		}
		// The stock text is filled with the origin but always hidden, while the quantity text is
		// always visible.
		holder.getStockText().setVisibility(View.GONE);

		holder.getTitleText().setText(((ShopCartItem)items.get(i)).stock);
		
		
		//商品数量
		holder.getCountText().setText(((ShopCartItem)items.get(i)).goodsAmount);

		//规格
		
		if (((ShopCartItem)items.get(i)).size == null || "".equals(((ShopCartItem)items.get(i)).size)) {
				// A missing size or material is formatted as "0" rather than being passed to
				// formatPrice as null or empty.
				holder.getSpecText().setText(NetworkUtils.formatPrice("0"));
		} else {
				holder.getSpecText().setText(NetworkUtils.formatPrice(((ShopCartItem)items.get(i)).size));
		}
		if (((ShopCartItem)items.get(i)).material == null || "".equals(((ShopCartItem)items.get(i)).material)) {
				holder.getBrandText().setText(NetworkUtils.formatPrice("0"));
		} else {
				holder.getBrandText().setText(NetworkUtils.formatPrice(((ShopCartItem)items.get(i)).material));
		}

		// Taps on the name text go to the hosting activity, which must implement
		// View.OnClickListener or this cast throws ClassCastException. The tag carries the
		// ShopCartItem so the activity can tell which item was tapped.
		holder.getNameText().setOnClickListener((View.OnClickListener) activity);
		holder.getNameText().setTag(items.get(i));

		holder.getThumbnailImage().setVisibility(View.VISIBLE);
		holder.getThumbnailImage();
		
		String s = ((ShopCartItem)items.get(i)).imgUrl;
		// The icon is tagged with the image URL so either callback can find it after an
		// asynchronous load.
		holder.getIconImage().setTag(s);

		// The state "mounted" is Environment.MEDIA_MOUNTED; without it the local-file check is
		// skipped and the picture always comes through ImageLoader. When storage is mounted,
		// imgUrl must be non-null, because the File constructor below throws NullPointerException
		// for a null path.
		if (!Environment.getExternalStorageState().equals("mounted")) {

			Drawable cachedImage2 = imageLoader.loadDrawableNamed(s, new GoodsFallbackImageCallback(this), s);
			if(cachedImage2 != null){
				holder.getIconImage().setImageDrawable(cachedImage2);
			}
			
		} else {
			// the image path may already point to a local file
			if ((new File(((ShopCartItem)items.get(i)).imgUrl)).exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(((ShopCartItem)items.get(i)).imgUrl);
				holder.getIconImage().setImageBitmap(bitmap);
			} else {
			
				Drawable cachedImage1 = imageLoader.loadDrawableNamed(s, new GoodsImageCallback(this), s);
				if(cachedImage1 != null){
					holder.getIconImage().setImageDrawable(cachedImage1);
				}
			}
		}
		return view;
	}

    private ItemViewHolder holder;
    private Activity activity;
    private ArrayList items;
    private ImageLoader imageLoader;
    ListView listView;	

}
