package com.britenix.android.yemaijiu.data;

/**
 * Holds one "other" filter entry, built by WineFilterResponse.parse.
 */
public final class OtherType {

	final WineFilterResponse owner;
	public String itemId;
	public String name;
	public OtherType(WineFilterResponse owner){
		this.owner=owner;
	}
}
