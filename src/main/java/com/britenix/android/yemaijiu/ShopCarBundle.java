/*
 * Public holder for a code and a message string, kept with a reference to the cart activity.
 */
package com.britenix.android.yemaijiu;

public final class ShopCarBundle {
	final ShopCarActivity activity;
	
	public ShopCarBundle(ShopCarActivity activity) {
		this.activity = activity;
	}
	
    public String code;
    public String message;
}
