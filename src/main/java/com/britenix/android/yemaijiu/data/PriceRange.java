package com.britenix.android.yemaijiu.data;

/**
 * Holds one price range filter entry, built by WineFilterResponse.parse.
 */
public final class PriceRange {

	final WineFilterResponse owner;
	public String itemId;
	public String name;
	public PriceRange(WineFilterResponse owner){
		this.owner=owner;
	}
}
