/*
 * Confirm handler for removing one cart line: add-buy lines are dropped from cartItems by goodsId,
 * while other lines go through deleteCartItem, saveCartAmounts and loadCartFromDb. The stored
 * shopcartnum count and the badge are then updated, and refreshCartData reloads the cart.
 */
package com.britenix.android.yemaijiu;

import android.content.DialogInterface;
import android.widget.Toast;

import com.britenix.android.yemaijiu.others.ShopCartItem;
import com.britenix.android.yemaijiu.tools.NetworkUtils;

/**
 * Deletes a cart item after confirmation. PRESENT items are never deleted, and a null unit counts
 * as deletable.
 */
final class DeleteItemClickListener implements DialogInterface.OnClickListener {
	final ShopCarActivity activity;
	private final ShopCartItem item;
	
	DeleteItemClickListener(ShopCarActivity activity, ShopCartItem item) {
		this.activity = activity;
		this.item = item;
	}
	
	@Override
    public final void onClick(DialogInterface dialog, int which) {
        if(this.item.getUnit() == null || ! "PRESENT".equals(this.item.getUnit())) {
            this.activity.showProgress();
            // Makes the next successful load reset the coupon button and input, since the cart
            // contents changed.
            this.activity.clearCouponPending = true;
            if("ADDBUY".equals(this.item.getUnit())) {
                // Walks backward so remove(v) never shifts an unvisited index; e.g. matches at 1
                // and 3 are removed as 3 then 1.
                for(int v = this.activity.cartItems.size() - 1; v >= 0; v--) {
                    if(this.item.goodsId.equals(((ShopCartItem) this.activity.cartItems.get(v)).goodsId)) {
                        this.activity.cartItems.remove(v);
                    }
                }
            } else {
                // remove(Object) drops only the first equal entry.
                this.activity.cartItems.remove(this.item);
                ShopCarActivity.deleteCartItem(this.activity, item);
                this.activity.saveCartAmounts();
                this.activity.loadCartFromDb();
            }
            // Both branches reset the badge; an empty list stores 0 instead of calling
            // countCartItems.
            if(this.activity.cartItems.size() > 0) {
                this.activity.userPrefs.edit().putInt("shopcartnum", this.activity.countCartItems()).commit();
                NetworkUtils.setCartBadge(this.activity, this.activity.di, this.activity.badgeIcon);
            } else {
                this.activity.userPrefs.edit().putInt("shopcartnum", 0).commit();
                NetworkUtils.setCartBadge(this.activity, this.activity.di, this.activity.badgeIcon);
            }
            this.activity.refreshCartData();
        } else {
            Toast.makeText(this.activity, "赠送商品不能删除。", Toast.LENGTH_SHORT).show();
        }
    }
}
